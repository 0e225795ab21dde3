/*
 * Binds the four header views of the integral ranking screen from a layout onto an
 * IntegralHeadView holder, and clears them again in unbind. bind must run before the holder's
 * fields are read.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class MineIntegralActivity$IntegralHeadView$$ViewBinder<T extends MineIntegralActivity.IntegralHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so the header layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
    target.civHeadImg = finder.<CircleImageView>castView(view, R.id.civ_head_img, "field 'civHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_sum_integral, "field 'tvSumIntegral'");
    target.tvSumIntegral = finder.<TextView>castView(view, R.id.tv_sum_integral, "field 'tvSumIntegral'");
    view = finder.findRequiredView(source, R.id.view_integral_line, "field 'viewIntegralLine'");
    // The divider line is kept as a plain View, so no cast is needed.
    target.viewIntegralLine = view;
    view = finder.findRequiredView(source, R.id.tv_rank_integral, "field 'tvRankIntegral'");
    target.tvRankIntegral = finder.<TextView>castView(view, R.id.tv_rank_integral, "field 'tvRankIntegral'");
  }

  /**
   * Nulling the fields drops the holder's references to the header views.
   */
  @Override public void unbind(T target) {
    target.civHeadImg = null;
    target.tvSumIntegral = null;
    target.viewIntegralLine = null;
    target.tvRankIntegral = null;
  }
}
