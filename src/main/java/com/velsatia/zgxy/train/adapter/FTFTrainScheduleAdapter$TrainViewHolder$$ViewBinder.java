/*
 * Binds the six schedule-row views of a FTFTrainScheduleAdapter.TrainViewHolder from its item
 * layout when ButterKnife.bind is called in the holder's constructor, and sets them back to null
 * in unbind. Each id must exist in the layout, or findRequiredView fails with the quoted field
 * description. castView then casts each found view to the type of the field it fills.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainScheduleAdapter$TrainViewHolder$$ViewBinder<T extends FTFTrainScheduleAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_theme_schedule, "field 'tvThemeSchedule'");
    target.tvThemeSchedule = finder.castView(view, R.id.tv_theme_schedule, "field 'tvThemeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_start_time_schedule, "field 'tvStartTimeSchedule'");
    target.tvStartTimeSchedule = finder.castView(view, R.id.tv_start_time_schedule, "field 'tvStartTimeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_end_time_schedule, "field 'tvEndTimeSchedule'");
    target.tvEndTimeSchedule = finder.castView(view, R.id.tv_end_time_schedule, "field 'tvEndTimeSchedule'");
    view = finder.findRequiredView(source, R.id.tv_teacher_schedule, "field 'tvTeacherSchedule'");
    target.tvTeacherSchedule = finder.castView(view, R.id.tv_teacher_schedule, "field 'tvTeacherSchedule'");
    view = finder.findRequiredView(source, R.id.tv_address_schedule, "field 'tvAddressSchedule'");
    target.tvAddressSchedule = finder.castView(view, R.id.tv_address_schedule, "field 'tvAddressSchedule'");
    // The sign ImageView is looked up and cast in the same way as the text views, so the layout
    // must give iv_sign_schedule a view compatible with ImageView.
    view = finder.findRequiredView(source, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
    target.ivSignSchedule = finder.castView(view, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears every bound field, so the holder no longer holds references to the row's
    // views.
    target.tvThemeSchedule = null;
    target.tvStartTimeSchedule = null;
    target.tvEndTimeSchedule = null;
    target.tvTeacherSchedule = null;
    target.tvAddressSchedule = null;
    target.ivSignSchedule = null;
  }
}
