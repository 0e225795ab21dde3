/*
 * Binds the five header views of ListHeadView.HeadViewHolder from a source view, looking each one
 * up by id and casting it to its field's type before storing it in the target. The unbind method
 * clears the same five fields. Every lookup is required, so the inflated layout must contain all
 * five ids.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class ListHeadView$HeadViewHolder$$ViewBinder<T extends ListHeadView.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if this id is absent, so a layout
    // missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_schoolmate_bj, "field 'ivSchoolmateBj'");
    // castView converts the found view to the field's declared type, such as ImageView here, and
    // names the field in its error if the types do not match.
    target.ivSchoolmateBj = finder.castView(view, R.id.iv_schoolmate_bj, "field 'ivSchoolmateBj'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.ll_add_share, "field 'llAddShare'");
    target.llAddShare = finder.castView(view, R.id.ll_add_share, "field 'llAddShare'");
    view = finder.findRequiredView(source, R.id.iv_add_share, "field 'ivAddShare'");
    target.ivAddShare = finder.castView(view, R.id.iv_add_share, "field 'ivAddShare'");
  }

  /**
   * Nulls the same five references that bind set, so the holder stops retaining the header views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivSchoolmateBj = null;
    target.tvUserName = null;
    target.civHeadImg = null;
    target.llAddShare = null;
    target.ivAddShare = null;
  }
}
