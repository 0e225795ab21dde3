/*
 * Connects MineMyFriendActivity's pager and tab-strip fields to views in the inflated layout. bind
 * looks up each view by id with findRequiredView and casts it to the field's type. unbind sets
 * both fields back to null so the activity stops holding the views.
 */
package com.velsatia.zgxy.mine.newmine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class MineMyFriendActivity$$ViewBinder<T extends MineMyFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field so that a missing or wrongly typed view can be
    // reported against it.
    view = finder.findRequiredView(source, R.id.vp_content_top_train, "field 'mVpContentTrain'");
    target.mVpContentTrain = finder.castView(view, R.id.vp_content_top_train, "field 'mVpContentTrain'");
    view = finder.findRequiredView(source, R.id.tab_pager_top_train, "field 'mTabPagerTrain'");
    target.mTabPagerTrain = finder.castView(view, R.id.tab_pager_top_train, "field 'mTabPagerTrain'");
  }

  @Override public void unbind(T target) {
    target.mVpContentTrain = null;
    target.mTabPagerTrain = null;
  }
}
