/*
 * Shows pending group approval entries in a pull-to-refresh list. initData builds a
 * GroupApprovalAdapter around mPendingList and calls getData, which fetches the entries through
 * GroupActionImpl. Pull-to-refresh repeats that fetch, while load-more only ends the refresh
 * indicator.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupApprovalAdapter;
import com.velsatia.zgxy.model.api.GroupPendingApiResponse;
import com.velsatia.zgxy.model.app.group.GroupPendingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批列表
 */

public class GroupApprovalActivity extends BaseActivityWithTopList {

	List<GroupPendingEntity> mPendingList;
	private GroupApprovalAdapter mAdapter;
	private GroupActionImpl mActionImpl;

	@Override public void initData() {
		setTopBarTitle(R.string.group_popup_shenpi);
		mActionImpl=new GroupActionImpl(getApplicationContext());
		mPendingList=new ArrayList<>();
		// The adapter receives mPendingList itself; later updates change that list in place and
		// then call notifyDataSetChanged.
		mAdapter=new GroupApprovalAdapter(getWindow(),mPendingList,mActionImpl);
		setAdapter(mAdapter);
		getData();
	}

	private void getData(){
		showProgressDialog(R.string.alert_load_ing);
		mActionImpl.getGroupPendingList(new IApiCallbackListener<GroupPendingApiResponse>() {
			@Override public void onSuccess(GroupPendingApiResponse apiResponse) {
				if(apiResponse.getCode()==0){
					// The list is cleared only on code 0, so a failed or rejected refresh keeps
					// the previous rows.
					mPendingList.clear();
					List<GroupPendingEntity> mList=apiResponse.getPendingList();
					// An empty result clears the rows without calling showContent.
					if(mList!=null&&mList.size()>0) {
						showContent();
						mPendingList.addAll(mList);
					}
					mAdapter.notifyDataSetChanged();
				}
				// Both callbacks end the refresh indicator and close the progress dialog opened at
				// the start of getData.
				refreshComplete();
				dismissDialog();
			}

			@Override public void onFailure(String s, String s1) {
				refreshComplete();
				dismissDialog();
			}
		});
	}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override public void onWidgetClick(View v) {

	}

	/**
	 * 下拉刷新
	 */
	@Override public void onRefresh() {
		getData();
	}

	/**
	 * 上拉加载更多
	 */
	@Override public void onLoadMore() {
		// There is no paging, so the indicator is simply stopped to keep the list from staying in
		// a loading state.
		refreshComplete();
	}

	@Override protected int getTopBarId() {
		return R.layout.include_topbar_left;
	}
}
