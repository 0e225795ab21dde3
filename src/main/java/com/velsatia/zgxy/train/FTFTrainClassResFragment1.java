/*
 * Lists a training class's study resources, grouping consecutive resources under course-name
 * header rows, and opens a resource when its row is tapped. Either setTrainResOrSurvey overload
 * supplies courseId, actAttId and the resource list, and updateListView turns that list into
 * mTrainList behind a fresh adapter. A tap on a resource first records attendance, and only the
 * success callback opens the viewer, after storing the returned start timestamp and history id.
 * onResume reuses clickResEntity and those values to save the study period, and the play-position
 * event reuses them to save progress. Survey rows either start a test or fetch earlier answers,
 * then open the answer screen.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.examine.ExamineTestAnswerActivity;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassDetail1ApiResponse;
import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.model.app.study.CourseNameTitle;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainSurveyEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainClassResAdapter;
import com.velsatia.zgxy.train.adapter.FTFTrainClassResAdapter.StudyInfoEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.eventbus.CurrentPositionMsgEvent;
import com.velsatia.zgxy.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgxy.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FTFTrainClassResFragment1 extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;



    private FTFTrainClassResAdapter mTrainResAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Attendance id from the detail response, sent with the attendance, study-period and
     * play-position requests.
     */
    private int actAttId;
    // 课程ID
    private int courseId;

    // 学习资源列表
    private List<StudyInfoEntity> mTrainList;

    /**
     * Resources from the latest detail response, in server order; updateResView reads them to
     * build mTrainList.
     */
    private List<CourseResEntity> mResourceEntityList;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Resource of the last tapped row, null until the first tap. It stays set after the viewer
     * opens, so onResume and the play-position handler can report against it.
     */
    private CourseResEntity clickResEntity;
    private StudyActionImpl mStudyAction;
    /**
     * History id returned by the latest attendance request, 0 before any; it is passed back when
     * the play position is saved.
     */
    int mActResAttHistoryId = 0;
    private FTFTrainClassDetail1ApiResponse mFTFTrainClassDetail1ApiResponse;
    private FTFTrainClassDetailApiResponse mFTFTrainClassDetailApiResponse;
    private ExamineActionImpl mExamineActionImpl;
    /**
     * Created with the fragment, so saveResourceAttendance always reuses this one callback, which
     * routes success to startResource.
     */
    private IActionCallbackListener mActionCallbackListener = new ResAttendanceCallback();

    /**
     * The flag is only stored in the arguments bundle under the key isDownload.
     */
    public static FTFTrainClassResFragment1 newInstance(boolean isDownload) {
        FTFTrainClassResFragment1 fragment = new FTFTrainClassResFragment1();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDownload", isDownload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Posts a StudyInfoDownloadMsgEvent built with 0 to the default bus once the host activity
        // exists.
        StudyInfoDownloadMsgEvent msgEvent = new StudyInfoDownloadMsgEvent(0);
        EventBus.getDefault().post(msgEvent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initWidget() {
        showContent();

        //设置layoutManager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager is set here, before updateListView attaches an adapter. Each new
        // adapter receives the listener stored on the next line.
        recyclerview.setLayoutManager(mLayoutManager);
        mOnItemClickListener = new TrainListItemClickListener();
    }

    /**
     * Asks the server to start a test for the module, sending the device identification and IP
     * address from GetIpUtil; the result goes to StartTestCallback. A moduleId of -1 sends nothing
     * and shows no dialog.
     */
    private void requestAccessTest(int moduleId){
        // The examine action is created on first use and shared with requestAnswerData.
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        if (moduleId != -1){
            showProgressDialog(R.string.alert_load_ing);
            mExamineActionImpl.startTest(moduleId, GetIpUtil.getInstance().getIdentification(InnerAPI.context), GetIpUtil.getInstance().getIpAddress(InnerAPI.context), new StartTestCallback());
        }
    }

    /**
     * Loads the answer list for a module and test history, and opens ExamineTestAnswerActivity
     * only when the response code is 0. A history id of 0 marks a fresh test: isTest is true and
     * isSurvey is left out. Any other id, say 42, gives isTest false and isSurvey true. On failure
     * the dialog is only closed.
     */
    private void requestAnswerData(int moduleId, final int actTestHistoryId, final ExamineStartTestEntity entity){
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        showProgressDialog(R.string.alert_load_ing);
        mExamineActionImpl.getAnswerList(moduleId, actTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse data) {
                dismissDialog();
                if (data.getCode() == 0){
                    Intent intent = new Intent(getContext(), ExamineTestAnswerActivity.class);
                    intent.putExtra("isTest", actTestHistoryId == 0);
                    intent.putExtra("isTrain", true);
                    intent.putExtra("testAnswer", data);
                    if (actTestHistoryId != 0){
                        intent.putExtra("isSurvey", true);
                    }

                    // entity is null when a survey row that already has a history id is tapped.
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(String errorCode, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Returns early without a view because updateListView touches recyclerview. The bus
     * registration made here is undone in onDestroyView.
     */
    @Override
    public void initData() {
        if(mView == null) {
            return;
        }
        //初始化请求
        mStudyAction = new StudyActionImpl(getContext());

        if (null == mTrainList) {
            mTrainList = new ArrayList<StudyInfoEntity>();
        }
        registerEventBus();

        updateListView();
    }

    /**
     * 设置培训资源、考试
     * @param mFTFTrainClassDetail1ApiResponse
     */
    public void setTrainResOrSurvey(FTFTrainClassDetail1ApiResponse mFTFTrainClassDetail1ApiResponse) {
        this.mFTFTrainClassDetail1ApiResponse = mFTFTrainClassDetail1ApiResponse;
        // These three values feed every later attendance and resource request, so they are
        // replaced together from the response.
        courseId = this.mFTFTrainClassDetail1ApiResponse.getCourseId();
        actAttId = this.mFTFTrainClassDetail1ApiResponse.getActAttId();
        mResourceEntityList = this.mFTFTrainClassDetail1ApiResponse.getResourceList();

        // Before the view exists only the data is kept; initData builds the list once the view is
        // ready.
        if (mView != null) {
            updateListView();
        }
    }

    /**
     * 设置培训资源、考试
     * @param mFTFTrainClassDetailApiResponse
     */
    public void setTrainResOrSurvey(FTFTrainClassDetailApiResponse mFTFTrainClassDetailApiResponse) {
        this.mFTFTrainClassDetailApiResponse = mFTFTrainClassDetailApiResponse;
        courseId = this.mFTFTrainClassDetailApiResponse.getCourseId();
        actAttId = this.mFTFTrainClassDetailApiResponse.getActAttId();
        mResourceEntityList = this.mFTFTrainClassDetailApiResponse.getResourceList();

        // Same flow as the other overload: a call made before the view exists is picked up later
        // by initData.
        if (mView != null) {
            updateListView();
        }
    }

    /**
     *  RecyclerView适配器设置
     */
    private void updateListView(){
        // A missing resource list becomes empty, so updateResView adds no rows.
        if (null == mResourceEntityList) {
            mResourceEntityList = new ArrayList<CourseResEntity>();
        }
        // Rows are appended to whatever mTrainList currently holds.
        if(mTrainList != null) {
            updateResView();
        }
        // A new adapter is built on each call and given the same list object, so row positions in
        // the click listener index mTrainList exactly.
        mTrainResAdapter = new FTFTrainClassResAdapter(getActivity(), mTrainList);
        mTrainResAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerview.setAdapter(mTrainResAdapter);
    }

    /**
     * 更新资源列表
     */
    private void updateResView() {
        if(mTrainList == null) {
            mTrainList = new ArrayList<StudyInfoEntity>();
        }

        StudyInfoEntity mInfoEntity;
        CourseNameTitle mNameTitle;
        // Starting at null forces a header before the first resource.
        String preCourseName = null;

        // 资源
        for(CourseResEntity item : mResourceEntityList) {
            // 将列表分割课程。
            // 资源
            mInfoEntity = new StudyInfoEntity(FTFTrainClassResAdapter.TYPE_RES_RES);
            mInfoEntity.mCourseResEntity = item;
            // A header row is inserted whenever the course name differs from the previous item.
            // Example: names A, A, B, A give header A, A, A, header B, B, header A, A. Only
            // consecutive items are grouped.
            if(preCourseName == null || !preCourseName.equals(item.getCourseName())) {
                // 分割课程标题
                mNameTitle = new CourseNameTitle();
                mNameTitle.setTitlename(item.getCourseName());
                StudyInfoEntity mInfoEntity2 = new StudyInfoEntity(FTFTrainClassResAdapter.TYPE_RES_TITLE);
                mInfoEntity2.mCourseNameTitle = mNameTitle;
                mTrainList.add(mInfoEntity2);

                preCourseName = item.getCourseName();
            }
            // The resource row is added after its header, so each header comes before the items it
            // names.
            mTrainList.add(mInfoEntity);
        }
    }

    /**
     * 获取后端考勤标识
     */
    private void saveResourceAttendance() {
        // Needs clickResEntity from the tap handler and mStudyAction from initData.
        // ResAttendanceCallback closes the dialog opened here on either outcome.
        showProgressDialog(R.string.alert_load_ing);
        mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(), clickResEntity.getModuleId(),
                actAttId, mActionCallbackListener);
    }

    /**
     * ListItem点击事件处理
     */
    class TrainListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes mTrainList directly, so it must match the adapter's list,
            // headers included. Header rows fall through the switch and do nothing.
            StudyInfoEntity mInfoEntity = mTrainList.get(position);
            switch (mInfoEntity.mType) {
                // 资源
                case FTFTrainClassResAdapter.TYPE_RES_RES:
                    // Stored before the request, so the callback, onResume and the play-position
                    // handler all act on this resource.
                    clickResEntity = mTrainList.get(position).mCourseResEntity;
                    saveResourceAttendance();
                    break;
                // 考试
                case FTFTrainClassResAdapter.TYPE_RES_SURVEY:
                    FTFTrainSurveyEntity mSurveyEntity = mTrainList.get(position).mSurveyEntity;
                    // A history id of zero or below means there is no earlier attempt, so a test
                    // is started. Otherwise, for example with id 7, the saved answers are fetched
                    // directly with no start-test entity.
                    if (mSurveyEntity.getActTestHistoryId() <= 0){
                        requestAccessTest(mSurveyEntity.getModuleId());
                    }else {
                        requestAnswerData(mSurveyEntity.getModuleId(), mSurveyEntity.getActTestHistoryId(), null);
                    }
                    break;
            }
        }
    }

    /**
     * 根据资源类型打开相应Activity界面
     */
    private void startResource() {
        // Only the type VIDEO goes to the video player; any other type, including null, opens the
        // generic viewer with the resource content. A finished download plays from getLocalPath
        // with the local flag true; otherwise getResPath is streamed with the flag false. Both
        // pass the saved play position and completion flag.
        String type = clickResEntity.getResType();
        if(!"VIDEO".equals(type)) {
            // 常规资源类型（不使用本地存储）
            IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(), clickResEntity.getResContent(), clickResEntity);
        }else {
            // 视频资源
            boolean isOpenLocal = false;
            // 判断下载列表是否存在该视频，则跳转至本地播放
            if(DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
                isOpenLocal = true;
                // 从本地播放
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getLocalPath(), clickResEntity.getPlayPosition(),
                        isOpenLocal, clickResEntity.getCompletedFlag());
            }else {
                // 从网络播放
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getResPath(), clickResEntity.getPlayPosition(),
                        isOpenLocal, clickResEntity.getCompletedFlag());
            }
        }
    }

    // --------------------------------- ApiMsgEvent 处理流程 ----------------------------------//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventUpdate(ExamineUpdateData updateData) {
        updateData.getActTestHistoryId();
    }

    @Override
    public void onResume() {
        super.onResume();
        //记录开始学习时间
        if(clickResEntity != null){
            // After the user returns from a viewer, this reports the study period for the last
            // tapped resource, using the start timestamp stored by the attendance call. Before any
            // tap nothing is sent.
            mStudyAction.saveStudyPeriod(clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId,
                    clickResEntity.getStartTimestamp(), new SavePeriodCallback());
        }
        // Closes any progress dialog still showing when the fragment comes back into view.
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and leaves the bus, so the destroyed view is no longer referenced
        // or sent events.
        ButterKnife.unbind(this);
        unregisterEventBus();
    }

    /**
     * 保存当前播放位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCurrentPositonEvent(CurrentPositionMsgEvent event) {
        // Updates the last tapped resource so that a reopened video starts from here. A position
        // within 10 of the duration counts as complete: with duration 300, position 295 differs by
        // 5 and sets the flag to 1, while position 280 differs by 20 and leaves the flag
        // unchanged.
        clickResEntity.setPlayPosition(event.getPlayPosition());
        if (Math.abs(event.getDuration() - event.getPlayPosition()) < 10){
            clickResEntity.setCompletedFlag(1);
        }
        MyLog.d("event接收到的位置"+event.getPlayPosition());
        // The position goes to the server with the history id from the latest attendance call; the
        // completion flag is not part of this request.
        mStudyAction.savePlayPosition(actAttId, clickResEntity.getModuleId(), event.getPlayPosition(),
                mActResAttHistoryId, new SavePlayPositionCallback());
    }
    // --------------------------------- 以下为数据回调类 ----------------------------------//
    class ResAttendanceCallback implements IActionCallbackListener<StudyResAttendanceApiResponse> {

        @Override
        public void onSuccess(StudyResAttendanceApiResponse data, Object... extras) {
            // The timestamp and history id are stored before startResource, so later study-period
            // and play-position reports refer to this visit.
            clickResEntity.setStartTimestamp(data.getStartTimestamp());
            mActResAttHistoryId = data.getActResAttHistoryId();
            startResource();
            dismissDialog();
        }

        /**
         * On failure the progress dialog is dismissed and a non-empty message is toasted.
         */
        @Override
        public void onFailure(String errorCode, String message) {
            dismissDialog();
            if (!StrUtil.isEmpty(message)){
                ToastUtil.showToast(getContext(), message);
            }
        }
    }


    class StartTestCallback implements IApiCallbackListener<ExamineStartTestApiResponse> {

        @Override
        public void onSuccess(ExamineStartTestApiResponse response) {
            // Only code 0 with a non-null entity goes further. An allowed test loads its answer
            // sheet using the entity's own history id; otherwise the server tip is toasted when it
            // is non-empty. The dialog is dismissed in every case.
            if (response.getCode() == 0){
                ExamineStartTestEntity examActivityEntity = response.getExamActivityEntity();
                if (examActivityEntity != null){
                    if (examActivityEntity.isAllowTest()){
                        requestAnswerData(examActivityEntity.getModuleId(), examActivityEntity.getActTestHistoryId(), examActivityEntity);
                    }else {
                        String tip = examActivityEntity.getTip();
                        if (!StrUtil.isEmpty(tip)){
                            ToastUtil.showToast(getContext(), tip);
                        }
                    }
                }
            }

            dismissDialog();
        }

        @Override
        public void onFailure(String errorCode, String message) {
            dismissDialog();
        }
    }


    /**
     * The outcome of the study-period save is ignored.
     */
    class SavePeriodCallback implements IActionCallbackListener {

        @Override
        public void onSuccess(Object data, Object... extras) {
        }

        @Override
        public void onFailure(String errorCode, String message) {

        }
    }

    /**
     * Only logs the outcome of the play-position save; nothing is shown to the user.
     */
    class SavePlayPositionCallback implements IActionCallbackListener {

        @Override
        public void onSuccess(Object data, Object... extras) {
            MyLog.d("play","发送成功");
        }

        @Override
        public void onFailure(String errorCode, String message) {
            MyLog.d("play","发送失败");

        }
    }


}
