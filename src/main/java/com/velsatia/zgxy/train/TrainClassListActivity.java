/*
 * Shows a paged list of training classes with a search button in the top bar. Pages come from
 * TrainActionImpl, and its public page field is the paging state shared by refresh, load-more and
 * the request callbacks: refresh sets it to 1, load-more raises it, and a failed request lowers it
 * again. Tapping a row opens the detail or intro screen for that class. A result coming back with
 * code 401 writes the returned enroll status into that row.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.train.TrainActionImpl;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.api.TrainClassListApiResponse;
import com.velsatia.zgxy.model.app.train.CourseListEntity;
import com.velsatia.zgxy.train.adapter.TrainClassListAdapter;
import com.velsatia.zgxy.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训班列表
 */
public class TrainClassListActivity extends BaseActivityWithTopList {

	/**
	 * Passed as the request code to startActivityForResult, and compared only against resultCode
	 * in onActivityResult, so the opened screen must return this same value as its result code.
	 */
	public static final int	RESULT_STATE_CODE	= 401;

	private TrainActionImpl		mActionImpl;
	private TrainClassListAdapter	mAdapter;
	/**
	 * The adapter is built on this same list, so rows are changed by mutating it and then calling
	 * notifyDataSetChanged.
	 */
	private List<CourseListEntity>	mListData;

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {
			@Override
			public void onTopClickListener() {
				// The search type (培训班) tells the search screen which module to search; the
				// activity itself always requests with an empty search string.
				startActivity(new Intent(TrainClassListActivity.this , SearchModuleActivity.class)
						.putExtra(AppConstants.INTENT_SEARCH_TYPE , AppConstants.INTENT_SEARCH_TRAIN1));
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode , int resultCode , Intent data) {
		super.onActivityResult(requestCode , resultCode , data);
		// requestCode is not checked. The -1 default and the bounds test skip a missing or
		// out-of-range position, such as position 5 when the list holds 3 rows.
		if (resultCode == RESULT_STATE_CODE) {
			if (data != null) {
				String enrollStatus = data.getStringExtra("enrollStatus");
				int position = data.getIntExtra("position" , -1);
				if (position >= 0 && position < mListData.size()) {
					mListData.get(position).setEnrollStatus(enrollStatus);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void initData() {
		setTopBarBackText(R.string.main_back);
		setTopBarTitle(R.string.train_list_title);
		setTopRight1Img(R.drawable.main_search_gray , R.dimen.common_measure_21dp , R.dimen.common_measure_21dp);

		// Built on the application context rather than on the activity.
		this.mActionImpl = new TrainActionImpl(this.getApplicationContext());
		this.mListData = new ArrayList<CourseListEntity>();
		// 设置分隔线高度
		mLoadMoreListView.setDividerHeight(0);
		this.mAdapter = new TrainClassListAdapter(this , mListData);
		// 设置列表适配器
		mLoadMoreListView.setAdapter(this.mAdapter);

		requestData();

	}

	private void requestData() {
		// Always passes false and an empty search string, so this screen never filters by the
		// isMine flag or by text.
		this.mActionImpl.getTrainClassList(false , "" , new IApiCallbackListener<TrainClassListApiResponse>() {
			@Override
			public void onSuccess(TrainClassListApiResponse response) {
				refreshComplete();
				if (response.getCode() == 0) {
					// The list is cleared only when a page-1 response succeeds, so the old rows
					// stay visible if a refresh fails.
					if (mActionImpl.page == 1) {
						mListData.clear();
					}

					List<CourseListEntity> mList = response.getCourseList();
					if (mList != null && mList.size() > 0) {
						mListData.addAll(mList);

						// showContent runs only when rows arrive; an empty page leaves the current
						// view state unchanged.
						showContent();
					}
					mAdapter.notifyDataSetChanged();
				}
				dismissDialog();
			}

			@Override
			public void onFailure(String errorCode , String errorMessage) {
				// The page never drops below 1, so a failed refresh stays on page 1.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				dismissDialog();
				// 刷新出错
				refreshComplete();
			}
		});
	}

	@Override
	public void onRefresh() {
		this.mActionImpl.page = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request and lowered again on failure, so a failed
		// load-more retries that page on the next attempt.
		this.mActionImpl.page++;
		requestData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
		CourseListEntity entity = mListData.get(position);
		
		Class targetClass;
		// Only the exact status "ENROLLED" opens the detail screen; any other status, including
		// null, opens the intro screen.
		if ("ENROLLED".equals(entity.getEnrollStatus())) {
			targetClass = TrainClassDetailActivity.class;
		} else {
			targetClass = TrainClassIntroActivity.class;
		}
		Intent intent = new Intent(getApplicationContext() , targetClass);
		intent.putExtra(AppConstants.ACTIVITY_ID , entity.getCourseId());// 课程id
		// The position travels to the opened screen so it can be returned under "position" and
		// matched in onActivityResult.
		intent.putExtra("position" , position);// 位置
		startActivityForResult(intent , RESULT_STATE_CODE);
	}

	@Override
	public void onWidgetClick(View paramView) {
	}
}
