/*
 * Builds each teacher request as a string map and posts it through the shared HttpEngine. The
 * reply class is chosen per call, and the result is delivered to the listener rather than
 * returned. Unlike the study calls, these requests send no vs version parameter, only the token
 * plus an id, a search text or paging values. The org list and the name search both parse into
 * TeacherOrgListApiResponse, while the star list parses into StarTeacherListEntity.
 */
package com.velsatia.zgxy.api.teacher;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.TeacherListApiResponse;
import com.velsatia.zgxy.model.api.TeacherOrgListApiResponse;
import com.velsatia.zgxy.model.app.teacher.StarTeacherListEntity;
import com.velsatia.zgxy.model.app.teacher.TeacherDetailApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TeacherApiImpl implements ITeacherApi {

    /**
     * The engine is obtained once in the constructor; the class keeps no other state.
     */
    private HttpEngine mHttpEngine;

    public TeacherApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }


    /**
     * 获取全部教员
     * @param token
     * @param handle
     */
    public void getTeacherList(String token, IApiCallbackListener handle) {
        // The full list sends only the token, with no page or rp, so a caller cannot request a
        // single page through this method.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Type type = new TypeToken<TeacherListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_TEACHER_LIST, params, type, handle);
    }


    /**
     * 获取机构教员列表
     * @param token  --- 票据
     * @param orgid      --- 机构编号
     * @param page   --- 页码
     * @param rp   --- 每页记录数
     */
    public void getOrgTeacherList(String token, int orgid, int page, int rp, IApiCallbackListener handle) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The key is spelled orgid. Ids and paging become decimal text, so page 1 with rp 20 gives
        // "1" and "20".
        params.put("orgid", Integer.toString(orgid));
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));
        Type type = new TypeToken<TeacherOrgListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_TEACHERORG_LIST, params, type, handle);
    }

    /**
     * 获取明星教员
     * @param token  --- 票据
     * @param page   --- 页码
     * @param rp   --- 每页记录数
     */
    public void getStarTeacherList(String token, int page, int rp, IApiCallbackListener handle) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));
        // The star list is parsed into StarTeacherListEntity, a class from the model.app.teacher
        // package rather than model.api.
        Type type = new TypeToken<StarTeacherListEntity>() {}.getType();
        mHttpEngine.postHandle(API_STARTEACHER_LIST, params, type, handle);
    }

    /**
     * 获取教员详情
     * @param token  --- 票据
     * @param id        --- 教员ID
     */
    public void getTeacherDetail(String token, int id, IApiCallbackListener handle) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The teacher is identified by a single id key beside the token.
        params.put("id", Integer.toString(id));
        Type type = new TypeToken<TeacherDetailApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_TEACHER_DETAIL, params, type, handle);
    }

    /**
     * 按条件搜索教员列表
     * @param token  --- 票据
     * @param searchContent  --- 教员姓名
     * @param page   --- 页码
     * @param rp   --- 每页记录数
     */
    public void getSearchTeacherList(String token, String searchContent, int page, int rp, IApiCallbackListener handle) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // The name text is put unchanged, with no trimming or encoding in this method.
        params.put("searchContent", searchContent);
        params.put("page", Integer.toString(page));
        params.put("rp", Integer.toString(rp));
        // The result is parsed with the same class as getOrgTeacherList, so a change to that class
        // affects both calls.
        Type type = new TypeToken<TeacherOrgListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_TEACHER_SEARCH, params, type, handle);
    }

}
