/*
 * Wires the views of MineFragment's inflated layout into its fields and clears them again. bind
 * looks up each required view by id in the given source, casts it to the field's declared type and
 * stores it. unbind sets the same nine fields back to null, so the fragment stops referencing
 * those views. The lookup pairs in bind and the assignments in unbind must stay in step with the
 * fields annotated in MineFragment.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so a missing view is reported at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.mine_bj_iv, "field 'mIvBackground'");
    // castView returns the type of the receiving field, here an ImageView for the background.
    target.mIvBackground = finder.castView(view, R.id.mine_bj_iv, "field 'mIvBackground'");
    view = finder.findRequiredView(source, R.id.mine_head_img_civ, "field 'mCivMineHeadImg'");
    target.mCivMineHeadImg = finder.castView(view, R.id.mine_head_img_civ, "field 'mCivMineHeadImg'");
    view = finder.findRequiredView(source, R.id.mine_nickname_sex_tv, "field 'mTvNickSex'");
    target.mTvNickSex = finder.castView(view, R.id.mine_nickname_sex_tv, "field 'mTvNickSex'");
    view = finder.findRequiredView(source, R.id.mine_autograph_tv, "field 'mTvAutograph'");
    target.mTvAutograph = finder.castView(view, R.id.mine_autograph_tv, "field 'mTvAutograph'");
    view = finder.findRequiredView(source, R.id.mine_examine_tv, "field 'mTvExamine'");
    target.mTvExamine = finder.castView(view, R.id.mine_examine_tv, "field 'mTvExamine'");
    view = finder.findRequiredView(source, R.id.mine_train_tv, "field 'mTvTrain'");
    target.mTvTrain = finder.castView(view, R.id.mine_train_tv, "field 'mTvTrain'");
    view = finder.findRequiredView(source, R.id.mine_mycourse_tv, "field 'mTvMycourse'");
    target.mTvMycourse = finder.castView(view, R.id.mine_mycourse_tv, "field 'mTvMycourse'");
    view = finder.findRequiredView(source, R.id.mine_ll, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.mine_ll, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.tv_praise_user, "field 'mTvPraiseUser'");
    target.mTvPraiseUser = finder.castView(view, R.id.tv_praise_user, "field 'mTvPraiseUser'");
  }

  @Override public void unbind(T target) {
    target.mIvBackground = null;
    target.mCivMineHeadImg = null;
    target.mTvNickSex = null;
    target.mTvAutograph = null;
    target.mTvExamine = null;
    target.mTvTrain = null;
    target.mTvMycourse = null;
    target.mLinearLayout = null;
    target.mTvPraiseUser = null;
  }
}
