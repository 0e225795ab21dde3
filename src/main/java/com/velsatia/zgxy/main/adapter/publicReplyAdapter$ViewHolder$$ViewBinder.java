/*
 * Looks up the four views of a reply row by id and stores them in the holder's fields, then clears
 * those fields on unbind. publicReplyAdapter.ViewHolder reaches this class through
 * ButterKnife.bind.
 */
package com.velsatia.zgxy.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class publicReplyAdapter$ViewHolder$$ViewBinder<T extends publicReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. findRequiredView fails if the view is absent, and castView fails if the
   * view is not of the field's type, so a layout without ll_reply or with another view class
   * breaks binding.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'rlReply'");
    target.rlReply = finder.castView(view, R.id.ll_reply, "field 'rlReply'");
    view = finder.findRequiredView(source, R.id.tv_date_reply, "field 'tvDateReply'");
    target.tvDateReply = finder.castView(view, R.id.tv_date_reply, "field 'tvDateReply'");
    view = finder.findRequiredView(source, R.id.iv_delete_reply, "field 'ivDeleteReply'");
    target.ivDeleteReply = finder.castView(view, R.id.iv_delete_reply, "field 'ivDeleteReply'");
  }

  @Override public void unbind(T target) {
    target.tvReplyContent = null;
    target.rlReply = null;
    target.tvDateReply = null;
    target.ivDeleteReply = null;
  }
}
