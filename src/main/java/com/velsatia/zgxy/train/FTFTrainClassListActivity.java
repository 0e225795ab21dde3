/*
 * Shows the paged list of open training classes, with a search button in the top bar. initData
 * builds the list and loads page 1. onRefresh resets mActionImpl.page to 1 and onLoadMore
 * increments it before each request. Tapping an enrolled class opens its detail page for a result;
 * onActivityResult writes a returned enrollment status back into that row.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.api.FTFTrainClassListApiResponse;
import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainClassListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 面授培训列表页面
 *
 */
public class FTFTrainClassListActivity extends BaseActivityWithTopList {
	/**
	 * Serves both as the request code here and as the result code FTFTrainClassIntroActivity sets,
	 * which onActivityResult matches.
	 */
	public static final int RESULT_STATE_CODE = 401;

	private List<FTFCourseListEntity> mListData; // 列表集合
	private FTFTrainClassListAdapter mAdapter;
	private FTFTrainActionImpl mActionImpl;

	/**
	 * Passed unchanged as the second argument of every getTrainClassList call.
	 */
	private int mCompulsory = 2;

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {

			@Override
			public void onTopClickListener() {
				startActivity(new Intent(FTFTrainClassListActivity.this, SearchModuleActivity.class)
						.putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_TRAIN));
			}
		};
	}

	@Override
	public void initData() {
		setTopBarBackText(R.string.main_back);
		setTopBarTitle("开放报名培训班");
		setTopRight1Img(R.drawable.search_white, R.dimen.common_measure_22dp, R.dimen.common_measure_22dp);
		mActionImpl = new FTFTrainActionImpl(getApplicationContext());
		mListData = new ArrayList<>();
		mLoadMoreListView.setDividerHeight(0);
		mAdapter = new FTFTrainClassListAdapter(FTFTrainClassListActivity.this, mListData);
		mLoadMoreListView.setAdapter(mAdapter);
		requestData();
	}

	private void requestData() {
		showProgressDialog(R.string.alert_load_ing);
		// The empty string sends no keyword; paging comes from mActionImpl.page.
		mActionImpl.getTrainClassList("", mCompulsory, new IApiCallbackListener<FTFTrainClassListApiResponse>() {

			@Override
			public void onSuccess(FTFTrainClassListApiResponse model) {
				refreshComplete();
				if (model.getCode() == 0) {
					// Page 1 replaces the list, so a refresh does not stack duplicates on the old
					// rows.
					if (mActionImpl.page == 1) {
						mListData.clear();
						mAdapter.notifyDataSetChanged();
					}
					List<FTFCourseListEntity> data = model.getCourseList();
					if (data != null && data.size() > 0) {
						mListData.addAll(data);
						showContent();
						mAdapter.notifyDataSetChanged();
					}
				}

				dismissDialog();
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				// Stepping back lets the next load-more retry the failed page; page 1 is never
				// lowered.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				refreshComplete();
				dismissDialog();
			}
		});
	}

	@Override
	public void onWidgetClick(View view) {
	}

	/**
	 * StartActivityForResult 接收返回值的结果方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_STATE_CODE && data != null) {
			String status = data.getStringExtra("enrollStatus");
			// -1 when no position came back; the range check then skips the update.
			int position = data.getIntExtra("position", -1);
			// Also ignores stale positions after a refresh shrank the list, e.g. position 5 with 3
			// rows.
			if (position >= 0 && position < mListData.size()) {
				mListData.get(position).setEnrollStatus(status);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		mActionImpl.page = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		mActionImpl.page++;
		requestData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Drops taps that come too soon after the previous one, so the page is not opened twice.
		if (AppUtil.isFastClick()) {
			return;
		}

		FTFCourseListEntity obj = mListData.get(position);
		if ("ENROLLED".equals(obj.getEnrollStatus())) {
			Intent data = new Intent(getApplicationContext(), FTFTrainClassDetailActivity.class);
			data.putExtra(AppConstants.ACTIVITY_ID, obj.getCourseId());
			// The row position goes along so a returned result can update this same row.
			data.putExtra("position", position);
			startActivityForResult(data, RESULT_STATE_CODE);
		} else {
			// Only ENROLLED classes open their detail page; every other status just shows this
			// message.
			ToastUtil.showToast(getBaseContext(), "对不起，该培训班未开放报名，暂不能参加");
		}
	}

}
