/*
 * Error code strings for a missing parameter and an invalid parameter.
 */
package com.velsatia.zgxy.core.utils;

public class CoreErrorCode {

    public final static String PARAM_NULL = "PARAM_NULL"; // 参数为空

    public final static String PARAM_ILLEGAL = "PARAM_ILLEGAL"; // 参数不合法
}
