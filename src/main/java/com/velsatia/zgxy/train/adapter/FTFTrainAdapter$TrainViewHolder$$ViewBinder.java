/*
 * Fills the six view fields of an FTFTrainAdapter row holder from its item view by id on bind, and
 * sets them back to null on unbind. Each field is looked up with findRequiredView, so a layout
 * lacking any of these ids makes bind fail with a message naming that field. castView then casts
 * the found view to the field's declared type, TextView or ImageView.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainAdapter$TrainViewHolder$$ViewBinder<T extends FTFTrainAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.tvThemeSchedule = finder.castView((View) finder.findRequiredView(source, R.id.tv_titile_train, "field 'tvThemeSchedule'"), R.id.tv_titile_train, "field 'tvThemeSchedule'");
    target.tvStartTimeSchedule = finder.castView((View) finder.findRequiredView(source, R.id.tv_starttime_train, "field 'tvStartTimeSchedule'"), R.id.tv_starttime_train, "field 'tvStartTimeSchedule'");
    target.tvEndTimeSchedule = finder.castView((View) finder.findRequiredView(source, R.id.tv_endtime_train, "field 'tvEndTimeSchedule'"), R.id.tv_endtime_train, "field 'tvEndTimeSchedule'");
    target.tvTeacherSchedule = finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_train, "field 'tvTeacherSchedule'"), R.id.tv_teacher_train, "field 'tvTeacherSchedule'");
    target.tvAddressSchedule = finder.castView((View) finder.findRequiredView(source, R.id.tv_loc_train, "field 'tvAddressSchedule'"), R.id.tv_loc_train, "field 'tvAddressSchedule'");
    // The sign image is bound like the text fields, although the adapter only ever hides it.
    target.ivSignSchedule = finder.castView((View) finder.findRequiredView(source, R.id.iv_sign_schedule, "field 'ivSignSchedule'"), R.id.iv_sign_schedule, "field 'ivSignSchedule'");
  }

  @Override public void unbind(T target) {

    // Nulling each field lets the holder drop its references to the row's views.
    target.tvThemeSchedule = null;
    target.tvStartTimeSchedule = null;
    target.tvEndTimeSchedule = null;
    target.tvTeacherSchedule = null;
    target.tvAddressSchedule = null;
    target.ivSignSchedule = null;
  }
}
