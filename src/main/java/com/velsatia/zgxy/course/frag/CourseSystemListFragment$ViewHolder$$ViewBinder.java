/*
 * Binds the header title TextView found in the given source view into a
 * CourseSystemListFragment.ViewHolder, throwing if it is missing, and clears that reference on
 * unbind.
 */
package com.velsatia.zgxy.course.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class CourseSystemListFragment$ViewHolder$$ViewBinder<T extends CourseSystemListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_headview_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.course_headview_tv, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
