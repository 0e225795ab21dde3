/*
 * Date text helpers built on SimpleDateFormat with the default locale. Text is parsed with the
 * fixed server pattern unless another is given, then formatted with the target pattern. Unreadable
 * text is returned unchanged when formatting, and gives 0 for millis; null gives null or 0 in the
 * same way.
 */
package com.velsatia.zgxy.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。服务器与本地保存的日期文本都是 "yyyy-MM-dd HH:mm:ss"。
 */
public class DateUtil {

    /**
     * 默认日期格式
     */
    private static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getStringByFormat(Date date, String format) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long millis, String format) {
        return getStringByFormat(new Date(millis), format);
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 的日期文本转成 format 格式；解析不了的文本原样返回
     */
    public static String getStringByFormat(String strDate, String format) {
        return getStringByFormat(strDate, FORMAT_YMDHMS, format);
    }

    /**
     * 把 fromFormat 格式的日期文本转成 toFormat 格式；解析不了的文本原样返回
     */
    public static String getStringByFormat(String strDate, String fromFormat, String toFormat) {
        if (strDate == null) {
            return null;
        }
        try {
            // parse reads from the start of the text and stops at the end of the pattern, so
            // trailing characters after a match are ignored.
            Date date = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(strDate);
            return getStringByFormat(date, toFormat);
        } catch (ParseException e) {
            return strDate;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 文本对应的毫秒数；解析不了为 0
     */
    public static long getMillis(String strDate) {
        if (strDate == null) {
            return 0;
        }
        try {
            // Parsed in the default time zone, so the same text gives different millis on devices
            // in different zones.
            return new SimpleDateFormat(FORMAT_YMDHMS, Locale.getDefault()).parse(strDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当前时间按 format 格式的文本
     */
    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }
}
