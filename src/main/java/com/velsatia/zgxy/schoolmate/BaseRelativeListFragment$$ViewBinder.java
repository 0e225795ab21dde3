/*
 * Binds the refresh frame and its list view for BaseRelativeListFragment subclasses from a source
 * view, and clears both on unbind.
 */
package com.velsatia.zgxy.schoolmate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseRelativeListFragment$$ViewBinder<T extends BaseRelativeListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required; a layout without either fails binding with the quoted field name, and
   * the frame must be a PtrClassicFrameLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
