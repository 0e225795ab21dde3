/*
 * Runs the answering screen for an exam, a training test or a survey, fed by a start entity and an
 * answer response that arrive as Intent extras. initData must run first: through initIntentParam
 * it flattens every category's questions into one numbered list, then builds the pager adapter
 * over that list, starts the countdown for a timed test and schedules periodic saves. The 1-based
 * mIndex is the shared current-question counter, moved by the pager listener, the previous and
 * next buttons and the search screen's result, and setPage redraws the title and bottom bar from
 * it. Every save and final submit first calls the adapter's getUserAnswerParam and then sends the
 * answer response's submit parameters; the flags isStartSubmit and isSuccessSubmit stop confirm
 * taps and repeat calls from starting another final submit.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.adapter.ExamineTestAnswerPagerAdapter;
import com.velsatia.zgxy.model.api.ExamineQuestionResultApiResponse;
import com.velsatia.zgxy.model.api.ExamineSaveTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineSurveySaveApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineCategoryEntity;
import com.velsatia.zgxy.model.app.examine.ExamineChopOptionEntity;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionEntity;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionResultEntity;
import com.velsatia.zgxy.model.app.examine.ExamineResultEntity;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.model.app.examine.ExamineSurveyEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.KeyBoardUtils;
import com.velsatia.zgxy.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.AnticlockwiseChronometer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试作答界面
 */
public class ExamineTestAnswerActivity extends BaseActivityWithTop {
    public static final String TAG = "ExamineTestAnswerActivity";
    /**
     * Request code for the question search screen, which is also expected back as the result code;
     * onActivityResult acts only when the result code equals this value.
     */
    public static final int RESULT_STATE_CODE = 2001;

