/*
 * Binds the four row views of a MineIntegralAdapter.ViewHolder by looking them up by id under a
 * source view, and clears them again on unbind.
 */
package com.velsatia.zgxy.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class MineIntegralAdapter$ViewHolder$$ViewBinder<T extends MineIntegralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through findRequiredView and then castView; the quoted field name is passed
   * along so that a missing view or a view of the wrong type fails with a message that names that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.tvRankIntegral = finder.castView(view, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    view = finder.findRequiredView(source, R.id.civ_head_integral, "field 'civHeadIntegral'");
    target.civHeadIntegral = finder.castView(view, R.id.civ_head_integral, "field 'civHeadIntegral'");
    view = finder.findRequiredView(source, R.id.tv_name_integral, "field 'tvNameIntegral'");
    target.tvNameIntegral = finder.castView(view, R.id.tv_name_integral, "field 'tvNameIntegral'");
    view = finder.findRequiredView(source, R.id.tv_count_integral, "field 'tvCountIntegral'");
    target.tvCountIntegral = finder.castView(view, R.id.tv_count_integral, "field 'tvCountIntegral'");
  }

  /**
   * Nulls the same four fields that bind set, so the holder stops holding the row views.
   */
  @Override public void unbind(T target) {
    target.tvRankIntegral = null;
    target.civHeadIntegral = null;
    target.tvNameIntegral = null;
    target.tvCountIntegral = null;
  }
}
