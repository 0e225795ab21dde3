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
     * @param testType
     * @param listener
     */
    void getExamineTestList(int testType, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 获取我的考试列表
     *
     * @param testType 考试类型
     * @param listener
     */
    void getExamineMyTestList(int testType, IApiCallbackListener<? extends ApiResponse> listener);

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
     * @param testId
     * @param listener
     */
    void enrollTest(int testId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 开始考试
     *
     * @param testId
     * @param token
     * @param timestamp
     * @param listener
     */
    void startTest(int testId, String token, String timestamp,
                   IApiCallbackListener<? extends ApiResponse> listener);


    /**
     * 答题列表
     *
     * @param testId
     * @param recordId
     * @param listener
     */
    void getAnswerList(int testId, int recordId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 轮巡保存
     *
     * @param testId
     * @param recordId
     * @param questionId
     * @param blankQuestionId
     * @param currentTime
     * @param listener
     */
    void pollingSave(int testId, int recordId, int questionId, int blankQuestionId, long currentTime,
                     Map<String, String> answers, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 保存提交
     *
     * @param testId
     * @param recordId
     * @param questionId
     * @param blankQuestionId
     * @param currentTime
     * @param isDeadline
     * @param prejudice
     * @param virtue
     * @param answers
     * @param listener
     */
    void saveSubmit(int testId, int recordId, int questionId, int blankQuestionId, long currentTime, int isDeadline,
                    String prejudice, String virtue, Map<String, String> answers,
                    IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试历史
     *
     * @param examineId
     * @param studentId
     * @param listener
     */
    void getTestHistoryList(int examineId, int studentId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 考试成绩
     *
     * @param examineId
     * @param listener
     */
    void getTestResultList(int examineId, IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 问卷调查
     *
     * @param listener
     */
    void getExamineSurveyList(IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * 问卷提交
     *
     * @param surveyId
     * @param recordId
     * @param currentTime
     * @param answers
     * @param listener
     */
    void saveSurveySubmit(int surveyId, int recordId, long currentTime, Map<String, String> answers,
                          IApiCallbackListener<? extends ApiResponse> listener);

    /**
     * Survey counterpart of getAnswerList, keyed by surveyId and recordId.
     */
    void getSurveyAnswerList(int surveyId, int recordId, IApiCallbackListener<? extends ApiResponse> listener);
}
