/*
 * Binds GroupAddMemberActivity's list view from the layout id lv_loadmore_member using
 * ButterKnife's required lookup, and clears that field again on unbind so the activity no longer
 * holds the view.
 */
package com.velsatia.zgxy.group;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupAddMemberActivity$$ViewBinder<T extends GroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLoadMoreListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_loadmore_member, "field 'mLoadMoreListView'"), R.id.lv_loadmore_member, "field 'mLoadMoreListView'");
  }

  @Override
  public void unbind(T target) {
    target.mLoadMoreListView = null;
  }
}
