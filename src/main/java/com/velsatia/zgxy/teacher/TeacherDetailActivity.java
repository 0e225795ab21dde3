/*
 * Shows one teacher's profile and the list of resources linked to that teacher. initWidget reads
 * the teacher id from the intent and sets up the action object, a vertical layout manager and an
 * empty resource list. requestData relies on all three, so initWidget has to run before initData.
 * A successful response fills the profile text views and, when it has resources, attaches an
 * adapter. Clicking a resource finds it by position and opens either a video player or a generic
 * resource viewer.
 */
package com.velsatia.zgxy.teacher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.teacher.TeacherActionImpl;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.teacher.TeacherDetailApiResponse;
import com.velsatia.zgxy.model.app.teacher.TeacherDetailEntity;
import com.velsatia.zgxy.teacher.adapter.TeacherResAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情界面
 */

public class TeacherDetailActivity extends BaseActivityWithTop {

    @Bind(R.id.civ_head_img)
    protected CircleImageView teacherHeadImg;           //头像
    @Bind(R.id.tv_name_mine)
    protected TextView teacherName;                     //老师姓名
    @Bind(R.id.tv_user_info)
    protected TextView teacherInfo;                     //老师级别
    @Bind(R.id.tv_teacher_number)
    protected TextView teacherTvNumber;                 //老师工号
    @Bind(R.id.tv_teacher_workage)
    protected TextView teacherTvWorkage;                //老师工作年限
    @Bind(R.id.tv_teacher_professional)
    protected TextView teacherTvPrefessional;           //老师专业
    @Bind(R.id.tv_teacher_teacherscore)
    protected TextView teacherTvTeacherScore;           //学校评分
    @Bind(R.id.tv_teacher_collegescore)
    protected TextView teacherTvCollegeScore;           //老师评分
    @Bind(R.id.tv_teacher_resource)
    protected TextView teacherTvResource;               //相关资源
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * A new adapter is built on each call to setResList, which replaces whatever the recycler
     * showed before.
     */
    private TeacherResAdapter mTeacherResAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds -1 when the intent carries no id extra, and that value is still sent with the request.
     */
    private int mId;
    private TeacherActionImpl mActionImpl;
    /**
     * Click positions index into this list, so it must hold the same entries, in the same order,
     * as the list given to the adapter.
     */
    private List<CourseResEntity> mTeacherResList;
    /**
     * Set by the item click listener just before startResource reads it.
     */
    private CourseResEntity clickResEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.teacher_detail_title);
        mId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mActionImpl = new TeacherActionImpl(getApplicationContext());
        mLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        mTeacherResList = new ArrayList<>();
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        // The dialog opens before the request, and both callbacks close it whether the load
        // succeeds or fails.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTeacherDetail(mId, new IApiCallbackListener<TeacherDetailApiResponse>() {
            @Override
            public void onSuccess(TeacherDetailApiResponse response) {
                dismissDialog();
                // Only code 0 updates the screen. Any other code just closes the dialog and leaves
                // the views in their layout state.
                if (response.getCode() == 0) {
                    TeacherDetailEntity entity = response.getTeacher();
                    setTeacherDetail(entity);
                    List<CourseResEntity> list = response.getResourceList();
                    // A null or empty resource list leaves the recycler with no adapter at all.
                    if (list != null && list.size() > 0) {
                        // Appends to the click lookup list before the adapter receives the same
                        // response list, which keeps positions aligned.
                        mTeacherResList.addAll(response.getResourceList());
                        setResList(response.getResourceList());
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                dismissDialog();
            }
        });
    }

    private void setResList(List<CourseResEntity> resourceList) {
        mTeacherResAdapter = new TeacherResAdapter(getBaseContext(),resourceList);
        recyclerview.setAdapter(mTeacherResAdapter);
        mTeacherResAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the end of mTeacherResList would throw here, which is why that
                // list must track the adapter's contents.
                clickResEntity = mTeacherResList.get(position);
                startResource();
            }
        });
    }

    /**
     * 跳转相应资源
     */
    private void startResource() {
        // The constant is on the left, so a null resource type falls through to the generic viewer
        // instead of throwing.
        if ("VIDEO".equals(clickResEntity.getResType())) {

            // A finished download plays from its local path with the flag true, otherwise the
            // remote path with the flag false. The other arguments, 0 and 1, are the same in both
            // cases.
            if (DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
                IntentJumpUtil.studyVideoIntent(this, clickResEntity.getModuleName(), clickResEntity.getLocalPath(), 0,true,1);
            } else {
                IntentJumpUtil.studyVideoIntent(this, clickResEntity.getModuleName(), clickResEntity.getResPath(), 0,false,1);
            }
        } else {
            // All non-video types pass their type, content and the whole entry, and the viewer
            // decides how to show them.
            IntentJumpUtil.studyResWatchIntent(this, clickResEntity.getResType(), clickResEntity.getResContent(), clickResEntity);
        }

    }

    /**
     * 设置老师信息
     */
    private void setTeacherDetail(TeacherDetailEntity entity) {

        // A response without a teacher leaves every profile view unchanged.
        if (entity == null) {
            return;
        }
        ViewUtils.setHeadImg(teacherHeadImg, entity.getImg());
        teacherName.setText(entity.getUsername());
        String info = "";
        // Grades 0 to 3 map to fixed labels. Any other grade leaves info empty, so grade 5, for
        // example, clears the level text.
        switch (entity.getGrade()) {
            case 0:
                info = "见习";
                break;
            case 1:
                info = "初级";
                break;
            case 2:
                info = "中级";
                break;
            case 3:
                info = "高级";
                break;

        }
        teacherInfo.setText(info);
        // Each format resource fills its placeholder with the entity's value. Integer fields are
        // turned into strings first with Integer.toString, so workLife 3 is passed as "3".
        String numberStr = getBaseContext().getString(R.string.teacher_detail_number, entity.getEmployeenumber());
        teacherTvNumber.setText(numberStr);
        String workageStr = getBaseContext().getString(R.string.teacher_detail_workage, Integer.toString(entity.getWorkLife()));
        teacherTvWorkage.setText(workageStr);
        String perStr = getBaseContext().getString(R.string.teacher_detail_per, entity.getPerspeciality());
        teacherTvPrefessional.setText(perStr);
        String teacherScore = getBaseContext().getString(R.string.teacher_detail_teacherscore, Integer.toString(entity.getAdminsource()));
        teacherTvTeacherScore.setText(teacherScore);
        String collegeScore = getBaseContext().getString(R.string.teacher_detail_collagescore, Integer.toString(entity.getCommentscore()));
        teacherTvCollegeScore.setText(collegeScore);
        // A fixed label, unlike the resource-based strings above it.
        teacherTvResource.setText("相关资源");
    }

    /**
     * No widget click handling is done on this screen.
     */
    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
