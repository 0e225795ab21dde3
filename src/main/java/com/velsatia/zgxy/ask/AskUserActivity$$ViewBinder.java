/*
 * Binds AskUserActivity's three view fields to views found by id in the given source, and sets
 * them back to null on unbind.
 */
package com.velsatia.zgxy.ask;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class AskUserActivity$$ViewBinder<T extends AskUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. If an id is missing from the layout, findRequiredView fails with an
   * error naming the field from the description string. castView fails the same way if the view's
   * type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mAskPagerTabs'");
    target.mAskPagerTabs = finder.castView(view, R.id.pager_tabs, "field 'mAskPagerTabs'");
    view = finder.findRequiredView(source, R.id.ask_tv_already, "field 'mAskTvAlready'");
    target.mAskTvAlready = finder.castView(view, R.id.ask_tv_already, "field 'mAskTvAlready'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mAskVpContext'");
    target.mAskVpContext = finder.castView(view, R.id.vp_context, "field 'mAskVpContext'");
  }

  @Override public void unbind(T target) {
    target.mAskPagerTabs = null;
    target.mAskTvAlready = null;
    target.mAskVpContext = null;
  }
}
