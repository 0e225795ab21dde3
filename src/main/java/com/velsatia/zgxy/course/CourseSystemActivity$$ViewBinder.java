/*
 * Binds CourseSystemActivity's tab strip and view pager from its layout by id and casts each view
 * to its field's type. findRequiredView fails if the view is absent, and its message names the
 * field.
 */
package com.velsatia.zgxy.course;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class CourseSystemActivity$$ViewBinder<T extends CourseSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs_interaction, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs_interaction, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context_interaction, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context_interaction, "field 'vpContext'");
  }

  /**
   * Both fields are cleared so the views can be released after unbinding.
   */
  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
