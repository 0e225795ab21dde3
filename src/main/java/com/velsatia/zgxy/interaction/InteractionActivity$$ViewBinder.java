/*
 * Binds the activity's tab strip and its ViewPager by id into the pagerTabs and vpContext fields,
 * stopping with an error that names the field if either view is missing. unbind sets both fields
 * back to null.
 */
package com.velsatia.zgxy.interaction;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.NoSlidingViewPager;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class InteractionActivity$$ViewBinder<T extends InteractionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs_interaction, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs_interaction, "field 'pagerTabs'");
    view = finder.findRequiredView(source, R.id.vp_context_interaction, "field 'vpContext'");
    target.vpContext = finder.castView(view, R.id.vp_context_interaction, "field 'vpContext'");
  }

  @Override public void unbind(T target) {
    target.pagerTabs = null;
    target.vpContext = null;
  }
}
