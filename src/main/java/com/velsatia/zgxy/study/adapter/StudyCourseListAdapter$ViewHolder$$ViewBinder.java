/*
 * Binds the eight views of a course list row to its ViewHolder. For each id it finds the required
 * view in the row and casts it to the field's type: the image, title, subtitle, date, course-type
 * label, view count with its icon, and the go icon. A missing view makes bind fail at once instead
 * of leaving a field null. unbind clears every field so the holder drops its references to the
 * row.
 */
package com.velsatia.zgxy.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class StudyCourseListAdapter$ViewHolder$$ViewBinder<T extends StudyCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
    target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvSubtitle = finder.castView(view, R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    view = finder.findRequiredView(source, R.id.study_tv_date, "field 'studyTvDate'");
    target.studyTvDate = finder.castView(view, R.id.study_tv_date, "field 'studyTvDate'");
    view = finder.findRequiredView(source, R.id.study_tv_compulsory, "field 'studyTvcompulsory'");
    target.studyTvcompulsory = finder.castView(view, R.id.study_tv_compulsory, "field 'studyTvcompulsory'");
    view = finder.findRequiredView(source, R.id.study_tv_views, "field 'studyTvViews'");
    target.studyTvViews = finder.castView(view, R.id.study_tv_views, "field 'studyTvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_views, "field 'studyIvViews'");
    target.studyIvViews = finder.castView(view, R.id.study_iv_views, "field 'studyIvViews'");
    view = finder.findRequiredView(source, R.id.study_iv_go, "field 'studyIvGo'");
    target.studyIvGo = finder.castView(view, R.id.study_iv_go, "field 'studyIvGo'");
  }

  /**
   * Clears the same eight fields bind assigned; a new holder field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.studyIvImg = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvDate = null;
    target.studyTvcompulsory = null;
    target.studyTvViews = null;
    target.studyIvViews = null;
    target.studyIvGo = null;
  }
}
