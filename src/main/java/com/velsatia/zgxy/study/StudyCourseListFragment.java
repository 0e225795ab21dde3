/*
 * Shows one kind of course list, chosen by a course-type argument, in a pull-to-refresh list and
 * opens a tapped course in StudyInfoActivity. The factory methods store the type in the arguments,
 * and for searches also the query and an all-projects flag, which initData and requestData read
 * back. requestData picks the StudyActionImpl call that matches the type. Every call shares one
 * callback, which clears the list on page one and appends otherwise. Event bus messages drive
 * reloads: a project change reloads page one, and a search message reloads with new text only
 * after setSearch(true).
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.model.api.StudyCourseListApiResponse;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.adapter.StudyCourseListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCourseListFragment extends BaseFragmentWithList {

    private StudyActionImpl mIStudyAction;
    private StudyCourseListAdapter mAdapter;
    private List<CourseEntity> mCourseEntityList;
    private String courseType, searchContent;
    private boolean isSearch = false, isAll;


    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Used for the non-search types; no search text or flag is stored, so searchContent ends up
     * null and the all-projects flag reads false.
     */
    public static StudyCourseListFragment newInstance(String course){
        StudyCourseListFragment fragment = new StudyCourseListFragment();

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, course);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static StudyCourseListFragment newInstance(String course, String searchContent, boolean searchAll){
        StudyCourseListFragment fragment = new StudyCourseListFragment();

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, course);
        bundle.putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, searchContent);
        bundle.putBoolean(AppConstants.INTENT_STUDY_SEARCHALL, searchAll);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance; the flag is a plain field rather than
     * an argument, so it is not stored in the bundle.
     */
    public StudyCourseListFragment setSearch(boolean isSearch){
        this.isSearch = isSearch;

        return this;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showLoading();
        // The registration made here is removed by unregisterEventBus in onDestroy.
        registerEventBus();
    }

    @Override
    public void initData() {
        courseType = getArguments().getString(AppConstants.INTENT_STUDY_COURSETYPE);
        mCourseEntityList = new ArrayList<CourseEntity>();
        mAdapter = new StudyCourseListAdapter(getContext(), mCourseEntityList);
        setAdapter(mAdapter);
        searchContent = getArguments().getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);
        mIStudyAction = new StudyActionImpl(getContext());

        requestData();
    }

    private void requestData(){
        // Creates the action when it is still null, so a call made before initData, such as one
        // from onProjectMsgEventMain, still has an action to use.
        if (mIStudyAction == null) mIStudyAction = new StudyActionImpl(getContext());

        // A course type that matches none of the four constants sends no request, so the list
        // stays in its loading state.
        if (AppConstants.INTENT_STUDY_READ.equals(courseType)) {
            mIStudyAction.getCourseListForRead(AppConstants.selectProjectEntity.getId(), mActionCallbackListener);
        } else if (AppConstants.INTENT_STUDY_REQUIRED.equals(courseType)) {
            mIStudyAction.getCourseListForRequired(AppConstants.selectProjectEntity.getId(), mActionCallbackListener);
        } else if (AppConstants.INTENT_STUDY_RECOMMED.equals(courseType)) {
            mIStudyAction.getCourseListForRecommed(AppConstants.selectProjectEntity.getId(), mActionCallbackListener);
        } else if (AppConstants.INTENT_STUDY_SEARCH.equals(courseType)) {
            // Read on each request from the bundle written by the three-argument newInstance,
            // rather than once in initData.
            isAll = getArguments().getBoolean(AppConstants.INTENT_STUDY_SEARCHALL);
            // A project id of 0 searches across all projects
            int projectId = 0;
            if (!isAll) {
                projectId = AppConstants.selectProjectEntity.getId();
            }
            mIStudyAction.getCourseListForSearch(projectId, searchContent, mActionCallbackListener);
        }
    }

    /**
     * One listener serves every course type and reads the current action's page field to tell a
     * first page from a later one.
     */
    private IActionCallbackListener<StudyCourseListApiResponse> mActionCallbackListener = new IActionCallbackListener<StudyCourseListApiResponse>() {
        @Override
        public void onSuccess(StudyCourseListApiResponse studyCourseListApiResponse, Object... objects) {
            if(mIStudyAction.page == 1){
                mCourseEntityList.clear();
            }
            mCourseEntityList.addAll(studyCourseListApiResponse.getCourseList());

            if(mCourseEntityList.size() > 0) showContent();
            else showLoading();

            mAdapter.notifyDataSetChanged();
            refreshComplete();
        }

        @Override
        public void onFailure(String s, String s1) {
            // Reverts the load-more increment so a retry asks for the same page; page 1 is left
            // alone.
            if(mIStudyAction.page > 1){
                mIStudyAction.page--;
            }
            refreshComplete();
        }
    };

    @Override
    public void onRefresh() {
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIStudyAction.page++;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        // Only fragments marked with setSearch(true) follow the search box; the new text replaces
        // the argument value and page one is requested again.
        if (isSearch) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the number of loaded courses are ignored.
        if (position >= mCourseEntityList.size()) return;

        Intent intent = new Intent(getContext(), StudyInfoActivity.class);
        intent.putExtra("Course", mCourseEntityList.get(position));
        startActivity(intent);
    }

    /**
     * 有项目更新才会触发
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent event) {
        // This reloads the first page for the new project.
        MyLog.e(Integer.valueOf(event.getProjectId()));
        if (mIStudyAction != null) mIStudyAction.page = 1;
        requestData();
    }

}
