/*
 * Fills the reply-bar fields of SchoolmateDetailActivity from its view tree and clears them again.
 * Both bind and unbind call the base binder first, so the inherited views are bound before these
 * and released before these.
 */
package com.velsatia.zgxy.schoolmate;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * Binds the reply bar views after the base class binds its own.
 */
public class SchoolmateDetailActivity$$ViewBinder<T extends SchoolmateDetailActivity> extends BaseRelativeListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent, quoting the field name in the message, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'mLlReply'");
    target.mLlReply = finder.castView(view, R.id.ll_reply, "field 'mLlReply'");
    view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
    target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
    view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    view = finder.findRequiredView(source, R.id.v_line_reply, "field 'mVLineReply'");
    // The divider is used as a plain View, so no cast is needed.
    target.mVLineReply = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // After unbinding, these fields are null; the activity's late network callbacks rely on that
    // and check mLlReply before touching any view.
    target.mLlReply = null;
    target.mEtContentReply = null;
    target.mTvPublishReply = null;
    target.mVLineReply = null;
  }
}
