/*
 * Connects StudyInfoDescFragment's recyclerview field to the view with id recyclerview through the
 * ButterKnife Finder on bind, and nulls it on unbind; findRequiredView fails when the layout has
 * no such view.
 */
package com.velsatia.zgxy.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class StudyInfoDescFragment$$ViewBinder<T extends com.velsatia.zgxy.study.StudyInfoDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
