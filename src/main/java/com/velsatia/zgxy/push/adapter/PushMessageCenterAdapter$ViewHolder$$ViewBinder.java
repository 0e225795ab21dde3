/*
 * Copies five views of a push message row out of a source view into the matching fields of
 * PushMessageCenterAdapter.ViewHolder, and clears them again on unbind.
 */
package com.velsatia.zgxy.push.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class PushMessageCenterAdapter$ViewHolder$$ViewBinder<T extends PushMessageCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a row layout lacking any of them makes binding
   * fail with the quoted field name instead of leaving a null field; castView then casts the view
   * to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_push_img, "field 'ivPushImg'");
    target.ivPushImg = finder.castView(view, R.id.iv_push_img, "field 'ivPushImg'");
    view = finder.findRequiredView(source, R.id.tv_push_date, "field 'tvPushDate'");
    target.tvPushDate = finder.castView(view, R.id.tv_push_date, "field 'tvPushDate'");
    view = finder.findRequiredView(source, R.id.tv_push_title, "field 'tvPushTitle'");
    target.tvPushTitle = finder.castView(view, R.id.tv_push_title, "field 'tvPushTitle'");
    view = finder.findRequiredView(source, R.id.tv_push_content, "field 'tvPushContent'");
    target.tvPushContent = finder.castView(view, R.id.tv_push_content, "field 'tvPushContent'");
    view = finder.findRequiredView(source, R.id.tv_push_number, "field 'tvPushNumber'");
    target.tvPushNumber = finder.castView(view, R.id.tv_push_number, "field 'tvPushNumber'");
  }

  /**
   * Sets all five fields back to null, the reverse of bind.
   */
  @Override public void unbind(T target) {
    target.ivPushImg = null;
    target.tvPushDate = null;
    target.tvPushTitle = null;
    target.tvPushContent = null;
    target.tvPushNumber = null;
  }
}
