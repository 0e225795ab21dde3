/*
 * Binds each view field of PublicCommentAdapter.ViewHolder to its view in the comment row layout,
 * and clears those fields again. bind looks up every id under source through the ButterKnife
 * finder and casts the result to the field's declared type. unbind nulls the same eleven fields.
 * Both methods have to match the holder's @Bind fields one for one; a holder field left out here
 * stays null after binding.
 */
package com.velsatia.zgxy.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

// Generated code from Butter Knife. Do not modify!
public class PublicCommentAdapter$ViewHolder$$ViewBinder<T extends PublicCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent under source, and the quoted text names the field
   * in that error. castView then converts the found view to the field's declared type, such as
   * TextView or NoScrollListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_comment, "field 'llItemComment'");
    target.llItemComment = finder.castView(view, R.id.ll_item_comment, "field 'llItemComment'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_comment, "field 'tvNameComment'");
    target.tvNameComment = finder.castView(view, R.id.tv_name_comment, "field 'tvNameComment'");
    view = finder.findRequiredView(source, R.id.tv_date_comment, "field 'tvDateComment'");
    target.tvDateComment = finder.castView(view, R.id.tv_date_comment, "field 'tvDateComment'");
    view = finder.findRequiredView(source, R.id.iv_delete_comment, "field 'ivDeleteComment'");
    target.ivDeleteComment = finder.castView(view, R.id.iv_delete_comment, "field 'ivDeleteComment'");
    view = finder.findRequiredView(source, R.id.tv_content_comment, "field 'tvContentComment'");
    target.tvContentComment = finder.castView(view, R.id.tv_content_comment, "field 'tvContentComment'");
    // vLineComment is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_line_comment, "field 'vLineComment'");
    target.vLineComment = view;
    view = finder.findRequiredView(source, R.id.lv_reply_comment, "field 'lvReplyComment'");
    target.lvReplyComment = finder.castView(view, R.id.lv_reply_comment, "field 'lvReplyComment'");
    view = finder.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore'");
    target.tvSelectMore = finder.castView(view, R.id.tv_select_more, "field 'tvSelectMore'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row layout reachable.
   */
  @Override public void unbind(T target) {
    target.llItemComment = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
    target.civHeadImg = null;
    target.tvNameComment = null;
    target.tvDateComment = null;
    target.ivDeleteComment = null;
    target.tvContentComment = null;
    target.vLineComment = null;
    target.lvReplyComment = null;
    target.tvSelectMore = null;
  }
}
