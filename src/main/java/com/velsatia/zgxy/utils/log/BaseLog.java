/*
 * Logs a message through android.util.Log in pieces of at most 4000 characters. printDefault cuts
 * the text into pieces and passes each one to printSub, which picks the Log level from the type
 * number.
 */
package com.velsatia.zgxy.utils.log;

import android.util.Log;

/**
 * 基本的打印日志
 */
public class BaseLog {
    /**
     * 一次最多打印4k字符
     */
    private static final int MAX_STRING_LENGTH = 4000;

    /**
     * 按4000字符分段打印日志
     *
     * @param type 日志级别 1~6
     */
    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        //总共要循环的次数
        int countOfSub = msg.length() / MAX_STRING_LENGTH;

        // For example, 9000 characters give countOfSub 2, so the pieces logged are [0,4000),
        // [4000,8000) and then the remainder [8000,9000). Shorter text is logged in one call. A
        // null msg throws at msg.length().
        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + MAX_STRING_LENGTH);
                printSub(type, tag, sub);
                index += MAX_STRING_LENGTH;
            }
            printSub(type, tag, msg.substring(index, msg.length()));
        } else {
            printSub(type, tag, msg);
        }
    }

    /**
     * 选择日志级别
     */
    private static void printSub(int type, String tag, String msg) {
        // Types 1 to 6 map to verbose, debug, info, warn, error and wtf. Any other value logs
        // nothing because there is no default branch.
        switch (type) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
        }
    }
}
