/*
 * Holds the shared error event code for a connection timeout and the message shown to the user for
 * it.
 */
package com.velsatia.zgxy.api.utils;

/**
 * 错误编码统一管理类
 */
public class ApiErrorCode {
    /*************
     * 全局错误事件
     *************/
    /**
     * 连接超时
     */
    public static final String TIME_OUT_EVENT = "CONNECT_TIME_OUT";
    public static final String TIME_OUT_EVENT_MSG = "连接服务器失败";

}
