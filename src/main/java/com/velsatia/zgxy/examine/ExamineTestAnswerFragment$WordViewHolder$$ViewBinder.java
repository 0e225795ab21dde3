/*
 * Binds the EditText with id et_test_qaetid to a WordViewHolder's etTestWord field. The
 * description string names the field, not the id, so a failed lookup reports 'etTestWord'. unbind
 * nulls the field.
 */
package com.velsatia.zgxy.examine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestAnswerFragment$WordViewHolder$$ViewBinder<T extends ExamineTestAnswerFragment.WordViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_test_qaetid, "field 'etTestWord'");
    target.etTestWord = finder.castView(view, R.id.et_test_qaetid, "field 'etTestWord'");
  }

  @Override public void unbind(T target) {
    target.etTestWord = null;
  }
}
