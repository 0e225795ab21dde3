/*
 * Shows the details of one exam module and drives a single action button whose behaviour depends
 * on a status string sent by the server. initData reads the module id from the intent and loads
 * the detail. updateUI fills the labels and hands the status to initStatusBtn, which sets the
 * button text and installs an enroll or start-test click handler. Starting a test chains
 * startTest, then getAnswerList, then opens ExamineTestAnswerActivity. An ExamineUpdateData event
 * reloads the whole page. The loaded entity and the exam activity id are kept in fields because
 * later click handlers rely on them.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.model.api.ExamineEnrollApiResponse;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestDetailApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineDetailEntity;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试-考试详情页面
 */
public class ExamineTestDetailActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_examine_name)
    TextView mTvExamineName;
    @Bind(R.id.tv_examine_count)
    TextView mTvExamineCount;
    @Bind(R.id.tv_examine_duration)
    TextView mTvExamineDuration;
    @Bind(R.id.tv_examine_total_score)
    TextView mTvExamineTotalScore;
    @Bind(R.id.tv_examine_pass_score)
    TextView mTvExaminePassScore;
    @Bind(R.id.tv_examine_start_time)
    TextView mTvExamineStartTime;
    @Bind(R.id.tv_examine_end_time)
    TextView mTvExamineEndTime;
    @Bind(R.id.tv_examine_target)
    TextView mTvExamineTarget;
    @Bind(R.id.ll_examine_target)
    LinearLayout mLlExamineTarget;
    @Bind(R.id.ll_examine_intro)
    LinearLayout mLlExamineIntro;
    @Bind(R.id.tv_examine_intro)
    TextView mTvExamineIntro;
    @Bind(R.id.v_line_examine)
    View mVLineExamine;
    @Bind(R.id.btn_examine_enroll_again)
    TextView mBtnExamineEnrollAgain;
    @Bind(R.id.tv_examine_blank)
    TextView mTvExamineBlank;
    @Bind(R.id.btn_examine_history)
    TextView mBtnExamineHistory;

    /**
     * -1 means no module id came with the intent; requestData and the start-test click both do
     * nothing while it holds.
     */
    private int mModuleId = -1;
    /**
     * Stays -1 until updateUI stores the id from a loaded detail, so an enroll tap before the
     * first load returns without a request.
     */
    private int mExamActivityId = -1;

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.examine_detail_title);
    }

    /**
     * Last detail returned by the server. The enroll callback writes the new button status into
     * it, and the history click reads actTestAttId from it.
     */
    private ExamineDetailEntity mExamineDetailEntity;
    private ExamineActionImpl mActionImpl;
    /**
     * Read once in initData, then sent with every startTest request together with mIP.
     */
    private String mIdentification;
    private String mIP;

    @Override
    public void initData() {
        // The extra falls back to -1, which stops requestData before any dialog is shown.
        mModuleId = getIntent().getIntExtra("moduleId", -1);
        mActionImpl = new ExamineActionImpl(getApplicationContext());
        mIdentification = GetIpUtil.getInstance().getIdentification(InnerAPI.context);
        mIP = GetIpUtil.getInstance().getIpAddress(InnerAPI.context);
        requestData();
        // The history button reaches onWidgetClick through this listener. The enroll/start button
        // instead gets its own listener inside initStatusBtn.
        mBtnExamineHistory.setOnClickListener(this);
        registerEventBus();
    }

    private void requestData() {
        if (mModuleId == -1) {
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        // The loading dialog is dismissed on every outcome: success with a non-zero code, success
        // with a null entity, or failure.
        mActionImpl.getExamineTestDetail(mModuleId, new IApiCallbackListener<ExamineTestDetailApiResponse>() {
            @Override
            public void onSuccess(ExamineTestDetailApiResponse response) {
                if (response.getCode() == 0) {
                    mExamineDetailEntity = response.getExamActivityEntity();
                    // With no entity the views keep whatever they showed before, and no button
                    // state is applied.
                    if (mExamineDetailEntity == null) {
                        dismissDialog();
                        return;
                    }
                    updateUI(mExamineDetailEntity);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissDialog();
            }
        });
    }

    private void updateUI(ExamineDetailEntity examineDetailEntity) {
        if (examineDetailEntity == null) {
            return;
        }
        mExamActivityId = examineDetailEntity.getExamActivityId();
        mTvExamineName.setText(examineDetailEntity.getExamActivityName());

        // 99 remaining attempts is shown as the unlimited text. Any other count, for example 3, is
        // put into the attempt-count format string.
        if (examineDetailEntity.getRestAttemptCounts() == 99) {
            mTvExamineCount.setText(R.string.examine_content_unlimited);
        } else {
            mTvExamineCount.setText(getString(R.string.examine_content_attemptCounts,
                    examineDetailEntity.getRestAttemptCounts()));
        }

        int answerTime = examineDetailEntity.getAnswerTime();
        // An answer time of 0 is shown as an unlimited duration; any other value goes into the
        // duration format.
        if (answerTime == 0) {
            mTvExamineDuration.setText(getString(R.string.examine_infinite_duration));
        } else {
            mTvExamineDuration.setText(getString(R.string.examine_test_duration, answerTime));
        }
        // Math.rint rounds to the nearest whole number and sends halves to the even neighbour, so
        // 59.5 is shown as 60 and 60.5 also as 60.
        mTvExamineTotalScore.setText(getString(R.string.examine_final_score, (int) Math.rint(examineDetailEntity.getScore())));
        mTvExaminePassScore.setText(getString(R.string.examine_final_score, (int) Math.rint(examineDetailEntity.getPassingScore())));

        String examStartDate = examineDetailEntity.getExamStartDate();
        // An empty date becomes "--". Otherwise the server string is reformatted to "yyyy-MM-dd
        // HH:mm" by DateUtil.
        String startDate = StrUtil.isEmpty(examStartDate) ? "--" : DateUtil.getStringByFormat(examStartDate, "yyyy-MM-dd HH:mm");
        mTvExamineStartTime.setText(startDate);

        String examEndDate = examineDetailEntity.getExamEndDate();
        String endDate = StrUtil.isEmpty(examEndDate) ? "--" : DateUtil.getStringByFormat(examEndDate, "yyyy-MM-dd HH:mm");
        mTvExamineEndTime.setText(endDate);

        String examObjective = examineDetailEntity.getExamObjective();
        // The objective and intro blocks are only ever made visible here. They appear only when
        // their text is non-empty.
        if (!StrUtil.isEmpty(examObjective)) {
            mLlExamineTarget.setVisibility(View.VISIBLE);
            mTvExamineTarget.setText(examObjective);
        }

        String examDesc = examineDetailEntity.getExamDesc();
        if (!StrUtil.isEmpty(examDesc)) {
            mLlExamineIntro.setVisibility(View.VISIBLE);
            mTvExamineIntro.setText(examDesc);
        }

        initStatusBtn(examineDetailEntity.getButtonStatus());
    }

    /**
     * Works in two steps. The status string is first mapped to a case number, and the case number
     * then picks the text, click handler and history visibility. An empty status returns before
     * anything changes. A status string not in the list leaves caseId at -1, so the button text is
     * untouched and the history button is hidden.
     */
    private void initStatusBtn(String status) {
        if(StrUtil.isEmpty(status)) {
            return;
        }
        // -1 means no text was chosen, so the button is neither shown nor relabelled.
        int btnTextId = -1;
        boolean showHistory = false;//是否显示考试历史

        int caseId = -1;
        switch (status) {
            case "SIGNUP"://报名按钮
                caseId = 0;
                break;
            case "APPROVING"://待审核
                caseId = 1;
                break;
            case "ASSESSING"://考核中
                caseId = 2;
                break;
            case "REJECTED"://驳回
                caseId = 3;
                break;
            case "STARTTEST"://开始考试
                caseId = 4;
                break;
            case "TESTAGIN"://再考一次
                caseId = 5;
                break;
            case "ASSESSING_HISTORY"://考核中_历史
                caseId = 6;
                break;
        }

        switch (caseId) {
            // Sign-up: the button text asks to enroll, and a tap runs requestEnrollTest's
            // listener.
            case 0:
                btnTextId = R.string.examine_btn_enroll;
                requestEnrollTest();
                break;
            case 1:
                // Pending approval: the click listener is removed and the button is drawn in its
                // selected state, so taps do nothing.
                mBtnExamineEnrollAgain.setOnClickListener(null);
                mBtnExamineEnrollAgain.setSelected(true);
                btnTextId = R.string.examine_btn_approving;
                break;
            case 2:
                // Unlike case 1, this case does not touch the listener, so any handler installed
                // earlier stays in place.
                mBtnExamineEnrollAgain.setSelected(true);
                btnTextId = R.string.examine_btn_assessing;
                break;
            case 3:
                // Rejected: only the text changes; the current listener and selected state are
                // left as they were.
                btnTextId = R.string.examine_btn_rejected;
                break;
            case 4:
                btnTextId = R.string.examine_btn_start_test;
                // Start test and test again both install the start-test listener. Test again also
                // shows the history button.
                requestAccessTest();
                break;
            case 5:
                showHistory = true;
                btnTextId = R.string.examine_btn_again;
                requestAccessTest();
                break;
            case 6:
                showHistory = true;
                mBtnExamineEnrollAgain.setSelected(true);
                btnTextId = R.string.examine_btn_assessing;
                break;
        }

        // The action button is only made visible here, never hidden, so a state with no text keeps
        // whatever visibility it had.
        if (btnTextId != -1) {
            mBtnExamineEnrollAgain.setVisibility(View.VISIBLE);
            mBtnExamineEnrollAgain.setText(btnTextId);
        }
        // Hiding the history button also hides the divider line, while showing it leaves the
        // divider's visibility as it was.
        if (showHistory) {
            mBtnExamineHistory.setVisibility(View.VISIBLE);
            mTvExamineBlank.setVisibility(View.VISIBLE);
        } else {
            mTvExamineBlank.setVisibility(View.GONE);
            mBtnExamineHistory.setVisibility(View.GONE);
            mVLineExamine.setVisibility(View.GONE);
        }
    }

    /**
     * 访问考试
     */
    private void requestAccessTest() {
        // Replaces any listener set earlier on the action button. A tap runs startTest and then,
        // if allowed, requestTestAnswer.
        mBtnExamineEnrollAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModuleId == -1) {
                    return;
                }
                // Disabled to stop repeated taps while the start request is running; enabled again
                // when the start is refused or fails, and by onResume after the answer screen.
                mBtnExamineEnrollAgain.setEnabled(false);
                showProgressDialog(R.string.alert_load_ing);
                MyLog.d("mIdentification=" + mIdentification + "---------ip=" + mIP);
                mActionImpl.startTest(mModuleId, mIdentification, mIP, new IApiCallbackListener<ExamineStartTestApiResponse>() {
                    @Override
                    public void onSuccess(ExamineStartTestApiResponse response) {
                        if (response.getCode() == 0) {
                            ExamineStartTestEntity examActivityEntity = response.getExamActivityEntity();
                            if (examActivityEntity != null) {
                                // An allowed test returns without re-enabling the button or
                                // dismissing the dialog; requestTestAnswer does both once its own
                                // request ends.
                                if (examActivityEntity.isAllowTest()) {
                                    requestTestAnswer(examActivityEntity);
                                    return;
                                } else {
                                    String tip = examActivityEntity.getTip();
                                    if (!StrUtil.isEmpty(tip)) {
                                        // A refused start shows the server's tip only when it is
                                        // non-empty.
                                        ToastUtil.showToast(getApplicationContext(), tip);
                                    }
                                }
                            }
                        }
                        mBtnExamineEnrollAgain.setEnabled(true);
                        // The dialog is dismissed for every other response; an allowed test keeps
                        // it until requestTestAnswer has the answer list.
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        mBtnExamineEnrollAgain.setEnabled(true);
                        dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread when an ExamineUpdateData event is posted. It reloads the detail,
     * which runs initStatusBtn again with the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgressEventMain(ExamineUpdateData examineUpdateData) {
        requestData();
    }

    /**
     * Second step of starting a test, called only from the start-test callback while the dialog is
     * still showing and the button is disabled.
     */
    private void requestTestAnswer(final ExamineStartTestEntity examActivityEntity) {
        if (mModuleId == -1)
            return;
        if (examActivityEntity == null) {
            return;
        }
        //开始考试
        mActionImpl.getAnswerList(mModuleId, 0, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse response) {
                if (response.getCode() == 0) {
                    // The allow flag is checked again before the answer screen opens. A false flag
                    // or a non-zero code falls through and re-enables the button.
                    if (examActivityEntity.isAllowTest()) {
                        Intent intent = new Intent(getApplicationContext(), ExamineTestAnswerActivity.class);
                        // The answer screen receives a test flag, the whole answer-list response,
                        // and the start entity under AppConstants.ACTIVITY_CONTENT.
                        intent.putExtra("isTest", true);
                        intent.putExtra("testAnswer", response);
                        intent.putExtra(AppConstants.ACTIVITY_CONTENT, examActivityEntity);
                        startActivity(intent);
                        dismissDialog();
                        return;
                    }
                }
                // Re-enabling here lets the user tap again after a refused or failed answer
                // request.
                mBtnExamineEnrollAgain.setEnabled(true);
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                mBtnExamineEnrollAgain.setEnabled(true);
                dismissDialog();
            }
        });
    }

    /**
     * 报名--考试
     */
    private void requestEnrollTest() {
        // Unlike the start-test handler, enrolling shows no progress dialog and does not disable
        // the button; a failure response does nothing.
        mBtnExamineEnrollAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enrolling needs the exam activity id from a loaded detail, so a tap before the
                // first load is ignored.
                if (mExamActivityId == -1) {
                    return;
                }
                mActionImpl.enrollTest(mExamActivityId, new IApiCallbackListener<ExamineEnrollApiResponse>() {
                    @Override
                    public void onSuccess(ExamineEnrollApiResponse response) {
                        if (response.getCode() == 0) {
                            ExamineDetailEntity examActivityEntity = response.getExamActivityEntity();
                            if (examActivityEntity != null) {
                                String buttonStatus = examActivityEntity.getButtonStatus();
                                // The returned status is stored in the cached entity and applied
                                // straight away. For example, an "APPROVING" reply removes the
                                // listener and selects the button without reloading the page.
                                mExamineDetailEntity.setButtonStatus(buttonStatus);
                                initStatusBtn(buttonStatus);
                                String tip = examActivityEntity.getTip();
                                if (!StrUtil.isEmpty(tip)) {
                                    ToastUtil.showToast(getApplicationContext(), tip);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_examine_history:
                //考试历史
                Intent intent = new Intent(getApplicationContext(), ExamineTestHistoryActivity.class);
                intent.putExtra("moduleId", mModuleId);
                // The history screen gets the module id and the attempt id from the last loaded
                // detail.
                intent.putExtra("actTestAttId", mExamineDetailEntity.getActTestAttId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches registerEventBus in initData, so no reload events arrive once the activity is
        // gone.
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the action button on every resume, which covers returning from the answer
        // screen after a successful start.
        mBtnExamineEnrollAgain.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_test_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
