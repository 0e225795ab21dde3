/*
 * Binds the fields inherited from the top-list base activity by calling super first. It then finds
 * three required views by id and casts them into rlContent, mEtContentReply and mTvPublishReply.
 * unbind clears the inherited fields through super and sets these three fields to null.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList$$ViewBinder;

public class PublicCommentActivity$$ViewBinder<T extends com.velsatia.zgxy.main.PublicCommentActivity> extends BaseActivityWithTopList$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
    target.mEtContentReply = (EditText) finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
    view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    target.mTvPublishReply = (TextView) finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rlContent = null;
    target.mEtContentReply = null;
    target.mTvPublishReply = null;
  }
}
