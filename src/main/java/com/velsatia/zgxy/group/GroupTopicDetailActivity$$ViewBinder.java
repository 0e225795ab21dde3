/*
 * Binds the activity's reply box, publish button, pull-to-refresh frame and list view by resource
 * id, after the base binder has bound its own fields. bind looks up each view as required and
 * casts it to the field's type. unbind clears the same four fields after the base unbind.
 */
package com.velsatia.zgxy.group;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList$$ViewBinder;

public class GroupTopicDetailActivity$$ViewBinder<T extends com.velsatia.zgxy.group.GroupTopicDetailActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class fields are set before this class's views are
    // looked up.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'");
    target.mEtContentReply = finder.castView(view, R.id.et_content_reply, "field 'mEtContentReply'");
    view = finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    target.mTvPublishReply = finder.castView(view, R.id.tv_publish_reply, "field 'mTvPublishReply'");
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mEtContentReply = null;
    target.mTvPublishReply = null;
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
