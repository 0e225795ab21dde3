package com.velsatia.zgxy.api.ask;

import com.velsatia.zgxy.api.IApiCallbackListener;

import java.io.File;
import java.util.Map;

/**
 * Api：智问
 *
 */
public interface IAskApi {

    /**
     * Sent as the "vs" field on most requests of this module.
     */
    public static final String API_VERSION = "1.0.1";

    /**
     * Values for the searchType field of the question list; they are sent as-is and must match
     * what the server accepts.
     */
    public static final String ASK_TYPE_ALL = "ALL";
    public static final String ASK_TYPE_MYPROVIDE = "MYPROVIDE";
    public static final String ASK_TYPE_MYANSWER = "MYANSWER";
    public static final String ASK_TYPE_SOLVED = "SOLVED";
    public static final String ASK_TYPE_PENDING = "PENDING";

    /**
     * Paths keep the "!method.action" style, so the part after "!" selects the server method;
     * changing it changes which operation runs.
     */
    public static final String API_QUESTIONLIST = "interfaceapi/know/knowquestion!searchKnowQuestionList.action?";
    public static final String API_QUESTIONDETAILS = "interfaceapi/know/knowquestion!getKnowQuestionDetail.action?";
    /**
     * The constant name is spelled DELTEANSWER; references must use that spelling.
     */
    public static final String API_DELTEANSWER = "interfaceapi/know/knowquestion!deleteAnswer.action?";
    public static final String API_DELQUESTION = "interfaceapi/know/knowquestion!deleteKnowQuestion.action?";
    public static final String API_SAVEQUESTION ="interfaceapi/know/knowquestion!saveQuestion.action?";
    public static final String API_QUESTIONCATALOG = "interfaceapi/know/knowquestion!getQuestionCatalog.action?";
    public static final String API_SAVEANSWER = "interfaceapi/know/knowquestion!saveAnswer.action?";
    public static final String API_SAVEQUESTIONADDTEXT = "interfaceapi/know/knowquestion!saveQuestionAddText.action?";
    public static final String API_SETBESTANSWER = "interfaceapi/know/knowquestion!setBestAnswer.action?";
    public static final String API_PRE_SAVE_QUESTION = "interfaceapi/know/knowquestion!preSaveQuestion.action?";
    /**
     * Backs getAskWhoList; the server method name does not match the constant name.
     */
    public static final String API_SURE_WHO = "interfaceapi/know/knowquestion!searchAttentionUserListByType.action?";

    /**
     * 获取问题列表
     * @param token
     * @param searchType 智问项的类型
     * @param searchContent 查询内容, 可为空或null
     * @param page 页
     * @param rp 行
     */
    public void getKnowQuestionList(String token, String searchType, String searchContent, int page, int rp,
                                    IApiCallbackListener callback);

    /**
     * 获取问题列表（全部）
     * @param token
     * @param page 页
     * @param rp 行
     */
    public void getKnowQuestionListForAll(String token, int page, int rp, IApiCallbackListener callback);

    /**
     * 获取问题列表（向我提问）
     * @param token
     * @param page 页
     * @param rp 行
     */
    public void getKnowQuestionListForMyProvide(String token, int page, int rp, IApiCallbackListener callback);

    /**
     * 获取问题列表（我的回答）
     * @param token
     * @param page 页
     * @param rp 行
     */
    public void getKnowQuestionListForMyAnswer(String token, int page, int rp, IApiCallbackListener callback);

    /**
     * 获取问题列表（已解决）
     * @param token
     * @param page 页
     * @param rp 行
     */
    public void getKnowQuestionListForSolved(String token, int page, int rp, IApiCallbackListener callback);

    /**
     * 获取问题列表（未解决）
     * @param token
     * @param page 页
     * @param rp 行
     */
    public void getKnowQuestionListForPending(String token, int page, int rp, IApiCallbackListener callback);

    /**
     * 获取ID为knowQuestionId的问题详情
     * @param token
     * @param knowQuestionId
     * @param page
     * @param rp
     * @param callback
     */
    public void getKnowQuestionDetails(String token, int knowQuestionId, int page, int rp, IApiCallbackListener callback);

    /**
     * 根据knowAnswerId在knowQuestionId中删除回答
     * @param token
     * @param knowQuestionId
     * @param knowAnswerId
     * @param callback
     */
    public void deleteAnswer(String token, int knowQuestionId, int knowAnswerId, IApiCallbackListener callback);

    /**
     * 删除智问
     * @param token
     * @param knowQuestionId
     * @param callback
     */
    public void deleteQuestion(String token, int knowQuestionId, IApiCallbackListener callback);

    /**
     * 保存智问
     * @param token
     * @param title 标题
     * @param goldCoins 金币数
     * @param catelogId 智问项ID
     * @param toUserIds 提问用户ID，为空时不提交
     * @param fileParams 图片
     * @param callback
     */
    public void saveQuestion(String token, String title, int goldCoins,
                             int catelogId, String toUserIds, Map<String, File> fileParams, IApiCallbackListener callback);

    /**
     * 根据ID获取智问项
     * @param token
     * @param questionCatalogId
     * @param callback
     */
    public void getQuestionCatalog(String token, int questionCatalogId, IApiCallbackListener callback);

    /**
     * 在问题ID为knowQuestionId的问题中增加一个回答
     * @param token
     * @param knowQuestionId
     * @param answerText 回答文字信息
     * @param fileParams 回答图片信息
     * @param callback
     */
    public void saveAnswer(String token, int knowQuestionId, String answerText, Map<String, File> fileParams, IApiCallbackListener callback);

    /**
     * 在问题ID为knowQuestionId的问题的问题补充中增加一个文本addText
     * @param token  登录uid
     * @param knowQuestionId 问题id
     * @param addText 补充内容
     * @param callback
     */
    public void saveQuestionAddText(String token, int knowQuestionId, String addText, IApiCallbackListener callback);

    /**
     * 设置knowQuestionId的智问的最佳答案为knowAnswerId
     * @param token
     * @param knowQuestionId
     * @param knowAnswerId
     * @param callback
     */
    public void setBestAnswer(String token, int knowQuestionId, int knowAnswerId, IApiCallbackListener callback);

    /**
     * 为新建智问做准备，主要获取广集现有的智问项
     * @param token 登录uid
     * @param callback
     */
    public void preSaveQuestion(String token, IApiCallbackListener callback);

    /**
     * 根据智问类型上的最关注的人的列表
     * @param token 登录uid
     * @param searchType 智问类型
     * @param rp
     * @param page
     * @param callback
     */
    public void getAskWhoList(String token, String searchType, int rp, int page, IApiCallbackListener callback);
}
