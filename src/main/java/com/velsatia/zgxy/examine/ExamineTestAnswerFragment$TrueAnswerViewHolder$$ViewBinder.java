/*
 * Binds the TextView with id tv_test_true_answer to a TrueAnswerViewHolder's tvTestTrueAnswer
 * field, which the fragment later fills with the coloured correct-answer text; unbind releases the
 * reference by setting it to null.
 */
package com.velsatia.zgxy.examine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestAnswerFragment$TrueAnswerViewHolder$$ViewBinder<T extends ExamineTestAnswerFragment.TrueAnswerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_true_answer, "field 'tvTestTrueAnswer'");
    target.tvTestTrueAnswer = finder.castView(view, R.id.tv_test_true_answer, "field 'tvTestTrueAnswer'");
  }

  @Override public void unbind(T target) {
    target.tvTestTrueAnswer = null;
  }
}
