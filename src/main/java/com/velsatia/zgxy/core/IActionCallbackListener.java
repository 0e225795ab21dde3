package com.velsatia.zgxy.core;

/**
 * 接口回调
 */
public interface IActionCallbackListener<T> {
    /**
     * 成功
     */
    void onSuccess(T action, Object... objects);

    /**
     * 失败
     */
    void onFailure(String code, String msg);
}
