/*
 * Lists the resources of a course, with optional pre-test and post-test entries around them, or
 * the resources of an FTF class, and opens the one tapped. initData must run before
 * setStudyResExamShow or setTrainResOrSurvey, since they add rows to the lists it creates. In
 * download mode a tapped resource opens directly. Otherwise attendance is first saved through
 * StudyActionImpl, and its callback opens a video player or resource viewer. Play positions from
 * CurrentPositionMsgEvent go to the server and, in some cases, the local database; onResume
 * reports study time.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.base.app.IsNetworkConnected;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.db.DBDownloadController;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.examine.ExamineTestDetailActivity;
import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseExamEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainSurveyEntity;
import com.velsatia.zgxy.study.adapter.StudyInfoResAdapter;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.JumpPermissionUtil;
import com.velsatia.zgxy.utils.eventbus.CurrentPositionMsgEvent;
import com.velsatia.zgxy.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyInfoResFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Flat row model of title and content entries in display order; the position of a tap indexes
     * it directly.
     */
    private List<StudyInfoResAdapter.StudyInfoEntity> mStudyInfoList;
    /**
     * 查看视频
     */
    private List<CourseResEntity> mVideoResList;
    private CourseEntity mCourseEntity;
    private List<CourseResEntity> mResourceEntityList;
    private FTFTrainSurveyEntity mFTFTrainSurveyEntity;

    /**
     * A null entry, or one whose module id is zero or less, adds no test rows.
     */
    private CourseExamEntity mCoursePREntity, mCourseAFEntity;
    private StudyInfoResAdapter mStudyInfoResAdapter;


    private DBDownloadController mDBDownloadController;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * 判断是课程还是ftf,默认课程
     */
    private boolean mIsCourse = true;
    /**
     * Set by whichever setter ran last. courseId goes with attendance saves; actAttId goes with
     * attendance and study-period saves.
     */
    private int courseId;
    private int actAttId;
    private FTFTrainClassDetailApiResponse mTrainClassDetailApiResponse;
    private StudyActionImpl mStudyAction;
    /**
     * The resource tapped last; the attendance callback, onResume and the play-position handler
     * all read or update it.
     */
    private CourseResEntity clickResEntity;
    /**
     * Read from the arguments in initData; when true, taps open resources without permission
     * checks, attendance or study-period calls.
     */
    private boolean isDownload = false;
    private int actModuleId;

    /**
     * The flag goes into the arguments bundle, so it is kept with the fragment and read back in
     * initData.
     */
    public static StudyInfoResFragment newInstance(boolean isDownload) {

        StudyInfoResFragment fragment = new StudyInfoResFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDownload", isDownload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The description fragment posts 1 from the same callback.
        EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void initWidget() {
        showContent();
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        mDBDownloadController = new DBDownloadController();


    }

    @Override
    public void initData() {
        // Registered here for onSaveCurrentPositonEvent; onDestroyView unregisters.
        registerEventBus();

        if (getArguments() != null) {
            isDownload = getArguments().getBoolean("isDownload");
        }
        mStudyAction = new StudyActionImpl(getContext());
        mStudyInfoList = new ArrayList<>();
        mVideoResList = new ArrayList<>();

    }

    /**
     * 获取带头部课程信息
     *
     * @param entity
     */
    public void setStudyResExamShow(CourseEntity entity, List<CourseResEntity> resList, CourseExamEntity pr, CourseExamEntity af) {
        this.mCourseEntity = entity;
        this.mResourceEntityList = resList;
        this.mCoursePREntity = pr;
        this.mCourseAFEntity = af;
        // entity must not be null, since its ids are read at once.
        this.courseId = this.mCourseEntity.getCourseId();
        this.actAttId = this.mCourseEntity.getActAttId();
        this.mIsCourse = true;
        updateListView();

    }

    /**
     * 获取不带头部课程的FTF数据
     *
     * @param ftfTrainClassDetailApiResponse
     */
    public void setTrainResOrSurvey(FTFTrainClassDetailApiResponse ftfTrainClassDetailApiResponse) {
        this.mTrainClassDetailApiResponse = ftfTrainClassDetailApiResponse;
        // A null resource list becomes empty in updateListView, so the resources title row still
        // shows.
        this.mResourceEntityList = mTrainClassDetailApiResponse.getResourceList();
        this.mFTFTrainSurveyEntity = mTrainClassDetailApiResponse.getSurveyEntity();
        this.courseId = this.mTrainClassDetailApiResponse.getCourseId();
        this.actAttId = this.mTrainClassDetailApiResponse.getActAttId();
        this.mIsCourse = false;
        updateListView();
    }


    /**
     * Rows are appended to the existing lists: pre-test, resources, then post-test for a course,
     * or resources only for a class. Each call attaches a new adapter.
     */
    private void updateListView() {
        if (mResourceEntityList == null) {
            mResourceEntityList = new ArrayList<>();
        }

        if (mIsCourse) {

            updatePRTestView();
            updateResView();
            updateAFTestView();

            mStudyInfoResAdapter = new StudyInfoResAdapter(getContext(), mCourseEntity, mStudyInfoList, mVideoResList);
        } else {
            updateResView();

            mStudyInfoResAdapter = new StudyInfoResAdapter(getContext(), mFTFTrainSurveyEntity, mStudyInfoList);
        }

        // The adapter reports taps through this listener, and the position it passes indexes
        // mStudyInfoList.
        mStudyInfoResAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerview.setAdapter(mStudyInfoResAdapter);

    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (mIsCourse) {

                // Title rows do nothing.
                int type = mStudyInfoList.get(i).mType;
                switch (type) {

                    // 资源
                    case StudyInfoResAdapter.TYPE_RES_CONENT:
                        clickResEntity = mStudyInfoList.get(i).mCourseResEntity;
                        saveResourceAttendance();
                        break;
                    // 前测
                    case StudyInfoResAdapter.TYPE_PREXAM_CONTENT:
                        // A denied pre-test shows a toast and stops; an allowed one opens the test
                        // screen with its module id.
                        if (JumpPermissionUtil.isStudyResEnterDenied(mCoursePREntity.getAllowEnter())) {
                            ToastUtil.showToast(getContext(), R.string.study_res_pr);
                            return;
                        }

                        Intent intent = new Intent(getContext(), ExamineTestDetailActivity.class);
                        intent.putExtra("moduleId", mCoursePREntity.getModuleId());
                        getContext().startActivity(intent);

                        break;
                    // 后测
                    case StudyInfoResAdapter.TYPE_AFEXAM_CONTENT:
                        // The post-test uses the same check as the pre-test, with its own message.
                        if (JumpPermissionUtil.isStudyResEnterDenied(mCourseAFEntity.getAllowEnter())) {
                            ToastUtil.showToast(getContext(), R.string.study_res_af);
                            return;
                        }
                        Intent intent1 = new Intent(getContext(), ExamineTestDetailActivity.class);
                        intent1.putExtra("moduleId", mCourseAFEntity.getModuleId());
                        getContext().startActivity(intent1);

                        break;
                }

            } else {

                // In class mode, only resource rows respond.
                if (mStudyInfoList.get(i).mType == StudyInfoResAdapter.TYPE_RES_CONENT) {
                    clickResEntity = mStudyInfoList.get(i).mCourseResEntity;
                    saveResourceAttendance();
                }
            }
        }


    };

    /**
     * Always adds a resources title row, then one content row per resource. Resources whose type
     * is exactly "VIDEO" are also collected into mVideoResList, which only the course adapter
     * receives.
     */
    private void updateResView() {
        StudyInfoResAdapter.StudyInfoEntity mresTitleInfoResEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_RES_TITLE);
        mStudyInfoList.add(mresTitleInfoResEntity);

        StudyInfoResAdapter.StudyInfoEntity mresInfoResEntity;
        for (CourseResEntity resEntity : mResourceEntityList) {
            mresInfoResEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_RES_CONENT);
            mresInfoResEntity.mCourseResEntity = resEntity;
            mStudyInfoList.add(mresInfoResEntity);

            if ("VIDEO".equals(resEntity.getResType())) {
                mVideoResList.add(resEntity);
            }

        }

    }

    private void updatePRTestView() {

        // Only a pre-test with a positive module id adds rows, with the title row before the
        // content row.
        if (mCoursePREntity == null || mCoursePREntity.getModuleId() <= 0)
            return;

        //任务前测
        StudyInfoResAdapter.StudyInfoEntity mTestTitleInfoResEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_PREXAM_TITLE);
        StudyInfoResAdapter.StudyInfoEntity mTestInfoResEntity;

        mTestInfoResEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_PREXAM_CONTENT);
        mTestInfoResEntity.mCourseExamEntity = mCoursePREntity;
        mStudyInfoList.add(mTestTitleInfoResEntity);
        mStudyInfoList.add(mTestInfoResEntity);


    }


    private void updateAFTestView() {

        // Same rule as the pre-test; these rows come after the resources.
        if (mCourseAFEntity == null || mCourseAFEntity.getModuleId() <= 0)
            return;
        //任务后测
        StudyInfoResAdapter.StudyInfoEntity mTestTitleInfoResEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_AFEXAM_TITLE);
        StudyInfoResAdapter.StudyInfoEntity mTestInfoResEntity;

        mTestInfoResEntity = new StudyInfoResAdapter.StudyInfoEntity(StudyInfoResAdapter.TYPE_AFEXAM_CONTENT);
        mTestInfoResEntity.mCourseExamEntity = mCourseAFEntity;
        mStudyInfoList.add(mTestTitleInfoResEntity);
        mStudyInfoList.add(mTestInfoResEntity);


    }

    /**
     * Copies the server's start timestamp and completion flag onto the tapped resource. It keeps
     * the history id for later play-position saves, then opens the resource at the play position
     * the server returned.
     */
    private IActionCallbackListener mActionCallbackListener = new IActionCallbackListener<StudyResAttendanceApiResponse>() {
        @Override
        public void onSuccess(StudyResAttendanceApiResponse data, Object... args) {
            clickResEntity.setStartTimestamp(data.getStartTimestamp());
            mActResAttHistoryId = data.getActResAttHistoryId();
            clickResEntity.setCompletedFlag(data.getCompletedFlag());
            startResource(data.getPlayPosition());
            // The dialog is dismissed here and in onFailure.
            dismissDialog();
        }

        @Override
        public void onFailure(String code, String msg) {
            dismissDialog();
            // A reply that arrives after the fragment has detached skips the toast.
            if (getContext() != null) ToastUtil.showToast(getContext(), msg);
        }
    };
    /**
     * Zero until an attendance save succeeds; sent with every play-position save.
     */
    int mActResAttHistoryId = 0;

    /**
     * In download mode the resource opens at its stored position with no permission or server
     * check, and the loading dialog stays until onResume closes it. Otherwise a denied resource
     * shows a toast and closes the dialog, and an allowed one waits for mActionCallbackListener.
     */
    private void saveResourceAttendance() {
        showProgressDialog(R.string.alert_load_ing);
        //判断是否下载
        if (isDownload) {
            startResource(clickResEntity.getPlayPosition());
        } else {
            //判断权限
            if (JumpPermissionUtil.isStudyResEnterDenied(clickResEntity.getAllowEnter())) {
                ToastUtil.showToast(getContext(), R.string.study_res_permission);
                dismissDialog();
                return;
            }
            mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId, mActionCallbackListener);
        }
    }


    /**
     * 判断资源类型，打开视频或其它资源
     */
    private void startResource(int playPositon) {
        // 判断资源类型
        if ("VIDEO".equals(clickResEntity.getResType())) {
            // A video with no path but with a URL takes the URL as its path.
            if (StrUtil.isEmpty(clickResEntity.getResPath()) && !StrUtil.isEmpty(clickResEntity.getResUrl())) {
                // filepath 本地地址   ， resurl  线上地址
                clickResEntity.setResPath(clickResEntity.getResUrl());
            }

            //查看视频前（无论是否在线先查看是否下载）
            if (DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
                // A finished download plays the local file from the entity's own play position.
                // Otherwise the path plays from the position passed in, which online is the
                // server's value.
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getLocalPath(), clickResEntity.getPlayPosition(), true, clickResEntity.getCompletedFlag());
            } else {
                // 线上地址
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getResPath(), playPositon, false, clickResEntity.getCompletedFlag());
            }

        } else {
            // 打开非视频资源
            IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(), clickResEntity.getResContent(), clickResEntity);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the player or viewer, the study period is reported using the start
        // timestamp from the attendance save; the result is ignored.
        if (!isDownload && clickResEntity != null) {
            mStudyAction.saveStudyPeriod(clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId, clickResEntity.getStartTimestamp(), new IActionCallbackListener() {
                @Override
                public void onSuccess(Object data, Object... args) {

                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
        // Closes any loading dialog still open, such as the one left by download mode.
        dismissDialog();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's listener is removed and the bus unregistered before the views are unbound.
        if (mStudyInfoResAdapter != null) {
            mStudyInfoResAdapter.removeResListener();
        }
        unregisterEventBus();
        ButterKnife.unbind(this);

    }

    private Boolean isSave = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCurrentPositonEvent(CurrentPositionMsgEvent event) {

        // Updated first, so both the server call and the local save carry the new position.
        clickResEntity.setPlayPosition(event.getPlayPosition());
        // A position within 30 of the duration counts as complete; for example, duration 600 and
        // position 580 differ by 20, so the flag becomes 1.
        if (Math.abs(event.getDuration() - event.getPlayPosition()) < 30) {
            clickResEntity.setCompletedFlag(1);
        }
        MyLog.d("event接收到的位置" + event.getPlayPosition());
        // Online, the position is sent to the server together with mActResAttHistoryId. Offline,
        // it is only written locally with updata false.
        if (IsNetworkConnected.isNetworkConnected(getContext())) {
            mStudyAction.savePlayPosition(clickResEntity.getCourseActAttId(), clickResEntity.getModuleId(), event.getPlayPosition(), mActResAttHistoryId, new IActionCallbackListener() {

                @Override
                public void onSuccess(Object data, Object... args) {
                    // 更新本地数据库
                    if (isSave || isDownload) {
                        // After a successful send, the local record is written with updata true.
                        clickResEntity.setUpdata(true);
                        mDBDownloadController.addPositionTask(clickResEntity);
                    }
                    MyLog.d("play", "发送成功");

                }

                @Override
                public void onFailure(String code, String msg) {
                    MyLog.d("play", "发送失败");
                    // 更新本地数据库
                    if (isDownload || isSave) {
                        // After a failed send, it is written with updata false, as when offline.
                        clickResEntity.setUpdata(false);
                        mDBDownloadController.addPositionTask(clickResEntity);
                    }

                }

            });

        } else {
            // 更新本地数据库
            if (isDownload || isSave) {
                clickResEntity.setUpdata(false);
                mDBDownloadController.addPositionTask(clickResEntity);
            }

        }
    }

}
