/*
 * Shows notes that match a search text and reloads them whenever a search event arrives on the
 * event bus. newInstance stores the text in the arguments. initData registers for events and reads
 * the text; only when the text is non-empty does it set up the list view, adapter and item click
 * handler, then call onRefresh for the first page. Each request sends the current searchContent
 * with the action object's page: page 1 replaces the list and later pages append. The event
 * subscription is released in onDestroy.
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
import com.velsatia.zgxy.model.api.MineNoteApiResponse;
import com.velsatia.zgxy.model.app.mine.MineNoteEntity;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineNoteListFragment extends BaseFragmentWithList {

	private IMineActionImpl mActionImpl;

	private List<MineNoteEntity> mList;
	private MineNoteAdapter mAdapter;

	private String searchContent;

	public static MineNoteListFragment newInstance(String searchContent) {
		MineNoteListFragment fragment = new MineNoteListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("searchContent", searchContent);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initData() {

		// Registered before the early return below so that it always pairs with the unregister in
		// onDestroy.
		registerEventBus();

		searchContent = getArguments().getString("searchContent");

		// With empty search text, nothing is set up or loaded.
		if (StrUtil.isEmpty(searchContent)) {
			return;
		}

		showLoading();

		mLoadMoreListView.setDividerHeight(0);
		mLoadMoreListView
				.setBackgroundColor(getResources().getColor(R.color.color_F6F6F6));

		mActionImpl = new IMineActionImpl(getContext());
		mList = new ArrayList<>();
		mAdapter = new MineNoteAdapter(getContext(), mList);
		// The adapter and click listener are set on the list view directly rather than through
		// setAdapter.
		mLoadMoreListView.setAdapter(mAdapter);
		mLoadMoreListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {

						Intent intent = new Intent(getContext(),
								MineNoteDetailActivity.class);
						// The position indexes mList directly. The detail screen receives the note
						// id, its position, and whether isAuthor equals 1.
						MineNoteEntity entity = mList.get(position);
						intent.putExtra("noteId", entity.getNoteId());
						intent.putExtra("position", position);
						intent.putExtra("isAuthor", entity.getIsAuthor() == 1);
						startActivityForResult(intent, MineNoteDetailActivity.RESULT_STATE_CODE);
					}
				});

		onRefresh();

	}

	private void getData() {

		showProgressDialog(R.string.alert_load_ing);

		mActionImpl.getNoteList(searchContent,
				new IApiCallbackListener<MineNoteApiResponse>() {

					@Override
					public void onSuccess(MineNoteApiResponse response) {

						refreshComplete();

						if (response.getCode() == 0) {
							if (mActionImpl.page == 1) {
								mList.clear();
							}
							List<MineNoteEntity> list = response.getNoteList();
							if (list != null && list.size() > 0) {
								mList.addAll(list);
								mAdapter.notifyDataSetChanged();
							}
							if (mList.size() > 0) {
								showContent();
								mLoadMoreListView.setDividerHeight(0);
							} else {
								showLoading();
							}
						}

						dismissDialog();
					}

					@Override
					public void onFailure(String code, String message) {
						// For example, a failed page 2 sets the counter back to 1, while a failed
						// page 1 leaves it at 1.
						if (mActionImpl.page > 1) {
							mActionImpl.page--;
						}
						// The progress dialog is closed on failure too.
						refreshComplete();
						dismissDialog();
					}
				});
	}

	@Override
	protected int getLayoutId() {
		// Supplies its own list layout in place of the base class's.
		return R.layout.include_ptr_list;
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
		// The page is advanced before the call and stepped back when the call fails.
		mActionImpl.page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateSearch(MainSearchMsgEvent event) {
		searchContent = event.getSearchContent();
		onRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerEventBus call in initData so the bus stops delivering search
		// events to this destroyed fragment.
		unregisterEventBus();
	}

}
