/*
 * Links the tab strip and view pager fields to their ids in the given source, and nulls both on
 * unbind so the activity drops its view references.
 */
package com.velsatia.zgxy.train;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class FTFTrainDetailActivity$$ViewBinder<T extends FTFTrainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws when its id is absent, and the label names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.ftf_pager_tabs, "field 'mTabPagerTrain'");
    target.mTabPagerTrain = finder.castView(view, R.id.ftf_pager_tabs, "field 'mTabPagerTrain'");
    view = finder.findRequiredView(source, R.id.ftf_vp_context, "field 'mVpContentTrain'");
    target.mVpContentTrain = finder.castView(view, R.id.ftf_vp_context, "field 'mVpContentTrain'");
  }

  @Override public void unbind(T target) {
    target.mTabPagerTrain = null;
    target.mVpContentTrain = null;
  }
}
