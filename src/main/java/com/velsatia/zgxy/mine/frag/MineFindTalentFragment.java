/*
 * Lists talent relations for one tag, which arrives through the argument bundle built by
 * newInstance. initData reads the tag while tolerating a missing bundle, builds the attention
 * adapter over mRelationList and starts the first load. getData builds one callback and hands it
 * to one of two requests, chosen by the tag id, so both requests follow the same merge rules. On a
 * zero code, page 1 replaces the list and later pages append. Paging is held in the action
 * object's page field, which refresh and load-more move.
 */
package com.velsatia.zgxy.mine.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.utils.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineFindTalentFragment extends BaseFragmentWithList {

	private IMineActionImpl mActionImpl;

	private TagEntity mTabTag;

	private List<MineRelationEntity> mRelationList;
	private MineAttentionAdapter mAdapter;

	public static MineFindTalentFragment newInstance(TagEntity tag) {

		MineFindTalentFragment fragment = new MineFindTalentFragment();
		if (tag != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(AppConstants.ACTIVITY_TYPE, tag);
			fragment.setArguments(bundle);
		}

		return fragment;
	}

	@Override
	public void initData() {
		showLoading();
		// Without a bundle the tag stays null, and getData then only ends the refresh.
		Serializable serializable = getArguments() == null ? null
				: getArguments().getSerializable(AppConstants.ACTIVITY_TYPE);
		if (serializable != null && serializable instanceof TagEntity) {
			mTabTag = (TagEntity) serializable;

		}
		mActionImpl = new IMineActionImpl(getContext());
		mRelationList = new ArrayList<>();
		mAdapter = new MineAttentionAdapter(mActionImpl, getContext(),
				mRelationList, "DEPART");
		setAdapter(mAdapter);
		getData();
	}

	private void getData() {

		if (mTabTag == null) {
			refreshComplete();
			return;
		}

		showProgressDialog(R.string.alert_register_ing);

		// Shared by both request paths below, so merging, switching views and rolling back the
		// page work the same way for each.
		IApiCallbackListener<MineAttentionApiResponse> listener = new IApiCallbackListener<MineAttentionApiResponse>() {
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
				// Undoes the load-more step. For example, a failed page 4 sets the counter back to
				// 3, while page 1 stays at 1.
				if (mActionImpl.page > 1) {
					mActionImpl.page--;
				}
				refreshComplete();
				dismissDialog();
			}
		};
		// tag id 0 stands for the recommended talents
		int tagType = mTabTag.getTagId();
		if (tagType == 0) {
			mActionImpl.getRecommendTalentList(listener);
		} else {
			// Any other id is sent as decimal text, so 7 becomes "7".
			mActionImpl.getFindTalentList(Integer.toString(tagType), listener);
		}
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

		mActionImpl.page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {

	}
}
