/*
 * Lists a training class's resources followed by an optional questionnaire row, built from the
 * class detail response handed in through setTrainResOrSurvey. The detail can arrive before or
 * after the view exists. setTrainResOrSurvey always stores the data but builds the list only when
 * a view is present, and initData builds it from whatever was stored. Tapping a resource first
 * records attendance through StudyActionImpl, keeps the returned start timestamp and only then
 * opens the resource. onResume later sends the study period using that timestamp. Tapping the
 * questionnaire either loads past answers or asks to start a test, then opens
 * ExamineTestAnswerActivity with the questions.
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
import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainSurveyEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainClassResAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgxy.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 培训班资源列表、问卷Fragment
 **/
public class FTFTrainClassResFragment extends BaseFragment {
    // view
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Built in initWidget and attached to every adapter updateListView creates; an adapter built
     * while this is still null gets no click listener.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows in display order: one per resource, then at most one questionnaire row.
     */
    private List<FTFTrainClassResAdapter.StudyInfoEntity> mTrainList;
    private FTFTrainClassResAdapter mTrainResAdapter;
    private FTFTrainClassDetailApiResponse mFTFTrainClassDetailApiResponse;
    /**
     * Taken from the detail response; a non-null value with a non-zero module id adds the
     * questionnaire row.
     */
    FTFTrainSurveyEntity mTrainSurveyEntity;
    private List<CourseResEntity> mResourceEntityList;

    private StudyActionImpl mStudyAction;
    private ExamineActionImpl mExamineActionImpl;
    /**
     * The resource tapped last, shared by the attendance callback, startResource and onResume,
     * which reads and then clears its start timestamp.
     */
    private CourseResEntity clickResEntity;

    /**
     * Both ids are copied from the detail response and sent with the attendance and study-period
     * calls.
     */
    private int courseId;
    private int actAttId;

    public static FTFTrainClassResFragment newInstance(boolean isDownload) {
        FTFTrainClassResFragment f = new FTFTrainClassResFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDownload", isDownload);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(0));
    }

