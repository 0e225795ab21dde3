/*
 * Static logging front end: every level method passes a fixed type code and a tag to print. print
 * drops everything while showLog is false, which is its default, and otherwise hands the text to
 * BaseLog. The one-argument forms use the shared tag. Type codes run from 2 for d up to 6 for a; w
 * and a have no tagged form.
 */
package com.velsatia.zgxy.utils.log;

/**
 * 日志输出，经由 BaseLog 按 4000 字符分段打印；开关关闭时什么也不打印。
 */
public class MyLog {
    /**
     * 单参数方法使用的默认 tag
     */
    private static final String TAG = "zgxy";

    /**
     * 日志开关，由 Application 在启动时设置
     */
    private static boolean showLog = false;

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void d(Object msg) {
        print(2, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        print(2, tag, msg);
    }

    public static void i(Object msg) {
        print(3, TAG, msg);
    }

    public static void i(String tag, Object msg) {
        print(3, tag, msg);
    }

    public static void w(Object msg) {
        print(4, TAG, msg);
    }

    public static void e(Object msg) {
        print(5, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        print(5, tag, msg);
    }

    /**
     * assert 级别
     */
    public static void a(Object msg) {
        print(6, TAG, msg);
    }

    /**
     * The message goes through String.valueOf, so null or any object prints as its text.
     */
    private static void print(int type, String tag, Object msg) {
        // The switch is checked before String.valueOf, so while logging is off the message's
        // toString is never called.
        if (!showLog) {
            return;
        }
        BaseLog.printDefault(type, tag, String.valueOf(msg));
    }
}
