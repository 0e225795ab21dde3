/*
 * Binds the eight view fields of GroupDetailAdapter's row holder to views in the row, and clears
 * them again on unbind. Each field is looked up by its id in the source and cast to the field's
 * declared type; unbind nulls the same eight fields that bind sets.
 */
package com.velsatia.zgxy.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;

public class GroupDetailAdapter$ViewHolder$$ViewBinder<T extends GroupDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is missing from the source, naming the quoted field
   * in the message. castView converts the found view to the type of the field it is assigned to,
   * so civ_head_img becomes a CircleImageView and gv_image_topic a NoScrollGridView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_topic, "field 'tvNameTopic'");
    target.tvNameTopic = finder.castView(view, R.id.tv_name_topic, "field 'tvNameTopic'");
    view = finder.findRequiredView(source, R.id.tv_date_topic, "field 'tvDateTopic'");
    target.tvDateTopic = finder.castView(view, R.id.tv_date_topic, "field 'tvDateTopic'");
    view = finder.findRequiredView(source, R.id.tv_delete_topic, "field 'tvDeleteTopic'");
    target.tvDeleteTopic = finder.castView(view, R.id.tv_delete_topic, "field 'tvDeleteTopic'");
    view = finder.findRequiredView(source, R.id.tv_content_topic, "field 'tvContentTopic'");
    target.tvContentTopic = finder.castView(view, R.id.tv_content_topic, "field 'tvContentTopic'");
    // The image grid is bound even though the adapter may later hide it; required lookup means the
    // row layout must always contain this id.
    view = finder.findRequiredView(source, R.id.gv_image_topic, "field 'gvImageTopic'");
    target.gvImageTopic = finder.castView(view, R.id.gv_image_topic, "field 'gvImageTopic'");
    view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
    view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
    target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views, so any use of a field
   * after unbind sees null rather than a stale view.
   */
  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvNameTopic = null;
    target.tvDateTopic = null;
    target.tvDeleteTopic = null;
    target.tvContentTopic = null;
    target.gvImageTopic = null;
    target.tvPraiseInclude = null;
    target.tvCommentInclude = null;
  }
}
