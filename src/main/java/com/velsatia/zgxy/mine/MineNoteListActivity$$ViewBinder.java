/*
 * Attaches the pull-to-refresh container, the swipe list and the new-note EditText of the note
 * list layout to the activity's fields by resource id, and nulls them on unbind. The list
 * activity's initWidget and initData use these fields, so bind has to come first.
 */
package com.velsatia.zgxy.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

// Generated code from Butter Knife. Do not modify!
public class MineNoteListActivity$$ViewBinder<T extends com.velsatia.zgxy.mine.MineNoteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.et_new_note, "field 'mEtNewNote'");
    target.mEtNewNote = finder.castView(view, R.id.et_new_note, "field 'mEtNewNote'");
  }

  /**
   * After this runs, mPtrFrameLayout is null; refreshComplete in the activity checks for that
   * before using it.
   */
  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mEtNewNote = null;
  }
}
