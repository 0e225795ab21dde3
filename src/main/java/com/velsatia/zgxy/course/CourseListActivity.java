/*
 * Shows a paged list of the courses in one catalog, which is opened with "catalogId" and "title"
 * intent extras. The title is stored in getTopBarId and then used in two places: initData uses it
 * to decide whether the top-right button shows and which course type to request, and the top-right
 * listener uses it to decide whether to open CourseSystemActivity. initData, onRefresh and
 * onLoadMore all reach the server through requestData. The page counter lives on mStudyAction and
 * is shared by these calls: refresh sets it to 1, load-more adds one, and a failed load-more takes
 * one back. onSuccess clears the list only on page 1, so a refresh replaces the rows and later
 * pages append to them.
 */
package com.velsatia.zgxy.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.course.CourseActionImpl;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.model.api.StudyCourseListApiResponse;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.study.adapter.StudyCourseListAdapter;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *   系统课程列表展示课程点击进入该界面
 */
public class CourseListActivity extends BaseActivityWithTopList {

    private StudyCourseListAdapter mAdapter;
    private List<CourseEntity> mCourseEntityList;
    private StudyActionImpl mStudyAction;
    private CourseActionImpl mCourseAction;
    private int mProjectId = 1;
    int mCatalogId = -1;
    String mTitle = "";
    private String courseType = "";

    public static final int RESULT_STATE_CODE = 401;

    @Override
    protected int getTopBarId() {
        mTitle = getIntent().getStringExtra("title");
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // 处理最新课程和推荐课程
                if (mTitle.equals("最新课程") || mTitle.equals("推荐课程")) {
                    startActivity(new Intent(CourseListActivity.this,
                            CourseSystemActivity.class));
                }

            }
        };
    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        // A missing extra yields 0, which replaces the initial -1 before any request is made.
        mCatalogId = getIntent().getIntExtra("catalogId", 0);
        if (mTitle.equals("最新课程")){
            setTopRight1Visible(true);
        } else if (mTitle.equals("推荐课程")){
            setTopRight1Visible(true);
            // Only the recommended list sends a course type; every other title requests with the
            // empty string.
            courseType = "RECOMMED";
        }
        // 设置标题栏
        setTopBarTitle(mTitle);
        showContent();
        mStudyAction = new StudyActionImpl(getApplicationContext());
        mCourseAction = new CourseActionImpl(getApplicationContext());
        mCourseEntityList = new ArrayList<CourseEntity>();
        mLoadMoreListView.setDividerHeight(2);
        mAdapter = new StudyCourseListAdapter(this, mCourseEntityList);
        setAdapter(mAdapter);

        requestData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the old rows before it adds the new ones.
        mStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page goes up before the request is sent. If a load-more fails, onFailure takes it
        // back, so a failed request for page 3 leaves page at 2.
        mStudyAction.page++;
        requestData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps on positions at or beyond the loaded data are ignored.
        if (position >= mCourseEntityList.size())
            return;
        // 服务器返回移动端课程信息进入课程详情界面
        if (mCourseEntityList.get(position).getActivityType().equals("MOBILE")) {
            Intent mIntent = new Intent(CourseListActivity.this,
                    StudyInfoActivity.class);
            mIntent.putExtra("Course", mCourseEntityList.get(position));
            startActivity(mIntent);
        } else {// 服务器返回非移动端课程信息提示课程学习方法
            ToastUtil.showToast(getBaseContext(), R.string.course_toast_studymethod);
        }

    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        // 获取某课程分类下课程集合
        mStudyAction.getCourseListForCatalogId(mProjectId, mCatalogId, courseType,
                new IActionCallbackListener<StudyCourseListApiResponse>() {

                    @Override
                    public void onSuccess(StudyCourseListApiResponse response, Object... objects) {
                        refreshComplete();
                        // On page 1 the old rows are dropped; on later pages the results are
                        // appended.
                        if (mStudyAction.page == 1) {
                            mCourseEntityList.clear();
                        }
                        // A null response or an empty page leaves the list as it is, but the
                        // adapter is still notified and the dialog still closes.
                        if (null != response && response.getCourseList().size() > 0) {
                            mCourseEntityList.addAll(response.getCourseList());
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshComplete();
                        if (mCourseEntityList.size() > 0){
                            showContent();
                        } else {
                            showContent();
                        }
                        dismissDialog();
                    }

                    // On failure the progress dialog and the refresh indicator are closed and a
                    // load-more page step is undone.
                    @Override
                    public void onFailure(String s, String s1) {
                        // The page is decremented only when it is above 1, so it never drops below
                        // 1.
                        if (mStudyAction.page > 1) {
                            mStudyAction.page--;
                        }
                        refreshComplete();
                        dismissDialog();
                    }

                });

    }


}
