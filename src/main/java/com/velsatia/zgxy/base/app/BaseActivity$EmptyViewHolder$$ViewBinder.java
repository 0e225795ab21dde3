/*
 * Fills EmptyViewHolder's refresh frame and list from the inflated include_empty_ptr layout, and
 * clears them on unbind. BaseActivity.initEmptyView starts bind through the holder's constructor.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * Both views are required, so include_empty_ptr must hold the refresh frame and the list, or
 * binding throws.
 */
public class BaseActivity$EmptyViewHolder$$ViewBinder<T extends BaseActivity.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_empty_ptr, "field 'mPtrFrameLayout'");
    // The cast fails if the view with this id is not a PtrClassicFrameLayout.
    target.mPtrFrameLayout = finder.castView(view, R.id.include_empty_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_empty_lv, "field 'includeEmptyLv'");
    // Cast to ListView, which BaseActivity.addHeadViewWithList then uses for the header and the
    // adapter.
    target.includeEmptyLv = finder.castView(view, R.id.include_empty_lv, "field 'includeEmptyLv'");
  }

  @Override public void unbind(T target) {
    // After unbind, BaseActivity.refreshComplete sees the null frame and does nothing.
    target.mPtrFrameLayout = null;
    target.includeEmptyLv = null;
  }
}
