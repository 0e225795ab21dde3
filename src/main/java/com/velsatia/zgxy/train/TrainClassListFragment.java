/*
 * Tab fragment that lists training classes, either the ones joined or all of them, depending on
 * the isMine argument, and filtered by a search string. Both values come from the arguments set in
 * newInstance. Paging works as in the list activity: the page field of TrainActionImpl is reset on
 * refresh, raised on load-more and lowered on failure. A MainSearchMsgEvent swaps in new search
 * text and reloads from page 1. The EventBus subscription is opened in initData and closed in
 * onDestroy.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.train.TrainActionImpl;
import com.velsatia.zgxy.model.api.TrainClassListApiResponse;
import com.velsatia.zgxy.model.app.train.CourseListEntity;
import com.velsatia.zgxy.train.adapter.TrainClassListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab - 培训班
 */

public class TrainClassListFragment extends BaseFragmentWithList {

	/**
	 * Used as the request code when opening a class screen.
	 */
	public static final int	RESULT_STATE_CODE	= 401;

	private TrainActionImpl		mActionImpl;
	private TrainClassListAdapter	mAdapter;
	private List<CourseListEntity>	mListData;
	private boolean				isMine;
	/**
	 * Starts as the searchContent argument and is replaced by each MainSearchMsgEvent.
	 */
	private String				searchContent;

	/**
	 * 
	 * @param isMine
	 *        true:已参加的培训班
	 * @param searchStr
	 *        搜索内容
	 */
	public static TrainClassListFragment newInstance(boolean isMine , String searchStr) {
		TrainClassListFragment f = new TrainClassListFragment();
		// Keeping the values in the arguments Bundle lets Android restore them when it recreates
		// the fragment.
		Bundle b = new Bundle();
		b.putString("searchContent" , searchStr);
		b.putBoolean("isMine" , isMine);
		f.setArguments(b);
		return f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.include_ptr_list;
	}

	@Override
	public void initData() {
		registerEventBus();
		// Assumes the fragment was made through newInstance; a missing isMine defaults to false.
		searchContent = getArguments().getString("searchContent");
		isMine = getArguments().getBoolean("isMine" , false);

		this.mActionImpl = new TrainActionImpl(getContext());
		this.mListData = new ArrayList<CourseListEntity>();
		// 设置分隔线高度
		mLoadMoreListView.setDividerHeight(0);
		mLoadMoreListView.setOnItemClickListener(this);
		this.mAdapter = new TrainClassListAdapter(getContext() , mListData);
		// 设置列表适配器
		setAdapter(mAdapter);
		// 加载第一页数据
		onRefresh();
	}

	private void requestData() {
		// isMine and searchContent are read at each call, so after a search event every later page
		// uses the new text.
		this.mActionImpl.getTrainClassList(isMine , searchContent , new IApiCallbackListener<TrainClassListApiResponse>() {
			@Override
			public void onSuccess(TrainClassListApiResponse response) {
				refreshComplete();
				if (response.getCode() == 0) {
					// Clears only on a successful page-1 response, so a failed search leaves the
					// previous rows showing.
					if (mActionImpl.page == 1) {
						mListData.clear();
					}

					List<CourseListEntity> mList = response.getCourseList();
					if (mList != null && mList.size() > 0) {
						mListData.addAll(mList);
					}
					notifyDataSetChanged();
				}
				dismissDialog();
			}

			@Override
			public void onFailure(String errorCode , String errorMessage) {
				// A failed load-more puts the page back, so the next attempt asks for the same
				// page again.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				// 刷新出错
				refreshComplete();
				dismissDialog();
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
		this.mActionImpl.page++;
		requestData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateSearch(MainSearchMsgEvent event) {
		// Resets to page 1, so a successful response replaces the whole list with the new results.
		searchContent = event.getSearchContent();
		onRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerEventBus in initData so no search events reach a destroyed fragment.
		unregisterEventBus();
	}

	@Override
	public void onWidgetClick(View paramView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
		// Positions at or past the end of mListData are ignored.
		if (position < mListData.size()) {
			CourseListEntity entity = mListData.get(position);

			Class targetClass;
			// Any status other than "ENROLLED", including null, opens the intro screen.
			if ("ENROLLED".equals(entity.getEnrollStatus())) {
				targetClass = TrainClassDetailActivity.class;
			} else {
				targetClass = TrainClassIntroActivity.class;
			}
			Intent intent = new Intent(getContext() , targetClass);
			intent.putExtra(AppConstants.ACTIVITY_ID , entity.getCourseId());// 课程id
			intent.putExtra("position" , position);// 位置
			startActivityForResult(intent , RESULT_STATE_CODE);
		}
	}

}
