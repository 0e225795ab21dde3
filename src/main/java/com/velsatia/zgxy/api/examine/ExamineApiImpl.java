/*
 * Builds the form parameters for each exam and survey request and sends them through one shared
 * HttpEngine. Each method puts the token and its ids into a String map, turning numbers into
 * decimal text. It then passes that map to postHandle with an endpoint path constant from
 * IExamineApi and the Gson type of the response model to parse into. The result goes to the
 * caller's listener. The three save methods write their fields into a map the caller supplies,
 * which holds the answers, instead of creating a new one.
 */
package com.velsatia.zgxy.api.examine;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ExamineEnrollApiResponse;
import com.velsatia.zgxy.model.api.ExamineQuestionResultApiResponse;
import com.velsatia.zgxy.model.api.ExamineSaveTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineSurveyListApiResponse;
import com.velsatia.zgxy.model.api.ExamineSurveySaveApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestDetailApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestHistoryApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 考试界面数据获取
 */
public class ExamineApiImpl implements IExamineApi {

    /**
     * The engine is taken from HttpEngine.getInstance() once, when this object is built, and every
     * request below goes through it; the class keeps no other state.
     */
    private HttpEngine mHttpEngine = HttpEngine.getInstance();

    @Override
    public void getExamineTestList(final String token,
                                   final int projectId,
                                   final int page, final int rp,
                                   final IApiCallbackListener<? extends ApiResponse> listener) {
        // Page and row-count values go out as plain decimal text; for example page 2 with rp 20
        // are sent as "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("projectId", Integer.toString(projectId));
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));

        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal cannot do for generic models; this tells postHandle which model to build
        // from the reply.
        Type type = new TypeToken<ExamineTestListApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_LIST, params, type, listener);
    }

    @Override
    public void getExamineMyTestList(final String token, final int projectId, final int page, final int rp,
                                     final IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("projectId", Integer.toString(projectId));
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));

        Type type = new TypeToken<ExamineTestListApiResponse>() {}.getType();

        // The parameters and the response type are the same as in getExamineTestList; only the
        // endpoint differs, so both lists can share parsing and display code.
        mHttpEngine.postHandle(API_EXAMINE_MY_TEST_LIST, params, type, listener);
    }

    @Override
    public void getExamineTestDetail(final String token,
                                     final int moduleId, final IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("moduleId", Integer.toString(moduleId));

        Type type = new TypeToken<ExamineTestDetailApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_DETAIL, params, type, listener);
    }

    @Override
    public void enrollTest(final String token,
                           final int examActivityId,
                           final IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("examActivityId", Integer.toString(examActivityId));

        // Enrolment is keyed by examActivityId, while detail and start requests use moduleId, so
        // callers must keep both ids for the same exam.
        Type type = new TypeToken<ExamineEnrollApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_ENROLL, params, type, listener);
    }

    @Override
    public void startTest(final String token,
                          final int moduleId,
                          final String identification,
                          final String ip,
                          final IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("moduleId", Integer.toString(moduleId));
        params.put("identification", identification);
        params.put("ip", ip);

        // The reply is parsed as ExamineStartTestApiResponse; later answer, save and history calls
        // need ids such as actTestHistoryId, which the caller must obtain before making them.
        Type type = new TypeToken<ExamineStartTestApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_START, params, type, listener);
    }

    @Override
    public void getAnswerList(final String token,
                              final int moduleId,
                              final int actTestHistoryId,
                              final IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("moduleId", Integer.toString(moduleId));
        params.put("actTestHistoryId", Integer.toString(actTestHistoryId));

        Type type = new TypeToken<ExamineTestAnswerApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_ANSWER, params, type, listener);
    }

    @Override
    public void saveSubmit(final String token, final int examActivityId,
                           final int moduleId, final int actTestAttId, final int actTestHistoryId,
                           final long startTimestamp, final int mobileInfoLogId,
                           final String identification, final String ip,
                           final Map<String, String> params,
                           final IApiCallbackListener<? extends ApiResponse> listener) {
        // A null answer map ends the call before any request is made, and the listener is never
        // invoked, so the caller receives no success or failure callback in this case.
        if (params == null) return;

        // These puts write into the caller's own map, so any answer entry under a key such as
        // "token" or "moduleId" is overwritten. The map also keeps these fields after the call
        // returns.
        params.put("token", token);
        params.put("examActivityId", Integer.toString(examActivityId));
        params.put("moduleId", Integer.toString(moduleId));
        params.put("actTestAttId", Integer.toString(actTestAttId));
        params.put("actTestHistoryId", Integer.toString(actTestHistoryId));
        // The timestamp is a long and is converted with Long.toString; for example 1500000000000L
        // is sent as "1500000000000", a value too large for an int.
        params.put("startTimestamp", Long.toString(startTimestamp));
        params.put("identification", identification);
        params.put("mobileInfoLogId", Integer.toString(mobileInfoLogId));
        params.put("ip", ip);

        Type type = new TypeToken<ExamineSaveTestApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_SAVE, params, type, listener);
    }

    @Override
    public void pollingSave(String token, int examActivityId,
                            int moduleId, int actTestAttId, int actTestHistoryId,
                            long startTimestamp, Map<String, String> params,
                            IApiCallbackListener<? extends ApiResponse> listener) {
        // This follows the same null rule as saveSubmit. It adds the same identifiers except
        // identification, mobileInfoLogId and ip, and parses the reply into the same save response
        // type, but it posts to the polling endpoint.
        if (params == null) return;

        params.put("token", token);
        params.put("examActivityId", Integer.toString(examActivityId));
        params.put("moduleId", Integer.toString(moduleId));
        params.put("actTestAttId", Integer.toString(actTestAttId));
        params.put("actTestHistoryId", Integer.toString(actTestHistoryId));
        params.put("startTimestamp", Long.toString(startTimestamp));

        Type type = new TypeToken<ExamineSaveTestApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_POLLING_SAVE, params, type, listener);
    }

    @Override
    public void getTestHistoryList(String token, int moduleId,
                                   int actTestAttId, int page, int rp,
                                   IApiCallbackListener<? extends ApiResponse> listener) {
        // History is paged like the test lists and narrowed by both moduleId and actTestAttId.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("moduleId", Integer.toString(moduleId));
        params.put("actTestAttId", Integer.toString(actTestAttId));
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));

        Type type = new TypeToken<ExamineTestHistoryApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_HISTORY, params, type, listener);
    }

    @Override
    public void getTestResultList(String token, int actTestHistoryId,
                                  IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("actTestHistoryId", Integer.toString(actTestHistoryId));

        // Results are requested by actTestHistoryId alone and posted to the search endpoint, and
        // the reply is parsed as a question-result model rather than an answer list.
        Type type = new TypeToken<ExamineQuestionResultApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_TEST_SEARCH, params, type, listener);
    }

    @Override
    public void getExamineSurveyList(String token, int page, int rp,
                                     IApiCallbackListener<? extends ApiResponse> listener) {
        // The survey list sends no project or module id, only the token and paging values.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));

        Type type = new TypeToken<ExamineSurveyListApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_SURVEY_LIST, params, type, listener);
    }

    @Override
    public void getSurveyAnswerList(String token, int testId,
                                    int actTestHistoryId,
                                    IApiCallbackListener<? extends ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("testId", Integer.toString(testId));
        params.put("actTestHistoryId", Integer.toString(actTestHistoryId));

        // Survey questions are parsed into the same ExamineTestAnswerApiResponse model as
        // getAnswerList, but the request is keyed by testId instead of moduleId.
        Type type = new TypeToken<ExamineTestAnswerApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_SURVEY_ANSWER, params, type, listener);
    }

    @Override
    public void saveSurveySubmit(String token, int testId,
                                 int qnId,
                                 long startTimestamp,
                                 Map<String, String> params,
                                 IApiCallbackListener<? extends ApiResponse> listener) {
        // As with the exam saves, a null map skips the request without calling the listener, and
        // the token, testId, startTimestamp and qnId entries overwrite any answer entries that use
        // the same keys.
        if (params == null) return;

        params.put("token", token);
        params.put("testId", Integer.toString(testId));
        params.put("startTimestamp", Long.toString(startTimestamp));
        params.put("qnId", Integer.toString(qnId));

        Type type = new TypeToken<ExamineSurveySaveApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_EXAMINE_SURVEY_SAVE, params, type, listener);
    }
}
