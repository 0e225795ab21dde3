package com.velsatia.zgxy.api.teacher;

import com.velsatia.zgxy.api.IApiCallbackListener;

/**
 * Teacher endpoints; unlike the study API, these requests send no "vs" version parameter.
 */
public interface ITeacherApi {

    /**
     * 师资列表的接口
     */
    public static final String API_TEACHER_LIST = "interfaceapi/techmgt/teacher!list.action?";
    /**
     * 各组织师资列表的接口
     */
    public static final String API_TEACHERORG_LIST = "interfaceapi/techmgt/teacher!listByOrg.action?";
    /**
     * 明星讲师的接口
     */
    public static final String API_STARTEACHER_LIST = "interfaceapi/techmgt/teacher!listByTop.action?";
    /**
     * 教员详情的接口
     */
    public static final String API_TEACHER_DETAIL = "interfaceapi/techmgt/teacher!findTeacherDetail.action?";
    /**
     * 教员搜索的接口
     */
    public static final String API_TEACHER_SEARCH = "interfaceapi/techmgt/teacher!findTeacherByName.action?";

    /**
     * Fetches all teachers with only the token, without paging.
     */
    void getTeacherList(String token, IApiCallbackListener handle);

    /**
     * 获取机构教员列表
     * @param token  --- 票据
     * @param orgid      --- 机构编号
     * @param page   --- 页码
     * @param rp   --- 每页记录数
     */
    void getOrgTeacherList(String token, int orgid, int page, int rp, IApiCallbackListener handle);

    /**
     * 获取明星教员
     * @param token  --- 票据
     * @param page   --- 页码
     * @param rp   --- 每页记录数
     */
    void getStarTeacherList(String token, int page, int rp, IApiCallbackListener handle);

    /**
     * 获取教员详情
     * @param token  --- 票据
     * @param id        --- 教员ID
     */
    void getTeacherDetail(String token, int id, IApiCallbackListener handle);

    /**
     * 按条件搜索教员列表
     * @param token  --- 票据
     * @param searchContent  --- 教员姓名
     * @param page   --- 页码
     * @param rp   --- 每页记录数
     */
    void getSearchTeacherList(String token, String searchContent, int page, int rp, IApiCallbackListener handle);
}
