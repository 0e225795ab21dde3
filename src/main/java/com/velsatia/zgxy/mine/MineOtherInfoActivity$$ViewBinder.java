/*
 * Fills the view fields of MineOtherInfoActivity from its inflated layout and clears them again.
 * bind looks up each id in source with findRequiredView, then castView casts the view to the
 * field's type; the quoted field text only names the field in the error when a step fails. It
 * writes the fields directly, which works because the activity declares them without an access
 * modifier in the same package.
 */
package com.velsatia.zgxy.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * Binds the profile views; every id must exist in mine_act_other_info.
 */
public class MineOtherInfoActivity$$ViewBinder<T extends MineOtherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is a lookup and then a cast, so a view of the wrong class fails here in castView
    // rather than later in the activity.
    view = finder.findRequiredView(source, R.id.mine_other_head_civ, "field 'mCivHeadImg'");
    target.mCivHeadImg = finder.castView(view, R.id.mine_other_head_civ, "field 'mCivHeadImg'");
    view = finder.findRequiredView(source, R.id.mine_other_nickname_tv, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.mine_other_nickname_tv, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.mine_other_autograph_tv, "field 'mTvAutograph'");
    target.mTvAutograph = finder.castView(view, R.id.mine_other_autograph_tv, "field 'mTvAutograph'");
    view = finder.findRequiredView(source, R.id.mine_other_attention_tv, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.mine_other_attention_tv, "field 'mTvAttention'");
    view = finder.findRequiredView(source, R.id.mine_other_name_tv, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.mine_other_name_tv, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.mine_other_department_tv, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.mine_other_department_tv, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.mine_other_job_tv, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.mine_other_job_tv, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.mine_other_share_ll, "field 'mLlShare'");
    target.mLlShare = finder.castView(view, R.id.mine_other_share_ll, "field 'mLlShare'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views after unbinding; a
   * field added to bind must be added here too.
   */
  @Override public void unbind(T target) {
    target.mCivHeadImg = null;
    target.mTvNickname = null;
    target.mTvAutograph = null;
    target.mTvAttention = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvJob = null;
    target.mLlShare = null;
  }
}
