package com.velsatia.zgxy.core.examine;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;

import java.util.Map;

/**
 * Exam and survey operations. Every result comes back asynchronously through the listener instead
 * of a return value.
 */
public interface IExamineAction {

    /**
     * 获取在线考试列表
     *
     * @param projectId
     * @param listener
     */
    void getExamineTestList(int projectId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取我的考试列表
     *
     * @param projectId 项目ID
     * @param listener
     */
    void getExamineMyTestList(int projectId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试详情
     *
     * @param testId
     * @param listener
     */
    void getExamineTestDetail(int testId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试报名
     *
     * @param examActivityId
     * @param listener
     */
    void enrollTest(int examActivityId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 开始考试
     *
     * @param moduleId
     * @param identification
     * @param ip
     * @param listener
     */
    void startTest(int moduleId, String identification, String ip,
                   IApiCallbackListener<? extends ApiResponse> listener);


    /**
     * 答题列表
     *
     * @param moduleId
     * @param actTestHistoryId
     * @param listener
     */
    void getAnswerList(int moduleId, int actTestHistoryId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 轮巡保存
     *
     * @param examActivityId
     * @param moduleId
     * @param actTestAttId
     * @param actTestHistoryId
     * @param startTimestamp
     * @param listener
     */
    void pollingSave(int examActivityId, int moduleId, int actTestAttId, int actTestHistoryId, long startTimestamp,
                     Map<String, String> answers, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 保存提交
     *
     * @param examActivityId
     * @param moduleId
     * @param actTestAttId
     * @param actTestHistoryId
     * @param startTimestamp
     * @param mobileInfoLogId
     * @param identification
     * @param ip
     * @param answers
     * @param listener
     */
    void saveSubmit(int examActivityId, int moduleId, int actTestAttId, int actTestHistoryId, long startTimestamp,
                    int mobileInfoLogId, String identification, String ip, Map<String, String> answers,
                    IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试历史
     *
     * @param moduleId
     * @param actTestAttId
     * @param listener
     */
    void getTestHistoryList(int moduleId, int actTestAttId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试成绩
     *
     * @param actTestHistoryId
     * @param listener
     */
    void getTestResultList(int actTestHistoryId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 问卷调查
     *
     * @param listener
     */
    void getExamineSurveyList(IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 问卷提交
     *
     * @param testId
     * @param qnId
     * @param startTimestamp
     * @param answers
     * @param listener
     */
    void saveSurveySubmit(int testId, int qnId, long startTimestamp, Map<String, String> answers,
                          IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * Survey counterpart of getAnswerList, keyed by testId and actTestHistoryId.
     */
    void getSurveyAnswerList(int testId, int actTestHistoryId, IApiCallbackListener<? extends ApiResponse> listener);
}
