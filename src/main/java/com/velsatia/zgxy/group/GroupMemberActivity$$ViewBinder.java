/*
 * Looks up the lv_loadmore_member view in source, casts it to IndexableStickyListView and stores
 * it in the target's mLoadMoreListView field, which unbind sets back to null.
 */
package com.velsatia.zgxy.group;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.indexablelistview.IndexableStickyListView;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_loadmore_member, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = (IndexableStickyListView) finder.castView(view, R.id.lv_loadmore_member, "field 'mLoadMoreListView'");
  }

  @Override public void unbind(T target) {
    target.mLoadMoreListView = null;
  }
}
