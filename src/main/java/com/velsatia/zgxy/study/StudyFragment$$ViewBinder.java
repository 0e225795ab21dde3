/*
 * Binds the two views a StudyFragment needs: it looks up pager_tabs and vp_context in the source,
 * casts them, and stores them in the target's fields. unbind clears both fields.
 */
package com.velsatia.zgxy.study;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
    view = (View) finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'");
    target.vpContext = (ViewPager) finder.castView(view, R.id.vp_context, "field 'vpContext'");
  }

  /**
   * Nulling the fields drops the target's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