    /**
     * Every question of every category, in category order; list index i is pager page i and
     * question number i + 1 on screen.
     */
    private ArrayList<ExamineQuestionEntity> mExamineQuestionList;
    /**
     * Answer response read from the Intent; when it is absent, initData returns before anything
     * else is set up.
     */
    private ExamineTestAnswerApiResponse mTestAnswerEntity;
    /**
     * Search payload, built on the first search and reused; in test mode its result list is
     * rebuilt on every search.
     */
    private ExamineQuestionResultApiResponse mTestCountQuestion;
    private ExamineTestAnswerPagerAdapter mAdapter;
    private ExamineStartTestEntity mStartTestEntity;
    private ExamineSurveyEntity mStartSurveyEntity;
    private AppPopupWindow mSubmitPopup2;
    /**
     * isTest, isSurvey and isTrain come from the Intent; isSuccessSubmit turns true once a final
     * submit returns code 0.
     */
    private boolean isTest, isSurvey, isTrain, isSuccessSubmit = false;
    /**
     * mIndex is the 1-based current question and mTestTotalCount is the size of
     * mExamineQuestionList; setPage redraws only while mIndex does not exceed the total.
     */
    private int mIndex = 1, mTestTotalCount = 0;
    /**
     * Colors for the bottom counter: the current number uses this span, and the rest of the text
     * uses mTotalColorSpan.
     */
    private ForegroundColorSpan mCurrentColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62);
    private ForegroundColorSpan mTotalColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_999999);
    /**
     * Colors the unanswered count inside the submit confirmation text.
     */
    private ForegroundColorSpan mNotlColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_EE524D);

    @Bind(R.id.chronometer_examine_time)
    AnticlockwiseChronometer mChronometerExamineTime;
    @Bind(R.id.vp_content_test)
    ViewPager mVpContentTest;
    @Bind(R.id.btn_examine_last)
    TextView mBtnExamineLast;
    @Bind(R.id.btn_examine_current_item)
    TextView mBtnExamineCurrentItem;
    @Bind(R.id.btn_examine_next)
    TextView mBtnExamineNext;

    @Bind(R.id.tv_examine_username)
    TextView mTvExamineUserName;
    /**
     * List position sent back in the survey update event; it is -1 when the Intent gives none.
     */
    private int position = -1;
    /**
     * Set once a confirm tap starts a submit, so further confirm taps are ignored until a callback
     * clears it.
     */
    private boolean isStartSubmit;

    /**
     * Periodic-save timer, created at most once in initData and cancelled by the final submit or
     * by onDestroy.
     */
    Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_test_answer;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        // Intent parsing must come first, because it fills the question list, the total count and
        // the mode flags that everything below reads.
        initIntentParam();
        // Without an answer response there is no question list, so the screen stays unconfigured.
        if (mTestAnswerEntity == null) {
            return;
        }
        boolean isDisplayAnswer = false;
        setTopBarBackVisible(false);
        setTopRight1Visible(true);
        setTopRight1Text(R.string.ask_quesiton_submit);
        // This call overrides the earlier true, so the submit button ends up shown only in test
        // mode.
        setTopRight1Visible(isTest);
        if (!StrUtil.isEmpty(AppConstants.loginUserEntity.getUserName())) {
            String userInfo = AppConstants.loginUserEntity.getUserName() + " " + AppConstants.loginUserEntity.getUserAccount();
            mTvExamineUserName.setText(userInfo);
        }
        // The countdown runs only for a test that has a start entity and a positive remaining
        // time.
        if (isAnticlockwise()) {// 处于在线考试状态有倒计时
            mChronometerExamineTime.setVisibility(View.VISIBLE);
            // For example, a remaining time of 45 gives an initial value of 2700 seconds.
            long startTimeSecond = mStartTestEntity.getRemainingTime() * 60;// 以秒为单位，服务器返回的以分钟为单位
            mChronometerExamineTime.initTime(startTimeSecond);
            // The threshold uses the same seconds unit as initTime, so 300L marks five minutes
            // left.
            mChronometerExamineTime.setTimerColor(R.color.color_E73119, 300L);// 小于5分钟颜色改变
            mChronometerExamineTime.setOnTimeCompleteListener(new AnticlockwiseChronometer.OnTimeCompleteListener() {

                @Override
                public void onTimeComplete() {
                    MyLog.i(TAG, "倒计时已完成");
                    // When time runs out, a final submit starts unless one has already succeeded;
                    // this path skips the confirm dialog and the isStartSubmit check.
                    if (!isSuccessSubmit)
                        submitAnswer();
                }
            });
        } else {
            mChronometerExamineTime.setVisibility(View.GONE);
        }
        if (mTestAnswerEntity.getTestHistoryEntity() != null) {
            // isDisplayAnswer stays false when the response has no test history, and that also
            // allows the periodic save below to start.
            isDisplayAnswer = mTestAnswerEntity.getTestHistoryEntity().isDisplayAnswer();
        }
        mAdapter = new ExamineTestAnswerPagerAdapter(getSupportFragmentManager(), mExamineQuestionList, isDisplayAnswer, isTest, isSurvey);
        mVpContentTest.setAdapter(mAdapter);
        // A page limit equal to the question count keeps every page retained, so no question page
        // is torn down while the user moves around.
        mVpContentTest.setOffscreenPageLimit(mExamineQuestionList.size());
        // Scrolls to the page given by the Intent's testIndex, which defaults to 1, and draws the
        // title and counter.
        setPage(true);
        mVpContentTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                // Pager pages are 0-based, so page 4 becomes question 5. Only a redraw follows,
                // because the pager already shows the page.
                mIndex = page + 1;
                setPage(false);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mBtnExamineLast.setOnClickListener(this);
        mBtnExamineNext.setOnClickListener(this);
        mBtnExamineCurrentItem.setOnClickListener(this);

        // 开始轮询提交：1分钟后开始，每3分钟一次
        if (!isDisplayAnswer && timer == null) {
            // Timer(true) runs on a daemon thread, which does not keep the process alive on its
            // own.
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so runOnUiThread moves the
                    // save onto the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pollingSubmitAnswer();
                        }
                    });
                }
            }, 60000L, 180000L);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        // The top-right submit button refreshes the answers, then asks for confirmation and shows
        // how many questions are unanswered; onKeyDown repeats the same flow for the back key.
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                KeyBoardUtils.closeKeybord(ExamineTestAnswerActivity.this);
                // The returned value is compared with the total below, and the difference is shown
                // as the number of unanswered questions.
                int chooseCount = mAdapter.getUserAnswerParam();
                // The popup and its listener are created once and then shared with the back-key
                // path, whichever of the two runs first.
                if (mSubmitPopup2 == null) {
                    AppPopupWindow.OnClickPopupListener listener = new AppPopupWindow.OnClickPopupListener() {

                        @Override
                        public void onCancelClick(View v) {
                            mSubmitPopup2.dismiss();
                        }

                        @Override
                        public void onSureClick(View v, String... samples) {
                            // Confirm taps do nothing while a submit is in flight; survey papers
                            // go to the survey endpoint and all other papers go to the final test
                            // submit.
                            if (!isStartSubmit) {
                                if (isSurvey) {
                                    submitSurveyAnswer();
                                } else {
                                    submitAnswer();
                                }
                                isStartSubmit = true;
                            }
                        }
                    };
                    mSubmitPopup2 = new AppPopupWindow();
                    mSubmitPopup2.setListener(listener);
                }
                // When every question is answered, the plain confirm text is shown. For example,
                // with 20 questions and 17 answered, "3" is formatted into the warning text
                // instead.
                if (chooseCount == mTestTotalCount) {
                    mSubmitPopup2.showJudgeTextPopupContent(ExamineTestAnswerActivity.this.getWindow(), R.string.dialog_examine_submit);
                } else {
                    String unanswered = Integer.toString(mTestTotalCount - chooseCount);
                    String content = getString(R.string.dialog_examine_no_submit, unanswered);
                    SpannableString unansweredText = new SpannableString(content);
                    // Colors characters from offset 3 for as many characters as the count has
                    // digits: for "3" the span is [3, 4), and for "12" it is [3, 5).
                    unansweredText.setSpan(mNotlColorSpan, 3, unanswered.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mSubmitPopup2.showJudgeTextPopupContent(ExamineTestAnswerActivity.this.getWindow(), unansweredText);
                }
            }
        };
    }

    /**
     * Sends the survey answers with the survey entity's test ID and QnId, along with the answer
     * response's start timestamp.
     */
    private void submitSurveyAnswer() {
        Map<String, String> params = mTestAnswerEntity.getSubmitParams();
        if (mTestAnswerEntity != null && mStartSurveyEntity != null) {
            showProgressDialog(R.string.alert_save_answer);
            new ExamineActionImpl(getApplicationContext()).saveSurveySubmit(mStartSurveyEntity.getTestId(), mStartSurveyEntity.getQnId(),
                    mTestAnswerEntity.getStartTimestamp(), params, new IApiCallbackListener<ExamineSurveySaveApiResponse>() {

                        @Override
                        public void onSuccess(ExamineSurveySaveApiResponse response) {
                            dismissDialog();
                            if (response.getCode() == 0) {
                                // On code 0, posts the list position, the new history ID and
                                // status "C" to listeners, then closes the screen; any other code
                                // only clears isStartSubmit.
                                EventBus.getDefault().post(new ExamineUpdateData(position, response.getActTestHistoryId(), "C"));
                                ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_submit);
                                finish();
                            }
                            isStartSubmit = false;
                        }

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            dismissDialog();
                            isStartSubmit = false;
                        }
                    });
        }
    }

    /**
     * 最终交卷
     */
    private void submitAnswer() {
        // A repeat call after a successful submit only shows the already-saved toast.
        if (isSuccessSubmit) {
            ToastUtil.showToast(getApplicationContext(), R.string.alert_save_answer_success);
            return;
        }
        // 结束定时轮询提交
        if (timer != null)
            timer.cancel();
        // Its count is not needed here; the call is made before the submit parameters are read, as
        // in the other save paths.
        mAdapter.getUserAnswerParam();
        // The device identifier and IP address are sent with the final submit only, not with the
        // periodic saves.
        String deviceId = GetIpUtil.getInstance().getIdentification(InnerAPI.context);
        String ipAddress = GetIpUtil.getInstance().getIpAddress(InnerAPI.context);
        Map<String, String> params = mTestAnswerEntity.getSubmitParams();
        // The start entity supplies the history ID, which a periodic save may have replaced before
        // this point.
        if (mTestAnswerEntity != null && mStartTestEntity != null) {
            showProgressDialog(R.string.alert_save_answer);
            new ExamineActionImpl(getApplicationContext())
                    .saveSubmit(mStartTestEntity.getExamActivityId(), mStartTestEntity.getModuleId(), mStartTestEntity.getActTestAttId(),
                            mStartTestEntity.getActTestHistoryId(), mStartTestEntity.getStartTimestamp(), mStartTestEntity.getMobileInfoLogId(),
                            deviceId, ipAddress, params, new IApiCallbackListener<ExamineSaveTestApiResponse>() {

                                @Override
                                public void onSuccess(ExamineSaveTestApiResponse response) {
                                    dismissDialog();
                                    // isSuccessSubmit is set on code 0 even when no result entity
                                    // follows, so any later call stops at the early return.
                                    if (response.getCode() == 0) {
                                        isSuccessSubmit = true;
                                        ExamineResultEntity examResultEntity = response.getExamResultEntity();
                                        if (examResultEntity != null) {
                                            // In the training flow, the new history ID and exam
                                            // status are posted; otherwise the test history screen
                                            // opens for this module and attempt.
                                            if (isTrain) {// 进入跟踪
                                                EventBus.getDefault().post(
                                                        new ExamineUpdateData(examResultEntity.getActTestHistoryId(), examResultEntity
                                                                .getExamStatus()));
                                            } else {// 跳转至考试历史
                                                Intent intent = new Intent(getApplicationContext(), ExamineTestHistoryActivity.class);
                                                intent.putExtra("moduleId", examResultEntity.getModuleId());
                                                intent.putExtra("actTestAttId", examResultEntity.getActTestAttId());
                                                startActivity(intent);
                                                // 更新考试中心当前页面状态
                                                EventBus.getDefault().post(new ExamineUpdateData());
                                            }
                                            // The toast and finish happen only when a result
                                            // entity came back.
                                            ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_submit);
                                            finish();
                                            isStartSubmit = false;
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errCode, String errMsg) {
                                    // A failure clears isStartSubmit so the user can confirm
                                    // again; the timer stays cancelled.
                                    dismissDialog();
                                    isStartSubmit = false;
                                    ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_submit_false);
                                }
                            });
        }
    }

    /**
     * 轮询提交保存作答
     */
    private void pollingSubmitAnswer() {
        // Refreshes the submit params from the pages. The Timer hands this to the UI thread.
        mAdapter.getUserAnswerParam();
        Map<String, String> params = mTestAnswerEntity.getSubmitParams();
        // Periodic saves need a test start entity, so survey papers are never saved by the timer.
        if (mTestAnswerEntity != null && mStartTestEntity != null) {
            new ExamineActionImpl(getApplicationContext())
                    .pollingSave(mStartTestEntity.getExamActivityId(), mStartTestEntity.getModuleId(), mStartTestEntity.getActTestAttId(),
                            mStartTestEntity.getActTestHistoryId(), mStartTestEntity.getStartTimestamp(), params,
                            new IApiCallbackListener<ExamineSaveTestApiResponse>() {

                                @Override
                                public void onSuccess(ExamineSaveTestApiResponse response) {
                                    // A non-zero code leaves the stored history ID unchanged and
                                    // shows nothing.
                                    if (response.getCode() == 0) {
                                        ExamineResultEntity examResultEntity = response.getExamResultEntity();
                                        if (examResultEntity != null) {
                                            // 记录轮询后的actTestHistoryId用于交卷提交
                                            mStartTestEntity.setActTestHistoryId(examResultEntity.getActTestHistoryId());
                                            ToastUtil.showToast(getApplicationContext(), R.string.hint_polling_examine_submit);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errCode, String errMsg) {
                                    // A failure reuses the same hint text and leaves the timer
                                    // running, so the next tick sends the answers again.
                                    ToastUtil.showToast(getApplicationContext(), R.string.hint_polling_examine_submit);
                                }
                            });
        }
    }

    /**
     * 设置当前页面
     * 
     * @param isScroll 是否同时切换ViewPager到当前页
     */
    private void setPage(boolean isScroll) {
        // Redraws only for a non-empty paper with mIndex in range; for example, mIndex 3 of 10
        // selects list and pager index 2.
        if (mTestTotalCount > 0 && mTestTotalCount >= mIndex) {
            setTopTitle(mIndex - 1);
            if (isScroll)
                mVpContentTest.setCurrentItem(mIndex - 1);
            setBottomBtnStatus();
        }
    }

    private void setTopTitle(int index) {
        if (index <= 0 && index > mTestTotalCount)
            return;
        // The title comes from the category title that was copied onto each question during intent
        // parsing; a null title shows as empty text.
        String title = mExamineQuestionList.get(index).getCategoryTitle();
        setTopBarTitle(title == null ? "" : title);
    }

    private void initIntentParam() {
        Intent intent = getIntent();
        // A missing isTest extra defaults to test mode, while isSurvey and isTrain default to off.
        isTest = intent.getBooleanExtra("isTest", true);
        isSurvey = intent.getBooleanExtra("isSurvey", false);
        isTrain = intent.getBooleanExtra("isTrain", false);
        position = intent.getIntExtra("position", -1);
        // The same extra key carries either a test start entity or a survey entity; only the
        // matching field is set and the other stays null.
        Serializable serial = intent.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        if (serial != null && serial instanceof ExamineStartTestEntity) {
            mStartTestEntity = (ExamineStartTestEntity) serial;
        } else if (serial != null && serial instanceof ExamineSurveyEntity) {
            mStartSurveyEntity = (ExamineSurveyEntity) serial;
        }
        serial = intent.getSerializableExtra("testAnswer");
        // Questions arrive nested by category and are flattened below in category order.
        if (serial != null && serial instanceof ExamineTestAnswerApiResponse) {
            mTestAnswerEntity = (ExamineTestAnswerApiResponse) serial;
            mExamineQuestionList = new ArrayList<ExamineQuestionEntity>();
            List<ExamineCategoryEntity> categoryList = mTestAnswerEntity.getCategoryList();
            if (categoryList != null) {
                // A running 0-based number across all categories that equals each question's index
                // in the flat list; two categories of 3 questions give numbers 0 to 5.
                int numberTest = 0;
                String categoryTitle;
                for (ExamineCategoryEntity category : categoryList) {
                    // Null categories, or categories without a question list, are skipped and add
                    // nothing to the count.
                    if (category == null || category.getQuestionList() == null)
                        continue;
                    categoryTitle = category.getCategoryTitle();
                    for (ExamineQuestionEntity question : category.getQuestionList()) {
                        question.setNumberTest(numberTest);
                        question.setCategoryTitle(categoryTitle);
                        // A switch on a String compares with equals; the types listed here get
                        // option preselection, and any other type is added unchanged.
                        switch (question.getQuestionType()) {
                        case "S": // 单选
                        case "M": // 多选
                        case "N": // 判断
                            // 已勾选的选项标记为选中
                            for (ExamineChopOptionEntity option : question.getChopOptionList()) {
                                if (option.isChopChecked()) {
                                    option.setSelected(true);
                                }
                            }
                            break;
                        // Fill-in questions have no options to preselect.
                        case "F": // 填空
                            break;
                        case "J": // 问答
                            // Question-and-answer items get the same option preselection as the
                            // choice questions.
                            for (ExamineChopOptionEntity option : question.getChopOptionList()) {
                                if (option.isChopChecked()) {
                                    option.setSelected(true);
                                }
                            }
                            break;
                        default:
                            break;
                        }
                        // Every question that reaches this point is added, whatever its type.
                        mExamineQuestionList.add(question);
                        numberTest++;
                    }
                }
            }
            // The total counts only the questions that made it into the flat list.
            mTestTotalCount = mExamineQuestionList.size();
            MyLog.i("试卷一共有" + mTestTotalCount + "题");
        }
        // The starting question is 1-based and is not checked here; setPage does nothing when it
        // exceeds mTestTotalCount.
        mIndex = intent.getIntExtra("testIndex", 1);
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
        case R.id.btn_examine_last:
            KeyBoardUtils.closeKeybord(this);
            // On question 1 the previous button does nothing.
            if (mIndex - 1 < 1)
                return;
            // Each move scrolls the pager, and its listener then sets mIndex again to the same
            // value.
            --mIndex;
            setPage(true);
            break;
        case R.id.btn_examine_next:
            KeyBoardUtils.closeKeybord(this);
            // On the last question the next button does nothing.
            if (mIndex + 1 > mTestTotalCount)
                return;
            ++mIndex;
            setPage(true);
            break;
        case R.id.btn_examine_current_item:
            KeyBoardUtils.closeKeybord(this);
            jumpTestSearch();
            break;
        }
    }

    /**
     * 题目搜索
     */
    private void jumpTestSearch() {
        // Outside test mode the result list is filled only on this first build and reused
        // afterwards.
        if (mTestCountQuestion == null) {
            mTestCountQuestion = new ExamineQuestionResultApiResponse();
            if (!isTest)
                mTestCountQuestion.setQuestionResultList(getQuestionResultList());
        }
        // In test mode the answers are refreshed and the result list is rebuilt on every search,
        // so it reflects the latest answers.
        if (isTest) {
            mAdapter.getUserAnswerParam();
            mTestCountQuestion.setQuestionResultList(getQuestionResultList());
        }
        Intent intent = new Intent(getApplicationContext(), ExamineTestSearchActivity.class);
        intent.putExtra("ExamineQuestionResultApiResponse", mTestCountQuestion);
        // onActivityResult reads a testIndex extra from the returned data to move to the chosen
        // question.
        startActivityForResult(intent, RESULT_STATE_CODE);
    }

    /**
     * Builds one entry per question, holding its ID and correctness as 1 or 0, in list order so
     * that entry i matches pager page i.
     */
    private ArrayList<ExamineQuestionResultEntity> getQuestionResultList() {
        ArrayList<ExamineQuestionResultEntity> questionList = new ArrayList<ExamineQuestionResultEntity>();
        ExamineQuestionResultEntity questionEntity;
        for (ExamineQuestionEntity examineEntity : mExamineQuestionList) {
            questionEntity = new ExamineQuestionResultEntity();
            questionEntity.setIsCorrect(examineEntity.isQuestionCorrect() ? 1 : 0);
            questionEntity.setQuestionId(examineEntity.getQuestionId());
            questionList.add(questionEntity);
        }
        return questionList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown resumes only under the same condition that started it.
        if (isAnticlockwise())
            mChronometerExamineTime.onResume();
    }

    private boolean isAnticlockwise() {
        // True only in test mode with a start entity and a remaining time above zero, so surveys
        // and papers with no time left get no countdown.
        return isTest && mStartTestEntity != null && mStartTestEntity.getRemainingTime() > 0L;
    }

    private void setBottomBtnStatus() {
        // The selected state marks the edge buttons: previous on the first question and next on
        // the last; with a single question both are selected.
        mBtnExamineLast.setSelected(mIndex == 1);
        mBtnExamineNext.setSelected(mIndex == mTestTotalCount);
        String current = Integer.toString(mIndex);
        String total = Integer.toString(mTestTotalCount);
        String content = getString(R.string.examine_btn_current_item, current, total);
        SpannableString textIOSNotification = new SpannableString(content);
        // The first span covers as many characters as the current number has digits; for example,
        // "3" colors character 0 and the rest of the text gets the total color.
        textIOSNotification.setSpan(mCurrentColorSpan, 0, current.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textIOSNotification.setSpan(mTotalColorSpan, current.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mBtnExamineCurrentItem.setText(textIOSNotification);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry RESULT_STATE_CODE and data move the pager; the request code is
        // not checked.
        if (resultCode == RESULT_STATE_CODE && data != null) {
            int index = data.getIntExtra("testIndex", 1);
            if (index < 1 || mIndex > mTestTotalCount)
                return;
            // Changing the item fires onPageSelected, which also sets mIndex and redraws the title
            // and counter.
            mVpContentTest.setCurrentItem(index - 1);
            mIndex = index;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyLog.e("keyCode = " + keyCode + "  event" + event.getAction());
        // In test mode the back key opens the same submit confirmation as the top-right button
        // instead of leaving; in other modes it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTest) {
                KeyBoardUtils.closeKeybord(this);
                // Refreshes the answers first, so the unanswered count shown below is current.
                int chooseCount = mAdapter.getUserAnswerParam();
                if (mSubmitPopup2 == null) {
                    AppPopupWindow.OnClickPopupListener listener = new AppPopupWindow.OnClickPopupListener() {

                        @Override
                        public void onCancelClick(View v) {
                            mSubmitPopup2.dismiss();
                        }

                        @Override
                        public void onSureClick(View v, String... samples) {
                            if (!isStartSubmit) {
                                if (isSurvey) {
                                    submitSurveyAnswer();
                                } else {
                                    submitAnswer();
                                }
                                isStartSubmit = true;
                            }
                        }
                    };
                    mSubmitPopup2 = new AppPopupWindow();
                    mSubmitPopup2.setListener(listener);
                }
                if (chooseCount == mTestTotalCount) {
                    mSubmitPopup2.showJudgeTextPopupContent(ExamineTestAnswerActivity.this.getWindow(), R.string.dialog_examine_submit);
                } else {
                    String unanswered = Integer.toString(mTestTotalCount - chooseCount);
                    String content = getString(R.string.dialog_examine_no_submit, unanswered);
                    SpannableString unansweredText = new SpannableString(content);
                    unansweredText.setSpan(mNotlColorSpan, 3, unanswered.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mSubmitPopup2.showJudgeTextPopupContent(ExamineTestAnswerActivity.this.getWindow(), unansweredText);
                }
            } else {
                finish();
            }
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops periodic saves so that none run after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Posted on every destroy, whether or not a submit happened, so listeners can refresh
        // their exam state.
        EventBus.getDefault().post(new ExamineUpdateData());
        if (isAnticlockwise())
            mChronometerExamineTime.onPause();
        super.onDestroy();
    }
}
