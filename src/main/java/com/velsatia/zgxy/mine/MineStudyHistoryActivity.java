/*
 * Shows the user's study history as a paged list of courses and opens a course's detail screen
 * when a row is tapped. initData builds the adapter over a single list and makes the first
 * request. onRefresh and onLoadMore set or step the page counter held on the IMineActionImpl
 * before calling requestData. On success, page 1 replaces the list and later pages are appended;
 * on failure, a load-more page is stepped back.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineStudyApiResponse;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.study.adapter.StudyCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习历史
 */
public class MineStudyHistoryActivity extends BaseActivityWithTopList {

    private IMineActionImpl mActionImpl;
    private StudyCourseListAdapter mAdapter;
    /**
     * The adapter is built over this same list object, and the callbacks only clear and append to
     * it before calling notifyDataSetChanged.
     */
    private List<CourseEntity> mCourseEntityList;

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_study_title);

        mActionImpl = new IMineActionImpl(getApplicationContext());
        mCourseEntityList = new ArrayList<>();
        mAdapter = new StudyCourseListAdapter(this, mCourseEntityList);
        setAdapter(mAdapter);
        
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getStudyHistoryList(new IApiCallbackListener<MineStudyApiResponse>() {
            @Override
            public void onSuccess(MineStudyApiResponse response) {
                refreshComplete();
                // A non-zero code leaves the list as it was, though the dialog is still dismissed
                // below.
                if (response.getCode() == 0) {
                    // Page 1 means the first load or a pull-to-refresh, so old rows are dropped;
                    // pages 2 and up append, e.g. page 3's rows go after those of pages 1 and 2.
                    if (mActionImpl.page == 1) {
                        mCourseEntityList.clear();
                    }
                    List<CourseEntity> statusList = response.getCourseList();
                    if (statusList != null && statusList.size() > 0) {
                        mCourseEntityList.addAll(statusList);
                    }

                    // Content is shown even when the list ends up empty.
                    showContent();
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed load more at page 3 sets the counter back to 2; page 1 is never
                // decremented.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps at positions that have no entry in the list.
        if (position >= mCourseEntityList.size()) return;
        CourseEntity entity = mCourseEntityList.get(position);

        Intent intent = new Intent(getApplicationContext(), StudyInfoActivity.class);
        // The whole entity is passed under the "Course" key, so CourseEntity must be accepted by
        // an Intent.putExtra overload.
        intent.putExtra("Course", entity);
        startActivity(intent);
    }
}
