/*
 * Shows a paged list of star teachers titled with the "OrgName" extra and opens a teacher's detail
 * page when a row is tapped. initData builds the list and adapter and loads page 1. The page
 * number is kept in mActionImpl.page: onRefresh sets it to 1 and onLoadMore raises it before
 * calling requestData. The response callback appends rows to the list the adapter reads.
 */
package com.velsatia.zgxy.teacher.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.teacher.TeacherActionImpl;
import com.velsatia.zgxy.model.app.teacher.StarTeacherListEntity;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.teacher.TeacherDetailActivity;
import com.velsatia.zgxy.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师工作室页面
 */
public class TeacherStarOrgListActivity extends BaseActivityWithTopList {

	/**
	 * The adapter is built over this same list, so changing it and calling notifyDataSetChanged is
	 * how rows reach the screen.
	 */
	private List<TeacherListEntity> mListData; // 列表集合
	private TeacherOrgListAdapter mAdapter;
	private TeacherActionImpl mActionImpl;
	private String orgName;

	@Override
	public void initData() {
		orgName = getIntent().getStringExtra("OrgName");
		setTopBarBackText(R.string.main_back);
		setTopBarTitle(orgName);
		mActionImpl = new TeacherActionImpl(getApplicationContext());
		mListData = new ArrayList<>();
		mLoadMoreListView.setDividerHeight(0);
		mAdapter = new TeacherOrgListAdapter(TeacherStarOrgListActivity.this, mListData);
		mLoadMoreListView.setAdapter(mAdapter);
		requestData();
	}

	/**
	 * Sends no page argument itself; the request uses whatever mActionImpl.page holds when it is
	 * called.
	 */
	private void requestData() {
		showProgressDialog(R.string.alert_load_ing);
		mActionImpl.getStarTeacherList(new IApiCallbackListener<StarTeacherListEntity>() {

			@Override
			public void onSuccess(StarTeacherListEntity model) {
				refreshComplete();
				if (model.getCode() == 0) {
					// On page 1 the old rows are dropped first, so a pull-to-refresh replaces the
					// list instead of adding duplicates after it.
					if (mActionImpl.page == 1) {
						mListData.clear();
						mAdapter.notifyDataSetChanged();
					}
					List<TeacherListEntity> teacherList = model.getTeacherList();
					// An empty or null page leaves the current rows and content state as they are.
					if (teacherList != null && teacherList.size() > 0) {
						mListData.addAll(teacherList);
						showContent();
						mAdapter.notifyDataSetChanged();
					}
				}

				dismissDialog();
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				refreshComplete();
				// The page number is stepped back so the next load-more asks for the same page
				// again; page 1 is never lowered, so it never drops to 0.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				dismissDialog();
			}
		});
	}

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	public void onWidgetClick(View view) {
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), TeacherDetailActivity.class);
		// The row position indexes mListData directly, the list the adapter shows.
		intent.putExtra(AppConstants.ACTIVITY_ID, mListData.get(position).getUserid());
		startActivity(intent);
	}

}
