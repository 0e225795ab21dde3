/*
 * Looks up the three views AnnounceDetailActivity needs by id in the given source and stores each
 * one, cast to its field's type, on the target. unbind clears the same three fields to null. The
 * quoted field name passed with each lookup is the description ButterKnife reports if the view is
 * missing or has the wrong type.
 */
package com.velsatia.zgxy.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AnnounceDetailActivity$$ViewBinder<T extends AnnounceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cwv_content_announce, "field 'mCwvContentAnnounce'");
    target.mCwvContentAnnounce = finder.castView(view, R.id.cwv_content_announce, "field 'mCwvContentAnnounce'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'mTvPraiseInclude'");
    target.mTvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'mTvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'mTvCommentInclude'");
    target.mTvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'mTvCommentInclude'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, so they must not be used
    // after unbind.
    target.mCwvContentAnnounce = null;
    target.mTvPraiseInclude = null;
    target.mTvCommentInclude = null;
  }
}
