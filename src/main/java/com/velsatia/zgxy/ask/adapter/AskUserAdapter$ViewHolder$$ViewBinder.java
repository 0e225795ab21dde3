/*
 * Binds the five view fields of a user-picker row holder: the row container, avatar, select icon,
 * name and info text. Each field is set by finding its required id in the source and casting the
 * view to the field's type, and unbind clears all five again.
 */
package com.velsatia.zgxy.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class AskUserAdapter$ViewHolder$$ViewBinder<T extends AskUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string in each find-and-cast pair names the field, so a failed lookup or cast
   * reports which view was missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_rl_user, "field 'askRlUser'");
    target.askRlUser = finder.castView(view, R.id.ask_rl_user, "field 'askRlUser'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    target.ivChoiceSelect = finder.castView(view, R.id.iv_choice_select, "field 'ivChoiceSelect'");
    view = finder.findRequiredView(source, R.id.tv_name_mine, "field 'tvNameMine'");
    target.tvNameMine = finder.castView(view, R.id.tv_name_mine, "field 'tvNameMine'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
  }

  /**
   * Releases the five references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.askRlUser = null;
    target.civHeadImg = null;
    target.ivChoiceSelect = null;
    target.tvNameMine = null;
    target.tvUserInfo = null;
  }
}
