/*
 * Connects the nine view fields of TrainClassDetailActivity to their views in the layout and
 * releases them again. bind looks up each id as a required view, casts it to the field's declared
 * type and assigns it. unbind sets every one of those fields back to null. The description string
 * passed with each lookup names the field, so a missing or mistyped view reports which field
 * failed.
 */
package com.velsatia.zgxy.train;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TrainClassDetailActivity$$ViewBinder<T extends com.velsatia.zgxy.train.TrainClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in field order and reuse one local. A required view that is absent stops
   * binding at that point, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent_train, "field 'mRlParentTrain'");
    target.mRlParentTrain = finder.castView(view, R.id.rl_parent_train, "field 'mRlParentTrain'");
    view = finder.findRequiredView(source, R.id.coordinatorlayout, "field 'mCoordinatorlayout'");
    target.mCoordinatorlayout = finder.castView(view, R.id.coordinatorlayout, "field 'mCoordinatorlayout'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'mAppbarlayout'");
    target.mAppbarlayout = finder.castView(view, R.id.appbarlayout, "field 'mAppbarlayout'");
    view = finder.findRequiredView(source, R.id.tv_name_train, "field 'mTvNameTrain'");
    target.mTvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'mTvNameTrain'");
    view = finder.findRequiredView(source, R.id.tv_date_train, "field 'mTvDateTrain'");
    target.mTvDateTrain = finder.castView(view, R.id.tv_date_train, "field 'mTvDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_select_intro_train, "field 'mTvSelectIntroTrain'");
    target.mTvSelectIntroTrain = finder.castView(view, R.id.tv_select_intro_train, "field 'mTvSelectIntroTrain'");
    view = finder.findRequiredView(source, R.id.iv_train_img, "field 'mIvTrainImg'");
    target.mIvTrainImg = finder.castView(view, R.id.iv_train_img, "field 'mIvTrainImg'");
    view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mTabPagerTrain'");
    target.mTabPagerTrain = finder.castView(view, R.id.pager_tabs, "field 'mTabPagerTrain'");
    view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContentTrain'");
    target.mVpContentTrain = finder.castView(view, R.id.vp_context, "field 'mVpContentTrain'");
  }

  /**
   * Clears the same nine fields that bind set. After this the target holds no view references, and
   * reading any of these fields gives null.
   */
  @Override public void unbind(T target) {
    target.mRlParentTrain = null;
    target.mCoordinatorlayout = null;
    target.mAppbarlayout = null;
    target.mTvNameTrain = null;
    target.mTvDateTrain = null;
    target.mTvSelectIntroTrain = null;
    target.mIvTrainImg = null;
    target.mTabPagerTrain = null;
    target.mVpContentTrain = null;
  }
}
