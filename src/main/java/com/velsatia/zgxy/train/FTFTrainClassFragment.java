/*
 * Top-level training tab. It shows a search button instead of a back button and embeds the
 * training class list fragment in its content container.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.view.View;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithTop;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.utils.AppConstants;

public class FTFTrainClassFragment extends BaseFragmentWithTop {

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.include_content_fl;
	}

	@Override
	public void initWidget() {
		// Hidden because this fragment is a tab page, not a screen pushed on top of another.
		setTopBarBackVisible(false);
		setTopRight1Img(R.drawable.search_white, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
		setTopBarTitle(R.string.train_list_title);
	}

	@Override
	protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {

			@Override
			public void onTopClickListener() {
				// This is the same search type FTFTrainClassListActivity passes, so both open the
				// same search mode.
				startActivity(new Intent(getContext(), SearchModuleActivity.class)
						.putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_TRAIN));
			}
		};
	}

	@Override
	public void initData() {
		// The list fragment is placed into include_content_fl, the container from this fragment's
		// own layout.
		showFragment(FTFTrainClassListFragment.newInstance("", 2), R.id.include_content_fl);
	}

	@Override
	public void onWidgetClick(View view) {

	}

}
