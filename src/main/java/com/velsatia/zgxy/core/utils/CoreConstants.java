/*
 * Holds the shared key strings for the database file and for the preference files and entries. It
 * also holds the one-letter type codes for collect and ZAN requests, and the one mutable session
 * token cache.
 */
package com.velsatia.zgxy.core.utils;

public class CoreConstants {

    public static final String DB_NAME = "sunmobile.db";

    public static final String SP_DOWNLOADID = "SP_DOWNLOADID";

    public static final String SP_SETTING = "SP_SETTING";

    public static final String SP_SETTING_WIFI = "SP_SETTING_WIFI";

    public static final String SP_SETTING_VOICE = "SP_SETTING_VOICE";

    public static final String SP_USER = "SP_USER";

    public static final String SP_USER_FIRST = "SP_USER_FIRST";

    public static final String SP_TOKEN = "SP_TOKEN";

    /**
     * The only mutable field. Action classes fill it lazily from the SP_TOKEN file's SP_TOKEN_NAME
     * entry. Reset it whenever the stored token changes, or requests keep sending the old value.
     */
    public static String TOKEN;

    public static final String SP_USER_NAME = "SP_USER_NAME";

    public static final String SP_TOKEN_NAME = "SP_TOKEN_NAME";

    public static final String SP_PROJECT = "SP_PROJECT";

    public static final String SP_PROJECT_NAME = "SP_PROJECT_NAME";

    /**
     * Courses and questions share the codes C and Q in both the collect and ZAN families.
     */
    public static final String COLLECT_TYPE_COURSE = "C";

    public static final String COLLECT_TYPE_QUESTION = "Q";

    public static final String ZAN_TYPE_COURSE = "C";

    public static final String ZAN_TYPE_QUESTION = "Q";
}
