/*
 * Binds the four header and tab views of FTFTrainClassDetailActivity to its fields by resource id,
 * and clears them again on unbind.
 */
package com.velsatia.zgxy.train;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class FTFTrainClassDetailActivity$$ViewBinder<T extends FTFTrainClassDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from the
		// layout, so each bound view must exist.
		view = finder.findRequiredView(source, R.id.tv_name_train, "field 'mTvNameTrain'");
		target.mTvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'mTvNameTrain'");
		view = finder.findRequiredView(source, R.id.iv_train_img, "field 'mIvTrainImg'");
		target.mIvTrainImg = finder.castView(view, R.id.iv_train_img, "field 'mIvTrainImg'");
		view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mTabPagerTrain'");
		target.mTabPagerTrain = finder.castView(view, R.id.pager_tabs, "field 'mTabPagerTrain'");
		view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContentTrain'");
		target.mVpContentTrain = finder.castView(view, R.id.vp_context, "field 'mVpContentTrain'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to the views once they are unbound.
		target.mTvNameTrain = null;
		target.mIvTrainImg = null;
		target.mTabPagerTrain = null;
		target.mVpContentTrain = null;
	}
}
