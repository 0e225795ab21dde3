/*
 * Binds the course system ListView of a CourseSystemListFragment by resource id into its mListview
 * field, throwing if the view is absent, and clears the reference again on unbind.
 */
package com.velsatia.zgxy.course.frag;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class CourseSystemListFragment$$ViewBinder<T extends CourseSystemListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coursesystem_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.coursesystem_listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
