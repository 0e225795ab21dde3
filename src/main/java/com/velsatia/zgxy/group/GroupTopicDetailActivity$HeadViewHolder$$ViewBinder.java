/*
 * Fills a topic header holder's nine view fields from the inflated header layout, and clears them
 * again on unbind. It has no parent binder to call because the holder is a plain static class.
 * Each lookup is required, so a header layout that lacks any of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.velsatia.zgxy.group;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velsatia.zgxy.R;

public class GroupTopicDetailActivity$HeadViewHolder$$ViewBinder<T extends com.velsatia.zgxy.group.GroupTopicDetailActivity.HeadViewHolder> implements ViewBinder<T> {
  /**
   * Reached from the holder's constructor through ButterKnife.bind, with the header root as
   * source. The description string names the field in any error raised when a view is absent or
   * has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_topic_head, "field 'rlTopicHead'");
    target.rlTopicHead = finder.castView(view, R.id.rl_topic_head, "field 'rlTopicHead'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_topic, "field 'tvNameTopic'");
    target.tvNameTopic = finder.castView(view, R.id.tv_name_topic, "field 'tvNameTopic'");
    view = finder.findRequiredView(source, R.id.tv_date_topic, "field 'tvDateTopic'");
    target.tvDateTopic = finder.castView(view, R.id.tv_date_topic, "field 'tvDateTopic'");
    view = finder.findRequiredView(source, R.id.iv_delete_topic, "field 'ivDeleteTopic'");
    target.ivDeleteTopic = finder.castView(view, R.id.iv_delete_topic, "field 'ivDeleteTopic'");
    view = finder.findRequiredView(source, R.id.tv_content_topic, "field 'tvContentTopic'");
    target.tvContentTopic = finder.castView(view, R.id.tv_content_topic, "field 'tvContentTopic'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    view = finder.findRequiredView(source, R.id.gv_image_topic, "field 'gvImageTopic'");
    target.gvImageTopic = finder.castView(view, R.id.gv_image_topic, "field 'gvImageTopic'");
  }

  /**
   * Releases the holder's references to the header views, the same set that bind filled, so the
   * holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.rlTopicHead = null;
    target.civHeadImg = null;
    target.tvNameTopic = null;
    target.tvDateTopic = null;
    target.ivDeleteTopic = null;
    target.tvContentTopic = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
    target.gvImageTopic = null;
  }
}
