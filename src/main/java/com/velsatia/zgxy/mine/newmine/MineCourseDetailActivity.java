/*
 * Shows a paged list of courses for one catalog, given by the "catalogId" extra, and opens a
 * course's info screen when it is tapped. Paging is held in mStudyAction.page: refresh resets it
 * to 1, load more increments it, and a failure on a later page steps it back by one. Results for
 * page 1 replace the list, and later pages append to it.
 */
package com.velsatia.zgxy.mine.newmine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.model.api.StudyCourseListApiResponse;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.study.adapter.StudyCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多运营课程
 */
public class MineCourseDetailActivity extends BaseActivityWithTopList {

    private StudyCourseListAdapter mAdapter;
    private List<CourseEntity> mCourseEntityList;
    private StudyActionImpl mStudyAction;
    /**
     * Project id 1 and course type "READ" are fixed values sent with every request.
     */
    private int mProjectId = 1;
    private String courseType = "READ";
    int mCatalogId = -1;
    String mTitle = "我的课程";

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        // A missing extra gives catalog 0, not the field's initial -1.
        mCatalogId = getIntent().getIntExtra("catalogId", 0);
        setTopBarTitle(mTitle);
        showContent();

        mStudyAction = new StudyActionImpl(getApplicationContext());
        mCourseEntityList = new ArrayList<>();
        mLoadMoreListView.setDividerHeight(2);
        mAdapter = new StudyCourseListAdapter(this, mCourseEntityList);
        setAdapter(mAdapter);
        getData();
    }

    @Override
    public void onRefresh() {
        mStudyAction.page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        mStudyAction.page += 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size are ignored, so a tap on a row without a course does
        // nothing.
        if (position >= mCourseEntityList.size()) return;
        Intent intent = new Intent(this, StudyInfoActivity.class);
        // The whole course is passed as an extra, which Android only accepts for a Serializable or
        // Parcelable object.
        intent.putExtra("Course", mCourseEntityList.get(position));
        startActivity(intent);
    }

    /**
     * 获取更多运营课程
     */
    private void getData() {
        showProgressDialog(R.string.alert_load_ing);
        mStudyAction.getCourseListForCatalogId(mProjectId, mCatalogId, courseType, new IActionCallbackListener<StudyCourseListApiResponse>() {
            @Override
            public void onSuccess(StudyCourseListApiResponse studyCourseListApiResponse, Object... objects) {
                refreshComplete();
                // Page 1 is cleared first even when the response is null, so a refresh that
                // returns null leaves the list empty.
                if (mStudyAction.page == 1) {
                    mCourseEntityList.clear();
                }
                if (studyCourseListApiResponse != null) {
                    if (studyCourseListApiResponse.getCourseList().size() > 0)
                        mCourseEntityList.addAll(studyCourseListApiResponse.getCourseList());
                }
                mAdapter.notifyDataSetChanged();
                refreshComplete();
                if (mCourseEntityList.size() > 0)
                    showContent();
                else
                    showContent();
                dismissDialog();
            }

            // On failure, the refresh indicator stops and the progress dialog closes.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (mStudyAction.page > 1) {
                    mStudyAction.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    public static final int RESULT_STATE_CODE = 401;
}
