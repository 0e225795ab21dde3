/*
 * Lists expert relations filtered by one tag, which newInstance passes in through the argument
 * bundle. initData shows the loading view, reads the tag while allowing for a missing bundle,
 * builds the attention adapter over mRelationList and starts the first load. getData sends the tag
 * id as a decimal string and merges the results by the action object's page: page 1 replaces the
 * list and later pages append. Refresh and load-more only move that page value and call getData
 * again.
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

public class MineFindExportFragment extends BaseFragmentWithList {

	private IMineActionImpl mActionImpl;

	private TagEntity mTabTag;

	private List<MineRelationEntity> mRelationList;
	private MineAttentionAdapter mAdapter;

	public static MineFindExportFragment newInstance(TagEntity tag) {

		MineFindExportFragment fragment = new MineFindExportFragment();
		// With a null tag no arguments are attached, and initData then finds no tag.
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
		Bundle args = getArguments();
		// A fragment created without arguments yields null here instead of throwing.
		Serializable serializable = args != null ? args.getSerializable(
				AppConstants.ACTIVITY_TYPE) : null;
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

		// With no tag, nothing is requested, but refreshComplete still runs so the refresh state
		// ends even though no call is made.
		if (mTabTag == null) {
			refreshComplete();
			return;
		}

		showProgressDialog(R.string.alert_load_ing);

		// The tag id is sent as text, so tag id 12 becomes "12".
		mActionImpl.getFindExpertList(Integer.toString(mTabTag.getTagId()),
				new IApiCallbackListener<MineAttentionApiResponse>() {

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
							// If the merged list is empty, the loading view stays visible.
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
						// Rolls back the increment from onLoadMore. For example, a failed page 2
						// returns the counter to 1, and page 1 itself is never lowered.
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

		mActionImpl.page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

	}
}
