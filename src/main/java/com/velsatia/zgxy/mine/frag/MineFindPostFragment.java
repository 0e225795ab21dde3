/*
 * Lists post relations with no tag filter, using the attention adapter with the DEPART type.
 * initData shows the loading view, builds the adapter over mRelationList and requests the first
 * page. The page value lives on the action object and is set by refresh and load-more. The success
 * callback ends the refresh first; then, only for a zero response code, it clears the list on page
 * 1 and appends the returned rows.
 */
package com.velsatia.zgxy.mine.frag;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.List;

public class MineFindPostFragment extends BaseFragmentWithList {

	private IMineActionImpl mActionImpl;

	private List<MineRelationEntity> mRelationList;
	private MineAttentionAdapter mAdapter;

	@Override
	public void initData() {
		showLoading();
		mActionImpl = new IMineActionImpl(getContext());
		mRelationList = new ArrayList<>();
		mAdapter = new MineAttentionAdapter(mActionImpl, getContext(),
				mRelationList, "DEPART");
		setAdapter(mAdapter);
		getData();
	}

	private void getData() {

		showProgressDialog(R.string.alert_load_ing);
		mActionImpl.getFindPostList(new IApiCallbackListener<MineAttentionApiResponse>() {

			@Override
			public void onSuccess(MineAttentionApiResponse response) {
				refreshComplete();

				if (response.getCode() == 0) {

					if (mActionImpl.page == 1) {
						mRelationList.clear();
					}
					List<MineRelationEntity> mineRelationEntities = response
							.getRelationList();
					if (mineRelationEntities != null
							&& mineRelationEntities.size() > 0) {
						mRelationList.addAll(mineRelationEntities);
					}
					// An empty merged list leaves the loading view up instead of showing content.
					if (mRelationList.size() > 0) {
						showContent();
					} else {
						showLoading();
					}
					mAdapter.notifyDataSetChanged();
				}
				dismissDialog();
			}

			@Override
			public void onFailure(String code, String message) {
				// Page 1 is never lowered, so a failed first load leaves the counter at 1.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				refreshComplete();
				dismissDialog();
			}
		});

	}

	@Override
	public void onWidgetClick(View v) {

	}

	@Override
	public void onRefresh() {

		// Resetting to 1 makes the next successful response replace every row instead of
		// appending.
		mActionImpl.page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {

		// The page goes up before the call and is rolled back on failure.
		mActionImpl.page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

	}

}
