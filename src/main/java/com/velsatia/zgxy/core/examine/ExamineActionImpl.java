package com.velsatia.zgxy.core.examine;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.examine.ExamineApiImpl;
import com.velsatia.zgxy.api.examine.IExamineApi;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

import java.util.Map;

/**
 * Examine and survey requests pass through here. Each method drops the call when the listener is
 * null, then hands the session token and its arguments to the API layer.
 */
public class ExamineActionImpl implements IExamineAction {

    private Context mContext;
    private IExamineApi mExamineApi;

    /**
     * Page number and page size for the list requests. They are public, so callers set them before
     * a call, and every later paged request reuses whatever values are left.
     */
    public int page = 1;
    public int rp = 10;

    public ExamineActionImpl(Context contxet) {
        this.mContext = contxet;
        mExamineApi = new ExamineApiImpl();
    }

    /**
     * The token is cached in the shared CoreConstants.TOKEN and loaded from shared preferences
     * only while that is empty. A token changed in preferences is not picked up until the static
     * value is cleared.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN",
                    "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getExamineTestList(int testType, IApiCallbackListener<? extends ApiResponse> listener) {
        // A null listener ends the call before any request is sent, so no result is delivered
        // anywhere and only a log line remains.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getExamineTestList(getToken(), testType, page, rp, listener);
    }

    @Override
    public void getExamineMyTestList(int testType, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getExamineMyTestList(getToken(), testType, page, rp, listener);
    }

    @Override
    public void getExamineTestDetail(int testId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getExamineTestDetail(getToken(), testId, listener);
    }

    @Override
    public void enrollTest(int testId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.enrollTest(getToken(), testId, listener);
    }

    @Override
    public void startTest(int testId, String token, String timestamp,
                          IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Two tokens travel here: the session token from getToken() and the caller's token
        // argument, which is passed through together with timestamp.
        mExamineApi.startTest(getToken(), testId, token, timestamp, listener);
    }

    @Override
    public void getAnswerList(int testId, int recordId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getAnswerList(getToken(), testId, recordId, listener);
    }

    /**
     * Sends the current answers during an exam without submitting. The questionId and
     * blankQuestionId record where the user currently is.
     */
    @Override
    public void pollingSave(int testId, int recordId, int questionId, int blankQuestionId, long currentTime,
                            Map<String, String> answers, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.pollingSave(getToken(), testId, recordId, questionId, blankQuestionId, currentTime, answers,
                listener);
    }

    /**
     * Final submission. It carries the same position and answer data as pollingSave, plus
     * isDeadline, prejudice and virtue.
     */
    @Override
    public void saveSubmit(int testId, int recordId, int questionId, int blankQuestionId, long currentTime,
                           int isDeadline, String prejudice, String virtue, Map<String, String> answers,
                           IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.saveSubmit(getToken(), testId, recordId, questionId, blankQuestionId, currentTime, isDeadline,
                prejudice, virtue, answers, listener);
    }

    @Override
    public void getTestHistoryList(int examineId, int studentId, IApiCallbackListener<? extends ApiResponse> listener) {
        // From here on a null listener returns silently, with no log line, unlike the methods
        // above.
        if (listener == null)
            return;

        // Paged with the same shared page and rp fields as the exam and survey lists.
        mExamineApi.getTestHistoryList(getToken(), examineId, studentId, page, rp, listener);
    }

    @Override
    public void getTestResultList(int examineId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.getTestResultList(getToken(), examineId, listener);
    }

    @Override
    public void getExamineSurveyList(IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.getExamineSurveyList(getToken(), page, rp, listener);
    }

    @Override
    public void getSurveyAnswerList(int surveyId, int recordId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.getSurveyAnswerList(getToken(), surveyId, recordId, listener);
    }

    @Override
    public void saveSurveySubmit(int surveyId, int recordId, long currentTime, Map<String, String> answers,
                                 IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.saveSurveySubmit(getToken(), surveyId, recordId, currentTime, answers, listener);
    }
}
