/*
 * Connects MineInfoActivity's ten annotated fields to the views of its layout and releases them
 * again. bind finds each view by id in the source, casts it to the field's type and assigns it, in
 * the same order the fields are declared. unbind nulls every one of those fields. Adding or
 * removing a bound field in the activity means adding or removing its lookup pair here and its
 * line in unbind.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks the id, binding stops with an exception whose
    // message carries the quoted field description.
    view = finder.findRequiredView(source, R.id.mine_info_head_ll, "field 'mLlHead'");
    // The three row layouts bound first are click targets in MineInfoActivity; the text views
    // bound below hold the values it fills in after loading the user.
    target.mLlHead = finder.castView(view, R.id.mine_info_head_ll, "field 'mLlHead'");
    view = finder.findRequiredView(source, R.id.mine_info_nickname_ll, "field 'mLlNickname'");
    target.mLlNickname = finder.castView(view, R.id.mine_info_nickname_ll, "field 'mLlNickname'");
    view = finder.findRequiredView(source, R.id.mine_info_autograph_ll, "field 'mLlAutograph'");
    target.mLlAutograph = finder.castView(view, R.id.mine_info_autograph_ll, "field 'mLlAutograph'");
    view = finder.findRequiredView(source, R.id.mine_info_head_civ, "field 'mCivHeadImg'");
    target.mCivHeadImg = finder.castView(view, R.id.mine_info_head_civ, "field 'mCivHeadImg'");
    view = finder.findRequiredView(source, R.id.mine_info_nickname_tv, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.mine_info_nickname_tv, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.mine_info_autograph_tv, "field 'mTvAutograph'");
    target.mTvAutograph = finder.castView(view, R.id.mine_info_autograph_tv, "field 'mTvAutograph'");
    view = finder.findRequiredView(source, R.id.mine_info_account_tv, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.mine_info_account_tv, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.mine_info_name_tv, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.mine_info_name_tv, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.mine_info_department_tv, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.mine_info_department_tv, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.mine_info_job_tv, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.mine_info_job_tv, "field 'mTvJob'");
  }

  /**
   * Clearing the fields keeps the activity from holding views after they are released; each field
   * set here must match one assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mLlHead = null;
    target.mLlNickname = null;
    target.mLlAutograph = null;
    target.mCivHeadImg = null;
    target.mTvNickname = null;
    target.mTvAutograph = null;
    target.mTvAccount = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvJob = null;
  }
}
