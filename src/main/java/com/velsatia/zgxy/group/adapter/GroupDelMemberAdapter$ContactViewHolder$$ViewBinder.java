/*
 * Binds the head image, name, selection marker and row container of one member row into the fields
 * of GroupDelMemberAdapter.ContactViewHolder, and clears them on unbind. ButterKnife.bind in the
 * holder's constructor drives bind.
 */
package com.velsatia.zgxy.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class GroupDelMemberAdapter$ContactViewHolder$$ViewBinder<T extends GroupDelMemberAdapter.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a row layout without it fails the lookup, named by the quoted field,
   * before the view is cast to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_member, "field 'tvNameMember'");
    target.tvNameMember = finder.castView(view, R.id.tv_name_member, "field 'tvNameMember'");
    view = finder.findRequiredView(source, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    target.ivChoiceSelect = finder.castView(view, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    view = finder.findRequiredView(source, R.id.ll_member_group, "field 'llMemberGroup'");
    target.llMemberGroup = finder.castView(view, R.id.ll_member_group, "field 'llMemberGroup'");
  }

  /**
   * Drops all four references so the holder stops holding the row's views.
   */
  @Override
  public void unbind(T target) {
    target.civHeadImg = null;
    target.tvNameMember = null;
    target.ivChoiceSelect = null;
    target.llMemberGroup = null;
  }
}
