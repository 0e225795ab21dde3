/*
 * Fills the three text-view fields of a survey row holder by looking up each required id in the
 * source view and casting it to the field's type. unbind clears the same fields, so the holder
 * stops referring to the row's views.
 */
package com.velsatia.zgxy.examine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineSurveyAdapter$ViewHolder$$ViewBinder<T extends ExamineSurveyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the row layout, and the quoted field name
    // goes into that failure message.
    view = finder.findRequiredView(source, R.id.tv_survey_name, "field 'tvSurveyName'");
    target.tvSurveyName = finder.castView(view, R.id.tv_survey_name, "field 'tvSurveyName'");
    view = finder.findRequiredView(source, R.id.tv_survey_date, "field 'tvSurveyDate'");
    target.tvSurveyDate = finder.castView(view, R.id.tv_survey_date, "field 'tvSurveyDate'");
    view = finder.findRequiredView(source, R.id.tv_survey_status, "field 'tvSurveyStatus'");
    target.tvSurveyStatus = finder.castView(view, R.id.tv_survey_status, "field 'tvSurveyStatus'");
  }

  @Override public void unbind(T target) {
    target.tvSurveyName = null;
    target.tvSurveyDate = null;
    target.tvSurveyStatus = null;
  }
}
