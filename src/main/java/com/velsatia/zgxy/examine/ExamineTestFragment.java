/*
 * Shows a paged, pull-to-refresh list of tests for the currently selected project, and opens the
 * detail screen for a tapped item. A single page counter drives paging. Refresh sets it to 1,
 * load-more increments it, and a failed request steps it back. Each request copies the counter
 * into ExamineActionImpl.page before the call. Results either replace or extend one list that the
 * adapter shares. A sticky ProjectMsgEvent restarts loading from page 1. newInstance stores the
 * course type argument under AppConstants.INTENT_STUDY_COURSETYPE.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.adapter.ExamineTestAdapter;
import com.velsatia.zgxy.model.api.ExamineTestListApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试-测试列表
 */
public class ExamineTestFragment extends BaseFragmentWithList {

    /**
     * One-based page number for the next request. It is copied into the action object just before
     * each call.
     */
    private int page = 1;

    private ExamineActionImpl mActionImpl;

    /**
     * The adapter holds this same list instance, so results are added to or cleared from it in
     * place, followed by notifyDataSetChanged.
     */
    private List<ExamineTestEntity> mTestEntityList;

    private ExamineTestAdapter mAdapter;

    public static ExamineTestFragment newInstance(String courseType) {
        ExamineTestFragment examineTestFragment = new ExamineTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
        examineTestFragment.setArguments(bundle);
        return examineTestFragment;
    }

    @Override
    public void initData() {
        showLoading();
        mActionImpl = new ExamineActionImpl(getContext());
        mTestEntityList = new ArrayList<>();
        mAdapter = new ExamineTestAdapter(getContext(), mTestEntityList);
        setAdapter(mAdapter);
        requestData();
        registerEventBus();
    }

    private void requestData() {
        if (mActionImpl == null) {
            mActionImpl = new ExamineActionImpl(getContext());
        }
        mActionImpl.page = page;
        showProgressDialog(R.string.alert_load_ing);
        // Uses the id of AppConstants.selectProjectEntity at the moment of the request, so that
        // entity must be set before any load.
        mActionImpl.getExamineTestList(AppConstants.selectProjectEntity.getId(), new IApiCallbackListener<ExamineTestListApiResponse>() {
            @Override
            public void onSuccess(ExamineTestListApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    List<ExamineTestEntity> testList = response.getTestList();
                    // Page 1 replaces the list and later pages append to it. For example, with 20
                    // items loaded, a page 2 that returns 10 items leaves 30.
                    if (page == 1) {
                        mTestEntityList.clear();
                    }
                    if (testList != null && testList.size() > 0) {
                        mTestEntityList.addAll(testList);
                    }

                    // An empty result does not call showContent, so the empty view set earlier
                    // stays on screen.
                    if (mTestEntityList.size() > 0) {
                        showContent();
                    }

                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                refreshComplete();
                // Undoes the increment from onLoadMore so the same page is asked for again next
                // time. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                dismissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is moved back on failure, so a failed
        // load retries that page on the next attempt.
        page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions past the data, such as a row the list shows beyond the loaded items.
        if (position >= mTestEntityList.size()) {
            return;
        }

        Intent intent = new Intent(getContext(), ExamineTestDetailActivity.class);
        intent.putExtra("moduleId", mTestEntityList.get(position).getModuleId());
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * Being sticky, this also runs on registration if such an event was posted earlier, which
     * starts another page-1 request right after the one in initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent projectMsgEvent) {
        MyLog.e(Integer.valueOf(projectMsgEvent.getProjectId()));
        // The loading view is shown only when the event names a project other than the selected
        // one. The page reset and reload happen in both cases.
        if (projectMsgEvent.getProjectId() != AppConstants.selectProjectEntity.getId()) {
            showLoading();
        }
        page = 1;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, matching registration in initData, so no events arrive while
        // the fragment has no view.
        unregisterEventBus();
    }
}
