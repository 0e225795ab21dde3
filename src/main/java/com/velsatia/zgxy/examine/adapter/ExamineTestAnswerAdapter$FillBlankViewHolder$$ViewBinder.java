/*
 * Binds the three views of a fill-in-the-blank row to the matching holder fields. bind looks up
 * each required id in source and casts it to the field's type. unbind sets the same three fields
 * back to null, so the holder stops referencing the row's views.
 */
package com.velsatia.zgxy.examine.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestAnswerAdapter$FillBlankViewHolder$$ViewBinder<T extends ExamineTestAnswerAdapter.FillBlankViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.examine_ll_f, "field 'examineLlF'");
    target.examineLlF = finder.castView(view, R.id.examine_ll_f, "field 'examineLlF'");
    view = finder.findRequiredView(source, R.id.examine_tv_f, "field 'examineTvF'");
    target.examineTvF = finder.castView(view, R.id.examine_tv_f, "field 'examineTvF'");
    view = finder.findRequiredView(source, R.id.examine_et_f, "field 'examineEtF'");
    target.examineEtF = finder.castView(view, R.id.examine_et_f, "field 'examineEtF'");
  }

  @Override public void unbind(T target) {
    target.examineLlF = null;
    target.examineTvF = null;
    target.examineEtF = null;
  }
}
