/*
 * ButterKnife view binder for BaseFragmentWithTopList. bind looks up the list view and the
 * pull-to-refresh frame by id in source and fails with the field name if either is missing. unbind
 * nulls both fields.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseFragmentWithTopList$$ViewBinder<T extends com.velsatia.zgxy.base.app.BaseFragmentWithTopList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLoadMoreListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'"), R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'"), R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
  }

  /**
   * Clearing the fields drops the references to the views once the view is gone.
   */
  @Override public void unbind(T target) {
    target.mLoadMoreListView = null;
    target.mPtrFrameLayout = null;
  }
}