    @Override
    public void initWidget() {
        showContent();
        // 设置布局管理器
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);

        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Resource rows and survey rows are the ones updateResView builds.
                switch (mTrainList.get(position).mType) {
                    case FTFTrainClassResAdapter.TYPE_RES_RES: // 资源
                        clickResEntity = mTrainList.get(position).mCourseResEntity;
                        saveResourceAttendance();
                        break;
                    case FTFTrainClassResAdapter.TYPE_RES_SURVEY: // 问卷
                        FTFTrainSurveyEntity mSurveyEntity = mTrainList.get(position).mSurveyEntity;
                        // A history id above 0 goes straight to the answer data; 0 or below goes
                        // through requestAccessTest first.
                        if (mSurveyEntity.getActTestHistoryId() > 0) { // 查看问卷
                            requestAnswerData(mSurveyEntity.getModuleId(), mSurveyEntity.getActTestHistoryId(), null);
                        } else { // 答卷
                            requestAccessTest(mSurveyEntity.getModuleId());
                        }
                        break;
                }
            }
        };
    }

    // 准入考试
    private void requestAccessTest(int moduleId) {
        // Created lazily here and in requestAnswerData, because either of them can be the first to
        // run.
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        // Module id -1 sends no request and shows no dialog; the action object is still created
        // before this check.
        if (moduleId == -1) return;
        showProgressDialog(R.string.alert_load_ing);

        // Both values are obtained with the context held by Bugly's InnerAPI, not this fragment's
        // context.
        String identification = GetIpUtil.getInstance().getIdentification(InnerAPI.context);
        String ipAddress = GetIpUtil.getInstance().getIpAddress(InnerAPI.context);

        mExamineActionImpl.startTest(moduleId, identification, ipAddress, new IApiCallbackListener<ExamineStartTestApiResponse>() {
            @Override
            public void onSuccess(ExamineStartTestApiResponse response) {
                // A non-zero code or a missing entity only closes the dialog. An allowed test
                // loads the questions with the history id and entity from this response, and a
                // refusal shows its tip if there is one.
                if (response.getCode() == 0) {
                    ExamineStartTestEntity examActivityEntity = response.getExamActivityEntity();
                    if (examActivityEntity != null) {
                        if (examActivityEntity.isAllowTest()) { // 可以答卷的
                            requestAnswerData(examActivityEntity.getModuleId(), examActivityEntity.getActTestHistoryId(), examActivityEntity);
                        } else {
                            String tip = examActivityEntity.getTip();
                            if (!StrUtil.isEmpty(tip)) {
                                ToastUtil.showToast(getContext(), tip);
                            }
                        }
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissDialog();
            }
        });
    }

    // 获取问题数据
    private void requestAnswerData(int moduleId, int actTestHistoryId, ExamineStartTestEntity entity) {
        if (mExamineActionImpl == null) {
            mExamineActionImpl = new ExamineActionImpl(getContext());
        }
        showProgressDialog(R.string.alert_load_ing);

        mExamineActionImpl.getAnswerList(moduleId, actTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse response) {
                // The dialog closes before the code check, so a non-zero code ends without any
                // message.
                dismissDialog();
                if (response.getCode() == 0) {
                    Intent intent = new Intent(getContext(), ExamineTestAnswerActivity.class);
                    // History id 0 marks a new attempt; any other id marks a survey view, e.g. id
                    // 15 gives isTest false and isSurvey true.
                    intent.putExtra("isTest", actTestHistoryId == 0);
                    intent.putExtra("isTrain", true);
                    intent.putExtra("testAnswer", response);
                    if (actTestHistoryId != 0) {
                        intent.putExtra("isSurvey", true);
                    }
                    // When past answers are viewed, entity is null, so this extra is null as well.
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {
        // Without a view there is nothing to bind, so no action, list or event registration is set
        // up.
        if (mView == null) {
            return;
        }
        mStudyAction = new StudyActionImpl(getContext());

        if (mTrainList == null) {
            mTrainList = new ArrayList<>();
        }
        // Paired with unregisterEventBus in onDestroyView.
        registerEventBus();

        // Uses whatever detail data setTrainResOrSurvey already stored, or an empty resource list
        // if none has arrived.
        updateListView();
    }

    // 数据对象
    public void setTrainResOrSurvey(FTFTrainClassDetailApiResponse mFTFTrainClassDetailApiResponse) {
        this.mFTFTrainClassDetailApiResponse = mFTFTrainClassDetailApiResponse;
        // All fields are stored before the view check, so data that arrives early is used when
        // initData builds the list.
        mTrainSurveyEntity = mFTFTrainClassDetailApiResponse.getSurveyEntity();
        courseId = this.mFTFTrainClassDetailApiResponse.getCourseId();
        actAttId = this.mFTFTrainClassDetailApiResponse.getActAttId();

        mResourceEntityList = mFTFTrainClassDetailApiResponse.getResourceList();
        // View未创建完
        if (mView == null) {
            return;
        }

        updateListView();
    }

    // 刷新列表
    private void updateListView() {
        // 数据未请求完处理
        if (mResourceEntityList == null) {
            mResourceEntityList = new ArrayList<>();
        }
        // 添加数据源
        if (mTrainList != null) {
            updateResView();
        }
        // A new adapter is created on each call instead of notifying the old one, and it replaces
        // the old adapter on the RecyclerView.
        mTrainResAdapter = new FTFTrainClassResAdapter(getActivity(), mTrainList);
        mTrainResAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerview.setAdapter(mTrainResAdapter);
    }

    // 刷新资源列表
    private void updateResView() {
        if (mTrainList == null) {
            mTrainList = new ArrayList<>();
        }
        // Resource rows keep the order of the response's resource list and always come before the
        // questionnaire row.
        for (CourseResEntity entity : mResourceEntityList) {
            FTFTrainClassResAdapter.StudyInfoEntity resInfo = new FTFTrainClassResAdapter.StudyInfoEntity(FTFTrainClassResAdapter.TYPE_RES_RES);
            resInfo.mCourseResEntity = entity;
            mTrainList.add(resInfo);
        }
        // The questionnaire row is added only for a survey whose module id is not 0.
        if (mTrainSurveyEntity != null && mTrainSurveyEntity.getModuleId() != 0) {
            FTFTrainClassResAdapter.StudyInfoEntity studyInfoEntity = new FTFTrainClassResAdapter.StudyInfoEntity(FTFTrainClassResAdapter.TYPE_RES_SURVEY);
            studyInfoEntity.mSurveyEntity = mTrainSurveyEntity;
            mTrainList.add(studyInfoEntity);
        }
    }

    // 记录资源阅读(saveResourceAttendance)
    private void saveResourceAttendance() {
        showProgressDialog(R.string.alert_load_ing);
        // The resource opens only from the success callback, so attendance is recorded before
        // anything is shown.
        mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId, mActionCallbackListener);
    }

    private IActionCallbackListener mActionCallbackListener = new IActionCallbackListener<StudyResAttendanceApiResponse>() {
        @Override
        public void onSuccess(StudyResAttendanceApiResponse response, Object... args) {
            // The server's start timestamp is kept on the tapped entity; onResume later sends it
            // with the study period.
            clickResEntity.setStartTimestamp(response.getStartTimestamp());

            // startResource runs before the dialog is dismissed, so the next screen is already
            // starting when the dialog closes.
            startResource();
            dismissDialog();
        }

        // On failure the progress dialog is dismissed and the resource is not opened.
        @Override
        public void onFailure(String code, String msg) {
            dismissDialog();
            if (!StrUtil.isEmpty(msg)) {
                ToastUtil.showToast(getContext(), msg);
            }
        }
    };

    // 启动资源观看
    private void startResource() {
        // Only the VIDEO type goes to the video player; every other type is opened by
        // studyResWatchIntent with its resource content and the entity.
        if ("VIDEO".equals(clickResEntity.getResType())) {
            // 已下载则播放本地文件
            if (DownloadTaskManager.getImpl().isDownloadFinish(clickResEntity)) {
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(),
                        clickResEntity.getLocalPath(), 0, true, 1);
            } else {
                IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(),
                        clickResEntity.getResPath(), 0, false, 1);
            }
        } else {
            IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(), clickResEntity.getResContent(), clickResEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventUpdate(ExamineUpdateData msg) {
        msg.getActTestHistoryId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from a resource the study period is recorded once; the start timestamp is then
        // cleared, so a later resume does not send it again.
        if (clickResEntity != null && clickResEntity.getStartTimestamp() != null) { // 记录资源学习时长
            // Both outcomes are ignored, so a failed save is not retried, and the timestamp is
            // cleared either way.
            mStudyAction.saveStudyPeriod(clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId, clickResEntity.getStartTimestamp(), new IActionCallbackListener() {
                @Override
                public void onSuccess(Object response, Object... args) {
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
            clickResEntity.setStartTimestamp(null);
        }
        // Closes any loading dialog still showing when the user returns to this screen.
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerview to null, so nothing may use it after the view is destroyed.
        ButterKnife.unbind(this);
        unregisterEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View v) {
    }
}
