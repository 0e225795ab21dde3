/*
 * Contract for fetching the push message list through an API callback listener.
 */
package com.velsatia.zgxy.core.push;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface IPushAction {

    /**
     * 获取推送消息列表
     *
     * @param listener
     */
    void getPushList(IApiCallbackListener listener);

}
