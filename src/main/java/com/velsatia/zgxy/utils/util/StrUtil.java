/*
 * Static string checks for forms: emptiness, a display length that weights Chinese characters,
 * user-name and e-mail patterns, and URL encoding. The patterns are compiled once as constants and
 * shared by all calls, and every method accepts null and gives a fixed answer for it.
 */
package com.velsatia.zgxy.utils.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtil {

    /**
     * One character from the U+4E00 to U+9FA5 range; strLength tests single characters against it.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * Letters, digits, underscores and Chinese characters.
     */
    private static final Pattern USER_NAME = Pattern.compile("^[a-zA-Z0-9_\u4e00-\u9fa5]+$");

    private static final Pattern EMAIL = Pattern.compile(
            "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}$");

    /**
     * null, "" and text of blanks only all count as empty.
     */
    public static boolean isEmpty(String str) {
        // trim removes only characters up to U+0020, so a string holding only a full-width space
        // is not empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 字符长度：一个汉字算 2，其他字符算 1；null 为 0
     */
    public static int strLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Each UTF-16 unit is tested alone; "ab中" gives 1 + 1 + 2 = 4, and a character outside
            // the basic plane counts as 2 because it is two units that both fail the pattern.
            length += CHINESE.matcher(str.substring(i, i + 1)).matches() ? 2 : 1;
        }
        return length;
    }

    /**
     * 用户名只能由字母、数字、下划线和汉字组成
     */
    public static boolean userNameFilter(String str) {
        return str != null && USER_NAME.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * URL 编码；null 编为 ""，不支持的编码原样返回
     */
    public static String encode(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder writes a space as +, not %20.
            return URLEncoder.encode(str, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }
}
