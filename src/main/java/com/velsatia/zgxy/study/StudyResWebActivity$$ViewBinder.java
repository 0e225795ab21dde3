/*
 * Connects the layout's web view to the activity's studyWv field. bind finds it by id and casts it
 * to CustomWebView, failing if it is missing; unbind clears the field.
 */
package com.velsatia.zgxy.study;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CustomWebView;

public class StudyResWebActivity$$ViewBinder<T extends StudyResWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_wv, "field 'studyWv'");
    target.studyWv = finder.castView(view, R.id.study_wv, "field 'studyWv'");
  }

  @Override public void unbind(T target) {
    target.studyWv = null;
  }
}
