package com.velsatia.zgxy.api.utils;

/*
 * API常量类
 */
public class ApiConstants {
    //服务器地址
    public static String API_URL = "https://app.example:85/";

    //接口版本号
    public static final String API_VERSION = "1.0.1";

    /********************接口类型**********************/
    /**
     * 部门
     */
    public static final String API_MINE_ATTENTION_DEPARTMENT = "DEPART";
    /**
     * 岗位
     */
    public static final String API_MINE_ATTENTION_POST = "POSIT";
    /**
     * 专家
     */
    public static final String API_MINE_ATTENTION_EXPERT = "EXPERT";
    /**
     * 好友
     */
    public static final String API_MINE_ATTENTION_FRIEND = "FRIEND";
    /**
     * 人才
     */
    public static final String API_MINE_ATTENTION_TALENT = "TALENT";
    /**
     * 陌生人
     */
    public static final String API_MINE_STRANGE = "STRANGE";
    /**
     * 全部
     */
    public static final String API_MINE_ATTENTION_ALL = "ALL";
    /**
     * 已关注
     */
    public static final String API_MINE_ATTENTION_ALREADY = "ALREADY";
    /**
     * 关注
     */
    public static final String API_MINE_ATTENTION_CARE = "CARE";
    /**
     * 我的关注
     */
    public static final String API_MINE_ATTENTION = "ATTENTION";

    /******************POST请求图片文件名******************/
    /**
     * 图片文件
     */
    public static final String API_POST_IMG = "fileImg";

    /******************点赞类型 P:人,D:动态,C:课程,I:公告,T:主题******************/
    /**
     * 人
     */
    public static final String API_PRAISE_USER = "P";
    /**
     * 课程点赞
     */
    public static final String API_PRAISE_COMMENT_COURSE = "C";
    /**
     * 动态
     */
    public static final String API_PRAISE_COMMENT_DYNAMIC = "D";
    /**
     * 公告点赞
     */
    public static final String API_PRAISE_COMMENT_ANNOUNCE = "I";
    /**
     * 主题点赞
     */
    public static final String API_PRAISE_COMMENT_TOPIC = "T";

    /******************笔记类型 ESSAY:培训心得,COURSE:课程笔记,KNOWLEDGE:我的知识******************/
    /**
     * 培训心得
     */
    public static final String API_NOTE_ESSAY = "ESSAY";
    /**
     * 课程笔记
     */
    public static final String API_NOTE_COURSE = "COURSE";
    /**
     * 我的知识
     */
    public static final String API_NOTE_KNOWLEDGE = "KNOWLEDGE";

    /*****************评论类型=C:课程,D:动态,Q:疑问,N:笔记*******************/
    /**
     * 课程评论
     */
    public static final String API_TYPE_COURSE = "C";
    /**
     * 动态
     */
    public static final String API_TYPE_DYNAMIC = "D";
    /**
     * 疑问
     */
    public static final String API_TYPE_QUESTION = "Q";
    /**
     * 笔记
     */
    public static final String API_TYPE_NOTE = "N";

    /********************调研状态=C:已完成********************/
    /**
     * 完成
     */
    public static final String API_SURVEY_STATE = "C";

    /********************评论点赞类型=公告:I_M,主题:T_M,课程:C_M********************/
    /**
     * 课程
     */
    public static final String API_COMMENT_PRAISE_COURSE = "C_M";
    /**
     * 主题
     */
    public static final String API_COMMENT_PRAISE_TOPIC = "T_M";
    /**
     * 公告
     */
    public static final String API_COMMENT_PRAISE_ANNOUNCE = "I_M";

    /*********考试是否通过=P:通过,F:不通过,ASSESSING:阅卷中,NOTCOMMIT_TEST:未提交试卷，NOTSTART：未开始考试*********/
    /**
     * 通过
     */
    public static final String API_EXAMINE_PASS = "P";
    /**
     * 不通过
     */
    public static final String API_EXAMINE_NOT_PASS = "F";
    /**
     * 阅卷中
     */
    public static final String API_EXAMINE_ASSESSING = "ASSESSING";
    /**
     * 未提交试卷
     */
    public static final String API_EXAMINE_NOTCOMMIT_TEST = "NOTCOMMIT_TEST";
    /**
     * 未开始考试
     */
    public static final String API_EXAMINE_NOT_STATE = "NOTSTART";
}
