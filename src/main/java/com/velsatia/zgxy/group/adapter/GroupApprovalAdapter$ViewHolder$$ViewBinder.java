/*
 * Binds the six views of one approval list row into the fields of GroupApprovalAdapter.ViewHolder
 * and clears them again. ButterKnife.bind in the holder's constructor drives bind, and unbind
 * drops the references.
 */
package com.velsatia.zgxy.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class GroupApprovalAdapter$ViewHolder$$ViewBinder<T extends GroupApprovalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id as a required view, so a row layout without one of these ids
   * fails here with the quoted field name in the message. The view found is then cast to the type
   * the field declares.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_apply_head, "field 'civApplyHead'");
    target.civApplyHead = finder.castView(view, R.id.civ_apply_head, "field 'civApplyHead'");
    view = finder.findRequiredView(source, R.id.tv_apply_name, "field 'tvApplyName'");
    target.tvApplyName = finder.castView(view, R.id.tv_apply_name, "field 'tvApplyName'");
    view = finder.findRequiredView(source, R.id.tv_apply_group_name, "field 'tvApplyGroupName'");
    target.tvApplyGroupName = finder.castView(view, R.id.tv_apply_group_name, "field 'tvApplyGroupName'");
    view = finder.findRequiredView(source, R.id.tv_apply_reason, "field 'tvApplyReason'");
    target.tvApplyReason = finder.castView(view, R.id.tv_apply_reason, "field 'tvApplyReason'");
    view = finder.findRequiredView(source, R.id.tv_apply_deny, "field 'tvApplyDeny'");
    target.tvApplyDeny = finder.castView(view, R.id.tv_apply_deny, "field 'tvApplyDeny'");
    view = finder.findRequiredView(source, R.id.tv_apply_agree, "field 'tvApplyAgree'");
    target.tvApplyAgree = finder.castView(view, R.id.tv_apply_agree, "field 'tvApplyAgree'");
  }

  /**
   * Nulls every bound field so the holder no longer keeps references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.civApplyHead = null;
    target.tvApplyName = null;
    target.tvApplyGroupName = null;
    target.tvApplyReason = null;
    target.tvApplyDeny = null;
    target.tvApplyAgree = null;
  }
}
