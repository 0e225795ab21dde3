package com.velsatia.zgxy.core.schoolmate;

import com.velsatia.zgxy.api.IApiCallbackListener;

/**
 * Contract for the schoolmate circle feeds; every method reports through the listener.
 */
public interface ISchoolmateAction {

    /**
     * 获取同学圈列表
     *
     * @param listener
     */
    void getSchoolmateList(IApiCallbackListener listener);

    /**
     * 获取同学圈动态详情
     *
     * @param shareId
     * @param listener
     */
    void getDynamicDetail(int shareId, IApiCallbackListener listener);

    /**
     * 获取同学圈分享评论列表
     *
     * @param dynamicId
     * @param listener
     */
    void getShareList(int dynamicId, IApiCallbackListener listener);

    /**
     * 获取个人同学圈评论列表
     *
     * @param listener
     */
    void getSelfCommentList(IApiCallbackListener listener);

}
