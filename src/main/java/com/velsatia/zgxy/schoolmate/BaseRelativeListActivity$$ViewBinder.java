/*
 * Binds the six views shared by BaseRelativeListActivity subclasses, namely the pull-to-refresh
 * frame, its list, and the title bar's container, back text, name text and icon, from a source
 * view into the target's fields, and clears them on unbind.
 */
package com.velsatia.zgxy.schoolmate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

public class BaseRelativeListActivity$$ViewBinder<T extends BaseRelativeListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: if the content view lacks one, findRequiredView fails with the quoted
   * field name rather than leaving the field null. The title bar container is cast to
   * RelativeLayout, so that id must be a RelativeLayout in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.include_title_rl, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.include_title_rl, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.include_title_back, "field 'mTVTitleBack'");
    target.mTVTitleBack = finder.castView(view, R.id.include_title_back, "field 'mTVTitleBack'");
    view = finder.findRequiredView(source, R.id.include_title_name, "field 'mTVTitleName'");
    target.mTVTitleName = finder.castView(view, R.id.include_title_name, "field 'mTVTitleName'");
    view = finder.findRequiredView(source, R.id.include_title_iv, "field 'mIVTitleImg'");
    target.mIVTitleImg = finder.castView(view, R.id.include_title_iv, "field 'mIVTitleImg'");
  }

  /**
   * Nulls all six fields, the reverse of bind.
   */
  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mLlTitle = null;
    target.mTVTitleBack = null;
    target.mTVTitleName = null;
    target.mIVTitleImg = null;
  }
}
