/*
 * Forwards exam and survey requests to an IExamineApi, adding the session token and, for list
 * calls, the paging values. Each public method first drops the request when its listener is null.
 * Otherwise it calls the matching ExamineApiImpl method with getToken() as the first argument, so
 * results come back only through that listener. The token is held in the static
 * CoreConstants.TOKEN, which is shared with every other class that reads or writes it, and is
 * loaded from shared preferences on first use. The page and rp fields are read at call time, so a
 * caller changes them before calling a list method to fetch another page.
 */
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

public class ExamineActionImpl implements IExamineAction {

    /**
     * Kept only for getToken(), which needs a Context to reach shared preferences when the cached
     * token is empty.
     */
    private Context mContext;
    /**
     * Built once in the constructor and used by every request method; no method replaces it.
     */
    private IExamineApi mExamineApi;

    /**
     * Together with rp below, sent with getExamineTestList, getExamineMyTestList,
     * getTestHistoryList and getExamineSurveyList. Nothing in this class changes either field, so
     * requests use page 1 and rp 10 until a caller assigns new values.
     */
    public int page = 1;
    public int rp = 10;

    public ExamineActionImpl(Context contxet) {
        this.mContext = contxet;
        mExamineApi = new ExamineApiImpl();
    }

    /**
     * Returns the cached static token and reads shared preferences only when it is null or empty,
     * since TextUtils.isEmpty covers both. If the stored value is also empty, the next call reads
     * preferences again.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN",
                    "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getExamineTestList(int projectId, IApiCallbackListener<? extends ApiResponse> listener) {
        // A null listener ends the call with a log line and sends no request, because the result
        // would have nowhere to go. The same guard opens every method.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getExamineTestList(getToken(), projectId, page, rp, listener);
    }

    @Override
    public void getExamineMyTestList(int projectId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getExamineMyTestList(getToken(), projectId, page, rp, listener);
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
    public void enrollTest(int examActivityId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.enrollTest(getToken(), examActivityId, listener);
    }

    @Override
    public void startTest(int moduleId, String identification, String ip,
                          IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The session token from getToken() goes first; the caller's device identification and
        // ip address are passed through after the module id.
        mExamineApi.startTest(getToken(), moduleId, identification, ip, listener);
    }

    @Override
    public void getAnswerList(int moduleId, int actTestHistoryId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.getAnswerList(getToken(), moduleId, actTestHistoryId, listener);
    }

    /**
     * Sends the current answers during an exam without submitting. The examActivityId, moduleId,
     * actTestAttId and actTestHistoryId identify the attempt, and startTimestamp is when it began.
     */
    @Override
    public void pollingSave(int examActivityId, int moduleId, int actTestAttId, int actTestHistoryId, long startTimestamp,
                            Map<String, String> answers, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.pollingSave(getToken(), examActivityId, moduleId, actTestAttId, actTestHistoryId, startTimestamp,
                answers, listener);
    }

    /**
     * Final submission. It carries the same attempt and answer data as pollingSave, plus
     * mobileInfoLogId and the device identification and ip address.
     */
    @Override
    public void saveSubmit(int examActivityId, int moduleId, int actTestAttId, int actTestHistoryId, long startTimestamp,
                           int mobileInfoLogId, String identification, String ip, Map<String, String> answers,
                           IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mExamineApi.saveSubmit(getToken(), examActivityId, moduleId, actTestAttId, actTestHistoryId, startTimestamp,
                mobileInfoLogId, identification, ip, answers, listener);
    }

    @Override
    public void getTestHistoryList(int moduleId, int actTestAttId, IApiCallbackListener<? extends ApiResponse> listener) {
        // Unlike the methods above, this guard and those of the remaining methods return without
        // logging, so a null listener here fails silently.
        if (listener == null)
            return;

        // Paged by the same shared page and rp fields as the test lists, so a page set for one
        // list applies to this one too.
        mExamineApi.getTestHistoryList(getToken(), moduleId, actTestAttId, page, rp, listener);
    }

    @Override
    public void getTestResultList(int actTestHistoryId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.getTestResultList(getToken(), actTestHistoryId, listener);
    }

    @Override
    public void getExamineSurveyList(IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.getExamineSurveyList(getToken(), page, rp, listener);
    }

    @Override
    public void getSurveyAnswerList(int testId, int actTestHistoryId, IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        mExamineApi.getSurveyAnswerList(getToken(), testId, actTestHistoryId, listener);
    }

    @Override
    public void saveSurveySubmit(int testId, int qnId, long startTimestamp, Map<String, String> answers,
                                 IApiCallbackListener<? extends ApiResponse> listener) {
        if (listener == null)
            return;

        // The survey submit takes testId and qnId in place of the exam attempt ids used by
        // saveSubmit; answers is passed as given.
        mExamineApi.saveSurveySubmit(getToken(), testId, qnId, startTimestamp, answers, listener);
    }
}
