/*
 * Connects the home header's views to a HomeFragment.ViewHolder. bind resolves eleven ids from the
 * inflated header and casts each view to its field's type, and unbind nulls the same eleven
 * fields. HomeFragment.initHeadView builds the holder right after inflating main_home_head, so
 * that layout must contain every id used here.
 */
package com.velsatia.zgxy.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.AutoTextView;
import com.velsatia.zgxy.utils.widget.convenientbanner.ConvenientBanner;

public class HomeFragment$ViewHolder$$ViewBinder<T extends HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view of the wrong class, raises
   * IllegalStateException naming the field, and that aborts initHeadView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'homeLlBanner'");
    target.homeLlBanner = finder.castView(view, R.id.ll_banner, "field 'homeLlBanner'");
    // The banner is cast to ConvenientBanner, and later home_atv_info is cast to AutoTextView,
    // both project widgets. The layout must declare these classes, or subclasses of them, under
    // these ids.
    view = finder.findRequiredView(source, R.id.home_bl_banner, "field 'homeBlBanner'");
    target.homeBlBanner = finder.castView(view, R.id.home_bl_banner, "field 'homeBlBanner'");
    view = finder.findRequiredView(source, R.id.home_recycle_bt, "field 'homeRecycleBt'");
    target.homeRecycleBt = finder.castView(view, R.id.home_recycle_bt, "field 'homeRecycleBt'");
    view = finder.findRequiredView(source, R.id.home_iv_newinfo, "field 'homeIvNewinfo'");
    target.homeIvNewinfo = finder.castView(view, R.id.home_iv_newinfo, "field 'homeIvNewinfo'");
    view = finder.findRequiredView(source, R.id.home_iv_rednew, "field 'homeIvRednew'");
    target.homeIvRednew = finder.castView(view, R.id.home_iv_rednew, "field 'homeIvRednew'");
    view = finder.findRequiredView(source, R.id.home_atv_info, "field 'homeAtvInfo'");
    target.homeAtvInfo = finder.castView(view, R.id.home_atv_info, "field 'homeAtvInfo'");
    view = finder.findRequiredView(source, R.id.home_iv_more, "field 'homeIvMore'");
    target.homeIvMore = finder.castView(view, R.id.home_iv_more, "field 'homeIvMore'");
    // These are the two "more" links and the two course containers. requestData later replaces
    // each container's child and toggles its visibility.
    view = finder.findRequiredView(source, R.id.home_tv_new_more, "field 'homeTvNewMore'");
    target.homeTvNewMore = finder.castView(view, R.id.home_tv_new_more, "field 'homeTvNewMore'");
    view = finder.findRequiredView(source, R.id.home_ll_new_course, "field 'homeLlNewCourse'");
    target.homeLlNewCourse = finder.castView(view, R.id.home_ll_new_course, "field 'homeLlNewCourse'");
    view = finder.findRequiredView(source, R.id.home_tv_recommended_more, "field 'homeTvRecommendMore'");
    target.homeTvRecommendMore = finder.castView(view, R.id.home_tv_recommended_more, "field 'homeTvRecommendMore'");
    view = finder.findRequiredView(source, R.id.home_ll_recommended_course, "field 'homeLlRecommendedCourse'");
    target.homeLlRecommendedCourse = finder.castView(view, R.id.home_ll_recommended_course, "field 'homeLlRecommendedCourse'");
  }

  /**
   * This nulls each field that bind set, releasing the header views from the holder.
   */
  @Override
  public void unbind(T target) {
    target.homeLlBanner = null;
    target.homeBlBanner = null;
    target.homeRecycleBt = null;
    target.homeIvNewinfo = null;
    target.homeIvRednew = null;
    target.homeAtvInfo = null;
    target.homeIvMore = null;
    target.homeTvNewMore = null;
    target.homeLlNewCourse = null;
    target.homeTvRecommendMore = null;
    target.homeLlRecommendedCourse = null;
  }
}
