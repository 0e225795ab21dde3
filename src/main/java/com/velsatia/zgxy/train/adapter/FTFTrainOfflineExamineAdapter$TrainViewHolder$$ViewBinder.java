/*
 * Copies the five views of the offline-exam holder (topic, start and end time, place and sign
 * icon) out of the inflated row into the holder's fields by resource id, casting each to its
 * field's type. Unbind clears them.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainOfflineExamineAdapter$TrainViewHolder$$ViewBinder<T extends FTFTrainOfflineExamineAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is absent from source, so all
   * five must be in the exam row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titile_train_content_new, "field 'tvTitleContent'");
    target.tvTitleContent = finder.castView(view, R.id.tv_titile_train_content_new, "field 'tvTitleContent'");
    view = finder.findRequiredView(source, R.id.tv_starttime_train_content_new, "field 'tvStartTimeSchedule'");
    target.tvStartTimeSchedule = finder.castView(view, R.id.tv_starttime_train_content_new, "field 'tvStartTimeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_endtime_train_content_new, "field 'tvEndTimeSchedule'");
    target.tvEndTimeSchedule = finder.castView(view, R.id.tv_endtime_train_content_new, "field 'tvEndTimeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_loc_train_content_new, "field 'tvAddressSchedule'");
    target.tvAddressSchedule = finder.castView(view, R.id.tv_loc_train_content_new, "field 'tvAddressSchedule'");
    view = finder.findRequiredView(source, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
    target.ivSignSchedule = finder.castView(view, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
  }

  /**
   * The position field is not touched here; only the view references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvTitleContent = null;
    target.tvStartTimeSchedule = null;
    target.tvEndTimeSchedule = null;
    target.tvAddressSchedule = null;
    target.ivSignSchedule = null;
  }
}
