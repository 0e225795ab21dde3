/*
 * Binds the five view fields of GroupDiscoverAdapter's row holder by id and nulls them again on
 * unbind.
 */
package com.velsatia.zgxy.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class GroupDiscoverAdapter$ViewHolder$$ViewBinder<T extends GroupDiscoverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, with the quoted field named in the message.
   * castView converts each view to its field's type, such as CircleImageView for the avatar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_title_discover, "field 'tvTitleDiscover'");
    target.tvTitleDiscover = finder.castView(view, R.id.tv_title_discover, "field 'tvTitleDiscover'");
    view = finder.findRequiredView(source, R.id.tv_type_discover, "field 'tvTypeDiscover'");
    target.tvTypeDiscover = finder.castView(view, R.id.tv_type_discover, "field 'tvTypeDiscover'");
    view = finder.findRequiredView(source, R.id.tv_number_discover, "field 'tvNumberDiscover'");
    target.tvNumberDiscover = finder.castView(view, R.id.tv_number_discover, "field 'tvNumberDiscover'");
    view = finder.findRequiredView(source, R.id.tv_join_discover, "field 'tvJoinDiscover'");
    target.tvJoinDiscover = finder.castView(view, R.id.tv_join_discover, "field 'tvJoinDiscover'");
  }

  /**
   * Clears the same five fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvTitleDiscover = null;
    target.tvTypeDiscover = null;
    target.tvNumberDiscover = null;
    target.tvJoinDiscover = null;
  }
}
