package com.velsatia.zgxy.api.push;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface IPushApi {
    /**
     * 推送列表接口
     */
    String API_PUSH_LIST="interfaceapi/messageintmgt/message!getMessageList.action?";

    /**
     * 接口版本号
     */
    String API_VERSION="1.0.1";
    /**
     * 获取推送列表
     * @param token token
     * @param listener 监听
     */
    void getPushList(String token, IApiCallbackListener listener);
}
