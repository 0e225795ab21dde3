/*
 * Copies the six views of the sign-in schedule holder (theme, start and end time, teacher, address
 * and sign icon) from the inflated row into the holder's fields by resource id, casting each to
 * its field's type. Unbind clears them all.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainOfflineCourseAdapter$TrainViewHolder$$ViewBinder<T extends FTFTrainOfflineCourseAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws from findRequiredView if its id is not in source, naming the quoted field,
   * so the schedule layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
    target.ivSignSchedule = finder.castView(view, R.id.iv_sign_schedule, "field 'ivSignSchedule'");
  }

  /**
   * Nulls every field that bind set, so the holder holds no views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.tvThemeSchedule = null;
    target.tvStartTimeSchedule = null;
    target.tvEndTimeSchedule = null;
    target.tvTeacherSchedule = null;
    target.tvAddressSchedule = null;
    target.ivSignSchedule = null;
  }
}
