/*
 * Finds the course tab strip and the content pager in the given source view by resource id and
 * casts them into the matching fields of a CourseSystemFragment; ButterKnife's findRequiredView
 * throws if either view is missing.
 */
package com.velsatia.zgxy.course.frag;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.NoSlidingViewPager;
import com.velsatia.zgxy.utils.widget.VerticalPagerTab;

public class CourseSystemFragment$$ViewBinder<T extends CourseSystemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs_course, "field 'mVerticalPagerTab'");
    target.mVerticalPagerTab = finder.castView(view, R.id.pager_tabs_course, "field 'mVerticalPagerTab'");
    view = finder.findRequiredView(source, R.id.vp_context_course, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context_course, "field 'vpContext'");
  }

  /**
   * Clears both view references so the fragment no longer holds the views once they are torn down.
   */
  @Override public void unbind(T target) {
    target.mVerticalPagerTab = null;
    target.vpContext = null;
  }
}
