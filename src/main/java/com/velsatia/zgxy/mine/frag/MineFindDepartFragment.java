/*
 * Lists department relations with no tag filter, reusing the attention adapter with the DEPART
 * type. Paging lives in the action object's page field: refresh sets it to 1 and load-more raises
 * it. The success callback clears the list only when that page is 1, then appends the returned
 * rows. initData shows the loading view first and then starts the first request.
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

public class MineFindDepartFragment extends BaseFragmentWithList {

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

		showProgressDialog(R.string.alert_register_ing);
		mActionImpl.getFindDepartList(new IApiCallbackListener<MineAttentionApiResponse>() {

			@Override
			public void onSuccess(MineAttentionApiResponse response) {

				refreshComplete();

				if (response.getCode() == 0) {

					// A first page replaces the rows, and later pages are appended after the rows
					// already shown.
					if (mActionImpl.page == 1) {
						mRelationList.clear();
					}
					List<MineRelationEntity> mineRelationEntities = response
							.getRelationList();
					if (mineRelationEntities != null
							&& mineRelationEntities.size() > 0) {
						mRelationList.addAll(mineRelationEntities);
					}
					// If no rows remain after the merge, the loading view stays up instead of
					// empty content.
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
				// Page 1 is kept as it is, and higher pages drop by one. For example, after a
				// failed page 3 the counter is back at 2, so the next load-more asks for page 3
				// again.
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

		mActionImpl.page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {

		// The page is bumped before the request and is stepped back if it fails.
		mActionImpl.page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

	}

}
