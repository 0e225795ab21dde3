/*
 * Attaches the title and content EditText views of the note edit layout to the activity's fields
 * by resource id, and clears them again on unbind. bind must run before the activity reads those
 * fields, and findRequiredView fails with the given field description if a view id is missing.
 */
package com.velsatia.zgxy.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

// Generated code from Butter Knife. Do not modify!
public class MineNoteEditActivity$$ViewBinder<T extends com.velsatia.zgxy.mine.MineNoteEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title_note, "field 'mEtTitleNote'");
    target.mEtTitleNote = finder.castView(view, R.id.et_title_note, "field 'mEtTitleNote'");
    view = finder.findRequiredView(source, R.id.et_content_note, "field 'mEtContentNote'");
    target.mEtContentNote = finder.castView(view, R.id.et_content_note, "field 'mEtContentNote'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mEtTitleNote = null;
    target.mEtContentNote = null;
  }
}
