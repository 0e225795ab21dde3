/*
 * Shows a paged list of collected notes for one tag inside the shared list fragment base. The tag
 * comes in through the argument bundle that newInstance builds, and initData reads it once.
 * initData also builds the adapter over mNoteList and starts the first load. Refresh resets page
 * to 1 and load-more raises it, and getData copies that value into the action object before each
 * request. Tapping a row opens the note detail screen for a result, but only when the permission
 * check passes.
 */
package com.velsatia.zgxy.mine.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.MineNoteDetailActivity;
import com.velsatia.zgxy.mine.adapter.MineNoteAdapter;
import com.velsatia.zgxy.model.api.MineCollectNoteApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.JumpPermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineCollectNoteFragment extends BaseFragmentWithList {

	private IMineActionImpl mActionImpl;

	private TagEntity mTabTag;

	private List<MineNoteEntity> mNoteList;
	private MineNoteAdapter mAdapter;

	/**
	 * Page to request next. It starts at 1, and page 1 tells the success callback to clear the
	 * list before it adds rows.
	 */
	private int page = 1;

	public static MineCollectNoteFragment newInstance(TagEntity tag) {

		MineCollectNoteFragment fragment = new MineCollectNoteFragment();
		if (tag != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(AppConstants.ACTIVITY_TYPE, tag);
			fragment.setArguments(bundle);
		}

		return fragment;
	}

	@Override
	public void initData() {

		Serializable serializable = getArguments().getSerializable(
				AppConstants.ACTIVITY_TYPE);
		// Anything other than a TagEntity is ignored, which leaves mTabTag null, so getData only
		// ends the refresh.
		if (serializable != null && serializable instanceof TagEntity) {
			mTabTag = (TagEntity) serializable;
		}

		mActionImpl = new IMineActionImpl(getContext());
		mNoteList = new ArrayList<>();
		mAdapter = new MineNoteAdapter(getContext(), mNoteList);
		setAdapter(mAdapter);
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {

		if (mTabTag == null) {
			refreshComplete();
			return;
		}

		showProgressDialog(R.string.alert_register_ing);
		// The action object keeps its own page value, so this fragment's counter is copied into it
		// before each request.
		mActionImpl.page = page;
		mActionImpl.getCollectNoteList(mTabTag.getTagId(), "",
				new IApiCallbackListener<MineCollectNoteApiResponse>() {

					@Override
					public void onSuccess(MineCollectNoteApiResponse response) {

						if (response.getCode() == 0) {
							List<MineNoteEntity> collectList = response
									.getCollectList();

							if (page == 1) {
								mNoteList.clear();
							}

							if (collectList != null && collectList.size() > 0) {
								mNoteList.addAll(collectList);
								mAdapter.notifyDataSetChanged();
							}

						}
						// This runs even when the response code is non-zero, so an empty list
						// falls back to the loading view rather than showing content.
						if (mNoteList.size() > 0) {
							showContent();
						} else {
							showLoading();
						}

						dismissDialog();
						refreshComplete();

					}

					@Override
					public void onFailure(String code, String message) {
						// Undoes the increment from onLoadMore so the next load-more asks for the
						// same page again. For example, a failed page 3 returns the counter to 2,
						// while page 1 is never lowered.
						if (page > 1) {
							page--;
						}
						dismissDialog();
						refreshComplete();
					}
				});

	}

	@Override
	public void onWidgetClick(View v) {

	}

	@Override
	public void onRefresh() {

		page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {

		page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		// Taps at positions beyond the loaded notes are ignored.
		if (position >= mNoteList.size()) {
			return;
		}
		MineNoteEntity note = mNoteList.get(position);
		if (JumpPermissionUtil.getNotePermission(getContext(), note)) {
			Intent intent = new Intent(getContext(), MineNoteDetailActivity.class);
			intent.putExtra("noteId", note.getNoteId());
			intent.putExtra("position", position);
			// Only an isAuthor value of exactly 1 is passed on as true.
			intent.putExtra("isAuthor", note.getIsAuthor() == 1 );
			startActivityForResult(intent, MineNoteDetailActivity.RESULT_STATE_CODE);
		}

	}

}
