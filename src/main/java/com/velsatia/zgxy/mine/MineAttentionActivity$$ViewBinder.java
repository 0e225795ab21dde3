/*
 * Binds MineAttentionActivity's four category text views, its ViewPager and its
 * PagerSlidingTabStrip from the activity layout by id, and releases them on unbind.
 */
package com.velsatia.zgxy.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class MineAttentionActivity$$ViewBinder<T extends MineAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_expert_tv, "field 'mTvExpert'");
    target.mTvExpert = finder.castView(view, R.id.mine_expert_tv, "field 'mTvExpert'");
    view = finder.findRequiredView(source, R.id.mine_talent_tv, "field 'mTvTalent'");
    target.mTvTalent = finder.castView(view, R.id.mine_talent_tv, "field 'mTvTalent'");
    view = finder.findRequiredView(source, R.id.mine_department_tv, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.mine_department_tv, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.mine_job_tv, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.mine_job_tv, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.mine_interPersonal_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mine_interPersonal_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'");
    target.pagerTabs = finder.castView(view, R.id.pager_tabs, "field 'pagerTabs'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any use of them after unbind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mTvExpert = null;
    target.mTvTalent = null;
    target.mTvDepartment = null;
    target.mTvJob = null;
    target.mViewPager = null;
    target.pagerTabs = null;
  }
}
