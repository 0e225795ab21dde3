package com.velsatia.zgxy.api;

/**
 * Generic callback for one request: T is the parsed response type, and a caller gets onSuccess or
 * onFailure with an error code and message.
 */
public interface IApiCallbackListener<T> {
    /**
     * 请求成功回调的
     * @param apiResponse 返回
     */
    void onSuccess(T apiResponse);

    /**
     * 请求失败回调
     * @param errorNo 错误编号
     * @param strMsg 错误信息
     */
    void onFailure(String errorNo, String strMsg);
}
