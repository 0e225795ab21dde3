package com.velsatia.zgxy.api.examine;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;

import java.util.Map;

/**
 * Endpoint paths and calls for exams and surveys. Each path is relative and ends in "?", so the
 * engine is expected to add the base address and any query string.
 */
public interface IExamineApi {

    /**
     * Exam endpoints all sit under the testintmgt/test action.
     */
    String API_EXAMINE_TEST_LIST = "interfaceapi/testintmgt/test!getTestList.action?";

    /**
     * Takes the same parameters as the full list but uses a separate action, so each list comes
     * from its own endpoint.
     */
    String API_EXAMINE_MY_TEST_LIST = "interfaceapi/testintmgt/test!getMyTestList.action?";

    String API_EXAMINE_TEST_DETAIL =
            "interfaceapi/testintmgt/test!getTestDetailById.action?";

    String API_EXAMINE_TEST_ENROLL = "interfaceapi/testintmgt/test!enrollTest.action?";

    String API_EXAMINE_TEST_START = "interfaceapi/testintmgt/test!startTest.action?";

    String API_EXAMINE_TEST_ANSWER = "interfaceapi/testintmgt/test!getQuestionList.action?";

    String API_EXAMINE_TEST_HISTORY =
            "interfaceapi/testintmgt/test!getTestHistoryList.action?";

    String API_EXAMINE_TEST_SEARCH =
            "interfaceapi/testintmgt/test!getQuestionResultList.action?";

    /**
     * The final save and the polling save are separate endpoints that take the same core fields.
     */
    String API_EXAMINE_TEST_SAVE =
            "interfaceapi/testintmgt/test!save.action?";

    String API_EXAMINE_TEST_POLLING_SAVE =
            "interfaceapi/testintmgt/test!pollingSave.action?";

    /**
     * Survey endpoints use the questionnaire action under the same module.
     */
    String API_EXAMINE_SURVEY_LIST = "interfaceapi/testintmgt/questionnaire!getQuestionNaireList.action?";

    /**
     * Shares its method name, getQuestionList, with the exam question endpoint; only the action
     * prefix differs.
     */
    String API_EXAMINE_SURVEY_ANSWER = "interfaceapi/testintmgt/questionnaire!getQuestionList.action?";

    String API_EXAMINE_SURVEY_SAVE = "interfaceapi/testintmgt/questionnaire!save.action?";

    /**
     * 考试界面数据获取(所有的考试)
     * @param token 身份令牌，需登录获取
     * @param projectId 项目ID
     * @param page 页码
     * @param rp 条数
     * @param listener 回调
     */
    void getExamineTestList(String token, int projectId,
                            int page, int rp,
                            IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试界面数据获取(我的考试)
     * @param token 身份令牌，需登录获取
     * @param projectId 项目ID
     * @param page 页码
     * @param rp 条数
     * @param listener 回调
     */
    void getExamineMyTestList(String token, int projectId,
                            int page, int rp,
                            IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取考试的基本信息
     * @param token 身份令牌，需登录获取
     * @param moduleId 考试ID
     * @param listener 回调
     */
    void getExamineTestDetail(String token, int moduleId,
                              IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 报名考试
     * @param token 身份令牌，需登录获取
     * @param examActivityId 活动ID
     * @param listener 回调
     */
    void enrollTest(String token, int examActivityId,
                    IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 开始考试
     * @param token 身份令牌，需登录获取
     * @param moduleId 考试ID
     * @param identification 设备标识号
     * @param listener 回调
     */
    void startTest(String token, int moduleId,
                   String identification, String ip,
                   IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取考试试题内容
     * @param token 身份令牌，需登录获取
     * @param moduleId 考试ID
     * @param actTestHistoryId 考试Id
     * @param listener 回调
     */
    void getAnswerList(String token, int moduleId,
                       int actTestHistoryId,
                       IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试试题保存
     * @param token 身份令牌，需登录获取
     * @param moduleId 模块ID
     * @param actTestHistoryId 活动考试Id
     * @param params 考试答案
     * @param listener 回调
     */
    void saveSubmit(String token, int examActivityId,
                    int moduleId, int actTestAttId, int actTestHistoryId,
                    long startTimestamp, int mobileInfoLogId,
                    String identification, String ip,
                    Map<String, String> params,
                    IApiCallbackListener<? extends ApiResponse> listener);
    /**
     * 轮询保存
     * @param token 身份令牌，需登录获取
     * @param examActivityId 活动ID
     * @param moduleId 模块ID
     * @param actTestAttId 活动考试ID
     * @param actTestHistoryId 活动开始考试ID
     * @param startTimestamp 开始考试时间戳
     * @param params 答案内容
     * @param listener 回调
     */
    void pollingSave(String token, int examActivityId,
                     int moduleId, int actTestAttId, int actTestHistoryId,
                     long startTimestamp,
                     Map<String, String> params,
                     IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取历次考试信息
     * @param token 身份令牌，需登录获取
     * @param moduleId 模块ID
     * @param actTestAttId 考试ID
     * @param page 页码
     * @param rp 条数
     * @param listener 回调
     */
    void getTestHistoryList(String token, int moduleId,
                            int actTestAttId, int page,
                            int rp, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取试卷解析
     * @param token 身份令牌，需登录获取
     * @param actTestHistoryId 考试批次ID
     * @param listener 回调
     */
    void getTestResultList(String token, int actTestHistoryId,
                           IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取调查问卷信息
     * @param token 身份令牌，需登录获取
     * @param page 页码
     * @param rp 条数
     * @param listener 回调
     */
    void getExamineSurveyList(String token, int page, int rp,
                              IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取调查问卷答案
     * @param token 身份令牌，需登录获取
     * @param testId 考试ID
     * @param actTestHistoryId 考试批次ID
     * @param listener 回调
     */
    void getSurveyAnswerList(String token, int testId,
                             int actTestHistoryId,
                             IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 提交调查问卷
     * @param token 身份令牌，需登录获取
     * @param testId 考试Id
     * @param qnId 问卷ID
     * @param startTimestamp 开始时间戳
     * @param params 答案内容
     * @param listener 回调
     */
    void saveSurveySubmit(String token, int testId,
                          int qnId, long startTimestamp,
                          Map<String, String> params,
                          IApiCallbackListener<? extends ApiResponse> listener);
}
