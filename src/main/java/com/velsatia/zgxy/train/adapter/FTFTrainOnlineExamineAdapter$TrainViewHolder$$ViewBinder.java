/*
 * Copies the four exam-row views from an inflated item layout into a TrainViewHolder's fields when
 * ButterKnife.bind runs in the holder's constructor, and clears those fields again in unbind.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainOnlineExamineAdapter$TrainViewHolder$$ViewBinder<T extends FTFTrainOnlineExamineAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // the item layout must contain all four ids; castView then casts each view to the field's
    // declared TextView type.
    view = finder.findRequiredView(source, R.id.tv_examine_name, "field 'tvExamineName'");
    target.tvExamineName = finder.castView(view, R.id.tv_examine_name, "field 'tvExamineName'");
    view = finder.findRequiredView(source, R.id.tv_examine_state, "field 'tvExamineState'");
    target.tvExamineState = finder.castView(view, R.id.tv_examine_state, "field 'tvExamineState'");
    view = finder.findRequiredView(source, R.id.tv_examine_date, "field 'tvExamineDate'");
    target.tvExamineDate = finder.castView(view, R.id.tv_examine_date, "field 'tvExamineDate'");
    view = finder.findRequiredView(source, R.id.tv_examine_method, "field 'tvExamineMethod'");
    target.tvExamineMethod = finder.castView(view, R.id.tv_examine_method, "field 'tvExamineMethod'");
  }

  @Override
  public void unbind(T target) {
    target.tvExamineName = null;
    target.tvExamineState = null;
    target.tvExamineDate = null;
    target.tvExamineMethod = null;
  }
}
