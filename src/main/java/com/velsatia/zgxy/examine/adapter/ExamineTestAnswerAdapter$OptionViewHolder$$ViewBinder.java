/*
 * Binds the six views of an option row to the matching holder fields. bind does this in two
 * groups: the option's container, icon and label, then the progress container, bar and percentage
 * label. Each lookup passes the id with a field description, then casts the found view to the
 * field's type. unbind nulls the same six fields. After that, the holder no longer keeps the
 * inflated row alive.
 */
package com.velsatia.zgxy.examine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestAnswerAdapter$OptionViewHolder$$ViewBinder<T extends ExamineTestAnswerAdapter.OptionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.examine_ll_option, "field 'examineLlOption'");
    target.examineLlOption = finder.castView(view, R.id.examine_ll_option, "field 'examineLlOption'");
    view = finder.findRequiredView(source, R.id.examine_iv_option, "field 'examineIvOption'");
    target.examineIvOption = finder.castView(view, R.id.examine_iv_option, "field 'examineIvOption'");
    view = finder.findRequiredView(source, R.id.examine_tv_option, "field 'examineTvOption'");
    target.examineTvOption = finder.castView(view, R.id.examine_tv_option, "field 'examineTvOption'");
    // The three progress views are bound for every option row, even though only survey rows in
    // view mode make them visible.
    view = finder.findRequiredView(source, R.id.examine_ll_progress, "field 'examineLlProgress'");
    target.examineLlProgress = finder.castView(view, R.id.examine_ll_progress, "field 'examineLlProgress'");
    view = finder.findRequiredView(source, R.id.examine_iv_progress, "field 'examineIvProgress'");
    target.examineIvProgress = finder.castView(view, R.id.examine_iv_progress, "field 'examineIvProgress'");
    view = finder.findRequiredView(source, R.id.examine_tv_progress, "field 'examineTvProgress'");
    target.examineTvProgress = finder.castView(view, R.id.examine_tv_progress, "field 'examineTvProgress'");
  }

  @Override public void unbind(T target) {
    target.examineLlOption = null;
    target.examineIvOption = null;
    target.examineTvOption = null;
    target.examineLlProgress = null;
    target.examineIvProgress = null;
    target.examineTvProgress = null;
  }
}
