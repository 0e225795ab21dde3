package com.velsatia.zgxy.api.schoolmate;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface ISchoolmateApi {
    /**
     * 同学圈列表
     */
    String API_SCHOOLMATE_DYNAMIC_LIST = "interfaceapi/shareintmgt/share!getDynamicList.action?";
    /**
     * 同学圈详情
     */
    String API_SCHOOLMATE_DYNAMIC_DETAIL = "interfaceapi/shareintmgt/share!getDynamicDetail.action?";
    /**
     * 某个同学圈详情
     */
    String API_SCHOOLMATE_SHARE = "interfaceapi/shareintmgt/share!getShareList.action?";
    /**
     * 同学圈评论列表
     */
    String API_SCHOOLMATE_COMMENT = "interfaceapi/shareintmgt/share!getSelfCommentList.action?";
    /**
     * 获取同学圈列表
     *
     * @param token    token
     * @param page     第几页
     * @param rp       分页大小
     * @param listener 监听
     */
    void getSchoolmateList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * 同学圈详情
     *
     * @param token    token
     * @param shareId  同学圈的id，用户是传递同学圈的id
     * @param listener 监听
     */
    void getDynamicDetail(String token, int shareId, IApiCallbackListener listener);

    /**
     * 某同学的同学圈详情
     * @param token token
     * @param friendId 同学的id
     * @param page 第几页
     * @param rp 分页数
     * @param listener 监听
     */
    void getShareList(String token, int friendId, int page, int rp, IApiCallbackListener listener);

    /**
     * 同学圈评论列表
     * @param token token
     * @param page 第几页
     * @param rp 分页数
     * @param listener 监听
     */
    void getSelfCommentList(String token, int page, int rp, IApiCallbackListener listener);
}
