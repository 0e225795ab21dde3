/*
 * Binds the five views of one announcement row onto the fields of AnnounceListAdapter.ViewHolder
 * and releases them again. bind looks up each id in source through the finder and casts it to the
 * field's type. unbind sets the same five fields back to null so the holder no longer references
 * the row's views.
 */
package com.velsatia.zgxy.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AnnounceListAdapter$ViewHolder$$ViewBinder<T extends AnnounceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the layout, and the quoted field name is
   * used in that failure message; castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_info, "field 'ivHeadInfo'");
    target.ivHeadInfo = (ImageView) finder.castView(view, R.id.iv_head_info, "field 'ivHeadInfo'");
    view = finder.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo'");
    target.tvTitleInfo = (TextView) finder.castView(view, R.id.tv_title_info, "field 'tvTitleInfo'");
    view = finder.findRequiredView(source, R.id.tv_date_info, "field 'tvDateInfo'");
    target.tvDateInfo = (TextView) finder.castView(view, R.id.tv_date_info, "field 'tvDateInfo'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = (TextView) finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = (TextView) finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
  }

  /**
   * Clears exactly the fields bind assigned, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivHeadInfo = null;
    target.tvTitleInfo = null;
    target.tvDateInfo = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
  }
}
