/*
 * Binds the views of the group info screen to the matching fields of a GroupInfoActivity, and
 * clears them again. bind looks up each view by its resource id in the source through the finder
 * and casts it to the field's declared type. unbind sets the same sixteen fields back to null.
 * bind has to run before the activity reads any of these fields, because until then they are all
 * null.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * ViewBinder for {@link GroupInfoActivity}
 */
@SuppressWarnings("unchecked")
public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * instead of leaving a field null. The quoted field name is only the label used in that failure
   * message. The single view local is reused for each lookup, and no pair depends on the one
   * before it, so their order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_group, "field 'mCivHeadGroup'");
    // castView checks the found view against the field type. An id that points to a different
    // widget class in the layout is therefore reported under the same field label rather than as a
    // bare ClassCastException.
    target.mCivHeadGroup = (ImageView) finder.castView(view, R.id.civ_head_group, "field 'mCivHeadGroup'");
    view = finder.findRequiredView(source, R.id.ll_name_group, "field 'mLlNameGroup'");
    target.mLlNameGroup = (LinearLayout) finder.castView(view, R.id.ll_name_group, "field 'mLlNameGroup'");
    view = finder.findRequiredView(source, R.id.ll_degree_group, "field 'mLlDegreeGroup'");
    target.mLlDegreeGroup = (LinearLayout) finder.castView(view, R.id.ll_degree_group, "field 'mLlDegreeGroup'");
    view = finder.findRequiredView(source, R.id.tv_degree_group, "field 'mTvDegreeGroup'");
    target.mTvDegreeGroup = (TextView) finder.castView(view, R.id.tv_degree_group, "field 'mTvDegreeGroup'");
    view = finder.findRequiredView(source, R.id.ll_intro_group, "field 'mLlIntroGroup'");
    target.mLlIntroGroup = (LinearLayout) finder.castView(view, R.id.ll_intro_group, "field 'mLlIntroGroup'");
    view = finder.findRequiredView(source, R.id.tv_name_group, "field 'mTvNameGroup'");
    target.mTvNameGroup = (TextView) finder.castView(view, R.id.tv_name_group, "field 'mTvNameGroup'");
    view = finder.findRequiredView(source, R.id.tv_intro_group, "field 'mTvIntroGroup'");
    target.mTvIntroGroup = (TextView) finder.castView(view, R.id.tv_intro_group, "field 'mTvIntroGroup'");
    view = finder.findRequiredView(source, R.id.ll_member_group, "field 'mLlMemberGroup'");
    target.mLlMemberGroup = (LinearLayout) finder.castView(view, R.id.ll_member_group, "field 'mLlMemberGroup'");
    view = finder.findRequiredView(source, R.id.tv_number_group, "field 'mTvNumberGroup'");
    target.mTvNumberGroup = (TextView) finder.castView(view, R.id.tv_number_group, "field 'mTvNumberGroup'");
    // This container's children are the avatar slots the activity fills, and the activity casts
    // each one to CircleImageView. The layout behind this id must therefore hold only that view
    // type.
    view = finder.findRequiredView(source, R.id.ll_member_head, "field 'mLlMemberHead'");
    target.mLlMemberHead = (LinearLayout) finder.castView(view, R.id.ll_member_head, "field 'mLlMemberHead'");
    view = finder.findRequiredView(source, R.id.iv_head_next, "field 'mIvHeadNext'");
    target.mIvHeadNext = (ImageView) finder.castView(view, R.id.iv_head_next, "field 'mIvHeadNext'");
    view = finder.findRequiredView(source, R.id.iv_name_next, "field 'mIvNameNext'");
    target.mIvNameNext = (ImageView) finder.castView(view, R.id.iv_name_next, "field 'mIvNameNext'");
    view = finder.findRequiredView(source, R.id.iv_degree_next, "field 'mIvDegreeNext'");
    target.mIvDegreeNext = (ImageView) finder.castView(view, R.id.iv_degree_next, "field 'mIvDegreeNext'");
    view = finder.findRequiredView(source, R.id.iv_intro_next, "field 'mIvIntroNext'");
    target.mIvIntroNext = (ImageView) finder.castView(view, R.id.iv_intro_next, "field 'mIvIntroNext'");
    view = finder.findRequiredView(source, R.id.iv_member_next, "field 'mIvMemberNext'");
    target.mIvMemberNext = (ImageView) finder.castView(view, R.id.iv_member_next, "field 'mIvMemberNext'");
    view = finder.findRequiredView(source, R.id.tv_apply_group, "field 'mTvApplyGroup'");
    target.mTvApplyGroup = (TextView) finder.castView(view, R.id.tv_apply_group, "field 'mTvApplyGroup'");
  }

  /**
   * Drops every reference that bind set, in the same field order, so the activity stops holding
   * its views after unbinding. Nothing is removed from the layout, and listeners the activity
   * attached stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCivHeadGroup = null;
    target.mLlNameGroup = null;
    target.mLlDegreeGroup = null;
    target.mTvDegreeGroup = null;
    target.mLlIntroGroup = null;
    target.mTvNameGroup = null;
    target.mTvIntroGroup = null;
    target.mLlMemberGroup = null;
    target.mTvNumberGroup = null;
    target.mLlMemberHead = null;
    target.mIvHeadNext = null;
    target.mIvNameNext = null;
    target.mIvDegreeNext = null;
    target.mIvIntroNext = null;
    target.mIvMemberNext = null;
    target.mTvApplyGroup = null;
  }
}
