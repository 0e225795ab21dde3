/*
 * Shows a paged list of training classes, filtered by a search keyword and a class type that come
 * from the fragment arguments, and fetches each page through FTFTrainActionImpl. onRefresh resets
 * the action's page counter to 1 and onLoadMore advances it. Both then go through requestData to
 * the one shared callback. That callback reads the same counter to decide whether to replace or
 * extend mListData, which the adapter displays. When the type is 0, search events from the main
 * screen replace the keyword and reload from page 1. Tapping a row opens the class detail only for
 * enrolled classes.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.model.api.FTFTrainClassListApiResponse;
import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainClassListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 培训班列表Fragment
 **/
public class FTFTrainClassListFragment extends BaseFragmentWithList {
    private FTFTrainClassListAdapter mAdapter;
    private List<FTFCourseListEntity> mListData;

    private String searchContent;   // 搜索关键词
    private FTFTrainActionImpl action;
    /**
     * Overwritten from the arguments in initData, so the default 2 only holds before that runs.
     */
    private int compulsory = 2;         // 培训班类型


    public static final int RESULT_STATE_CODE = 401; // 打开培训班详情的请求码

    /**
     * The keys stored here are read back in initData under the same names, so both places must
     * change together.
     */
    public static FTFTrainClassListFragment newInstance(String search, int compulsory) {
        FTFTrainClassListFragment fragment = new FTFTrainClassListFragment();
        Bundle args = new Bundle();
        args.putString("searchContent", search);
        args.putInt("compulsory", compulsory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Registered before the possible early return below; onDestroy unregisters it.
        registerEventBus();

        searchContent = getArguments().getString("searchContent");
        compulsory = getArguments().getInt("compulsory");
        // With no keyword and type 0, no action, list or adapter is set up and nothing is
        // requested.
        if (StrUtil.isEmpty(searchContent) && compulsory == 0) {
            return;
        }

        action = new FTFTrainActionImpl(getContext());

        mListData = new ArrayList<>();
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setOnItemClickListener(this);
        // The adapter wraps mListData itself, so the callback changes that list in place and then
        // notifies, rather than replacing it.
        mAdapter = new FTFTrainClassListAdapter(getContext(), mListData);
        setAdapter(mAdapter);
        // Going through onRefresh sets page 1, so the first response clears the new list before
        // filling it.
        onRefresh();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);

        action.getTrainClassList(searchContent, compulsory, apiCallbackListener);
    }


    @Override
    public void onRefresh() {
        action.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and rolled back on failure, so the next
        // load-more retries that page.
        action.page++;
        requestData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        // Only the type-0 list follows the main search box; lists of other types keep the keyword
        // from their arguments.
        if (compulsory == 0) {
            searchContent = event.getSearchContent();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or beyond the data size are ignored, so a tap on any row the list shows
        // beyond the data does nothing.
        if (position >= mListData.size()) {
            return;
        }
        FTFCourseListEntity entity = mListData.get(position);
        // 已报名
        if ("ENROLLED".equals(entity.getEnrollStatus())) {
            Intent intent = new Intent(getContext(), FTFTrainClassDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, entity.getCourseId());
            intent.putExtra("position", position);
            startActivityForResult(intent, RESULT_STATE_CODE);
        } else {
            ToastUtil.showToast(getContext(), "对不起，该培训班未开放报名，暂不能参加");
        }
    }

    // Api数据返回
    private IApiCallbackListener apiCallbackListener = new IApiCallbackListener<FTFTrainClassListApiResponse>() {

        @Override
        public void onSuccess(FTFTrainClassListApiResponse response) {
            // Ends the refresh or load-more state for every response code; a non-zero code leaves
            // the list unchanged.
            refreshComplete();
            if (response.getCode() == 0) {
                // Page 1 replaces the rows and later pages append; e.g. page 2 with 10 rows grows
                // a 10-row list to 20.
                if (action.page == 1) {
                    mListData.clear();
                }
                List<FTFCourseListEntity> courseList = response.getCourseList();
                if (courseList != null && courseList.size() > 0) {
                    mListData.addAll(courseList);
                }
                notifyDataSetChanged();
            }
            dismissDialog();
        }

        @Override
        public void onFailure(String code, String msg) {
            // Page 1 is never stepped back, so a failed refresh leaves the counter at 1 rather
            // than 0.
            if (action.page > 1) {
                action.page--;
            }
            refreshComplete();
            dismissDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
