/*
 * Binds the six views of the note detail screen (title row, title, type, content, praise and edit)
 * onto a MineNoteDetailActivity, and clears them in unbind.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class MineNoteDetailActivity$$ViewBinder<T extends MineNoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if its id is missing from the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.mine_note_title_ll, "field 'mLlNoteTitle'");
    // The title row is cast to LinearLayout because the activity declares that field as one, while
    // the other five are TextViews.
    target.mLlNoteTitle = finder.<LinearLayout>castView(view, R.id.mine_note_title_ll, "field 'mLlNoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_note_title, "field 'mTvNoteTitle'");
    target.mTvNoteTitle = finder.<TextView>castView(view, R.id.tv_note_title, "field 'mTvNoteTitle'");
    view = finder.findRequiredView(source, R.id.tv_note_type, "field 'mTvNoteType'");
    target.mTvNoteType = finder.<TextView>castView(view, R.id.tv_note_type, "field 'mTvNoteType'");
    view = finder.findRequiredView(source, R.id.tv_note_content, "field 'mTvNoteContent'");
    target.mTvNoteContent = finder.<TextView>castView(view, R.id.tv_note_content, "field 'mTvNoteContent'");
    view = finder.findRequiredView(source, R.id.mine_note_praise_tv, "field 'mTvNotePraise'");
    target.mTvNotePraise = finder.<TextView>castView(view, R.id.mine_note_praise_tv, "field 'mTvNotePraise'");
    view = finder.findRequiredView(source, R.id.mine_note_edit_tv, "field 'mTvNoteEdit'");
    target.mTvNoteEdit = finder.<TextView>castView(view, R.id.mine_note_edit_tv, "field 'mTvNoteEdit'");
  }

  /**
   * Setting the fields to null drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mLlNoteTitle = null;
    target.mTvNoteTitle = null;
    target.mTvNoteType = null;
    target.mTvNoteContent = null;
    target.mTvNotePraise = null;
    target.mTvNoteEdit = null;
  }
}
