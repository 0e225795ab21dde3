/*
 * Shows a paged list of questions filtered by a type string, fetching each page through
 * AskActionImpl and merging results in one shared callback. The type comes from the arguments in
 * initData, and the filter dialog can change it later. requestData picks the fetch for the current
 * type. The page counter on mAskAction is reset by onRefresh, raised by onLoadMore and lowered
 * again on failure. onResume and sticky save events both reload from page 1, and two floating
 * buttons open the filter dialog and the ask screen.
 */
package com.velsatia.zgxy.interaction.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.AskQuestionActivity;
import com.velsatia.zgxy.ask.adapter.AskListAdapter;
import com.velsatia.zgxy.base.app.BaseFragmentWithListFab;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.interaction.adapter.AskDialogListViewAdapter;
import com.velsatia.zgxy.model.api.AskQuestionListApiResponse;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.eventbus.AskSaveMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答疑列表
 */
public class NewAskListFragment extends BaseFragmentWithListFab
{
	@Bind(R.id.imgbtn_ask_menu)
	protected ImageButton mImgBtnMenu;
	@Bind(R.id.imgbtn_ask_question)
	protected ImageButton mImgBtnQuestion;

	private AskListAdapter mAskListAdapter;
	private AskActionImpl mAskAction;
	private List<KnowQuestionEntity> mKnowQuestionList;
	private String type, searchContent;

	/**
	 * onSuccess clears the list only for page 1, so a refresh replaces all rows and later pages
	 * append; for example, page 2 with 10 rows takes the list from 20 to 30 rows. Both size
	 * branches call showContent.
	 */
	private IActionCallbackListener mActionCallbackListener = new IActionCallbackListener<AskQuestionListApiResponse>()
	{

		@Override
		public void onSuccess(AskQuestionListApiResponse response, Object... args)
		{
			if (mAskAction.page == 1)
			{
				mKnowQuestionList.clear();
			}

			mKnowQuestionList.addAll(response.getKnowQuestionList());
			if (mKnowQuestionList.size() > 0)
			{
				showContent();
			} else
			{
				showContent();
			}

			mAskListAdapter.notifyDataSetChanged();
			refreshComplete();
		}

		@Override
		public void onFailure(String errorCode, String message)
		{
			// Undoing the increment from onLoadMore makes the next load retry the same page; page
			// 1 is never lowered.
			if (mAskAction.page > 1)
			{
				mAskAction.page--;
			}
			refreshComplete();
		}
	};

	/**
	 * searchContent is read only when type is "ASK_TYPE_SEARCH"; for any other type it is ignored.
	 */
	public static NewAskListFragment newInstance(String type, String searchContent)
	{
		NewAskListFragment fragment = new NewAskListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("searchContent", searchContent);
		fragment.setArguments(bundle);
		return fragment;
	}
	public static NewAskListFragment newInstance(String type)
	{
		NewAskListFragment fragment = new NewAskListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can arrive before the views are bound, so it returns early while the bound
		// fields are still null.
		if (mImgBtnMenu==null) {
			return;
		}
		if (isVisibleToUser) {
			mImgBtnQuestion.setVisibility(View.VISIBLE);
			mImgBtnMenu.setVisibility(View.VISIBLE);
		}else {
			mImgBtnQuestion.setVisibility(View.GONE);
			mImgBtnMenu.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void initWidget()
	{
		super.initWidget();
		
		mImgBtnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createDialog();
			}
		});
		
		mImgBtnQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), AskQuestionActivity.class));
			}
		});
	}

	@Override
	public void initData()
	{
		//注册EventBus
		registerEventBus();

		// The list and adapter are created before the action and the first request, because the
		// callback writes to both.
		type = getArguments().getString("type");

		mKnowQuestionList = new ArrayList<>();
		mAskListAdapter = new AskListAdapter(getContext(), mKnowQuestionList);
		setAdapter(mAskListAdapter);

		//action
		mAskAction = new AskActionImpl(getContext());

		//请求数据
		requestData();
	}

	private void requestData()
	{
		// For a type matching none of these strings, no request is made, so neither callback runs
		// and refreshComplete is not reached.
		if ("ALL".equals(type)) // 所有问题
		{
			mAskAction.getKnowQuestionListForAll(mActionCallbackListener);
		} else if ("MYPROVIDE".equals(type)) // 我提出的问题
		{
			mAskAction.getKnowQuestionListForMyProvide(mActionCallbackListener);
		} else if ("MYANSWER".equals(type)) // 我的回答
		{
			mAskAction.getKnowQuestionListForMyAnswer(mActionCallbackListener);
		} else if ("SOLVED".equals(type)) // 已解决问题
		{
			mAskAction.getKnowQuestionListForSolved(mActionCallbackListener);
		} else if ("PENDING".equals(type)) // 待解决问题
		{
			mAskAction.getKnowQuestionListForPending(mActionCallbackListener);
		} else if ("ASK_TYPE_SEARCH".equals(type)) // 搜索问题
		{
			searchContent = getArguments().getString("searchContent");

			mAskAction.getKnowQuestionListForSearch(searchContent, mActionCallbackListener);
		}
	}

	@Override
	public void onWidgetClick(View v)
	{

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clicks at or past the end of the list are ignored, so get is never called with an index
		// out of range.
		if (position >= mKnowQuestionList.size())
		{
			return;
		}

		KnowQuestionEntity knowQuestionEntity = mKnowQuestionList.get(position);
		IntentJumpUtil.jumpAskInfoIntent(getContext(), knowQuestionEntity); //跳转到"问答详情"页面
	}

	@Override
	public void onRefresh()
	{
		//重置页码
		mAskAction.page = 1;
		requestData();
	}

	@Override
	public void onLoadMore()
	{
		// The page is raised before the request; onFailure lowers it again if the fetch fails.
		mAskAction.page++;
		requestData();
	}

	/**
	 * 有关问答录入回调
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onAskSaveMsgEventMain(AskSaveMsgEvent askSaveMsgEvent)
	{
		//重新拉取数据列表
		onRefresh();
	}

	/**
	 * This reloads from page 1, so rows of later pages are not added twice.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		// 重新拉取数据列表
		onRefresh();
	}
	

	/**
	 * Index of the chosen filter, 0 to 4, kept between dialog openings so the list scrolls to it
	 * again.
	 */
	int mCurrentType = 0 ;
	AlertDialog mAlertDialog ;
	AskDialogListViewAdapter mAdapter; 
	private void createDialog(){
		// The first five labels are the filter choices mapped in the switch below; the sixth is
		// the confirm row, which the adapter draws with its second layout.
		String[] askItems = new String[]{
				"全部","我的回答","我的提问",
				"未解决","已解决","确认"
		};
		mAdapter = new AskDialogListViewAdapter(getContext(), askItems);
		View mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.group_dialog, null);
		ListView dialogList = (ListView) mDialogView.findViewById(R.id.lv_group);
		dialogList.setAdapter(mAdapter);
		dialogList.setSelection(mCurrentType);
		
		mAlertDialog = new AlertDialog.Builder(getContext()).create();
		// The content view is set on the window after show so it replaces the dialog's own layout;
		// setLayout then sizes the window to 900 by 850 pixels.
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(mDialogView);
		mAlertDialog.getWindow().setLayout(900, 850);
		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on a choice only records it and redraws the icon; the dialog stays open
				// until the confirm row is tapped.
				if (position<5) {
					mCurrentType = position;
					mAdapter.setSelectedItem(position);
					mAdapter.notifyDataSetChanged();
					return;
				}else {
					
				// The switch follows the label order, not the order used in requestData; for
				// example, tapping "未解决" (index 3) and then confirm sets "PENDING".
				switch (mCurrentType) {
				case 0:
					type = "ALL";
					break;
				case 1:
					type = "MYANSWER";
					break;
				case 2:
					type = "MYPROVIDE";
					break;
				case 3:
					type = "PENDING";
					break;
				case 4:
					type = "SOLVED";
					break;
				}
				// A new filter loads from the first page.
				mAskAction.page = 1;
				requestData();
				// The dialog closes right after the request starts, without waiting for the
				// result.
				mAlertDialog.dismiss();
				}
			}
		});
	}

	
}
