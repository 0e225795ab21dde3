/*
 * Turns each study call into a POST. The method fills a fresh string map with vs, token and its
 * own ids, picks a response class, and hands the path, map, type and listener to the shared
 * HttpEngine. Nothing is returned or cached here; the result arrives later through the listener.
 * The five type-specific list methods all funnel into getCourseListForType, so a change to its
 * parameters reaches every one of them. Numeric arguments are sent as decimal text with no range
 * check, so zero or negative ids go out as they are.
 */
package com.velsatia.zgxy.api.study;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgxy.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgxy.model.api.StudyCourseListApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StudyApiImpl implements IStudyApi {

    /**
     * The engine is obtained once in the constructor and used by every request. The class keeps no
     * other state, so one instance can serve repeated calls.
     */
    private HttpEngine mHttpEngine;

    public StudyApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * 保存视频进度
     * @param token
     * @param moduleId
     * @param actAttId
     * @param playPosition
     * @param actResAttHistoryId
     * @param handle
     */
    public void savePlayPosition(String token, int moduleId, int actAttId, int playPosition,int actResAttHistoryId,
                          IApiCallbackListener handle) {
        // Each call builds a new map, so requests never share parameters. HashMap does not keep
        // insertion order, so the order of the puts below carries no meaning.
        Map<String, String> params = new HashMap<String, String>();
        // The version is put first, then the caller's token. HashMap accepts a null value, so a
        // null token is stored as given.
        params.put("vs", API_VERSION);
        params.put("token", token);
        params.put("actAttId", String.valueOf(actAttId));
        params.put("moduleId",String.valueOf(moduleId));
        // The position becomes decimal text, so 95 is sent as "95".
        params.put("playPosition",String.valueOf(playPosition));
        params.put("actResAttHistoryId",String.valueOf(actResAttHistoryId));

        // The anonymous TypeToken subclass captures the response class for Gson. A position save
        // expects only the generic ApiResponse back.
        Type type = new TypeToken<ApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_SAVESTUDYPOSITON, params, type, handle);

    }

    /**
     *根据目录ID返回课程信息
     * @param token
     * @param projectId
     * @param catalogId
     * @param courseType
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForCatalogId(String token,int projectId,int catalogId,String courseType,
                           int page,int rp,IApiCallbackListener handle){
        Map<String, String> params = new HashMap<String, String>();
        params.put("vs", API_VERSION);
        params.put("token", token);
        // courseType is put as given, so text other than the four constants still reaches the
        // server.
        params.put("courseType",courseType);
        params.put("projectId", String.valueOf(projectId));
        params.put("catalogId", String.valueOf(catalogId));
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));

        // The response uses the same list class that getCourseListForType expects.
        Type type = new TypeToken<StudyCourseListApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_COURSELISTFORTYPE, params, type, handle);
    }

    /**
     *根据课程类型返回课程信息(课程类型：READ、REQUIRED、RECOMMED、ALL)
     * @param token
     * @param projectId
     * @param courseType
     * @param searchContent
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForType(String token,int projectId,String courseType,String searchContent,
                              int page,int rp,IApiCallbackListener handle){
        Map<String, String> params = new HashMap<String, String>();
         params.put("vs", API_VERSION);
         params.put("token", token);
         params.put("projectId", String.valueOf(projectId));
         params.put("courseType",courseType);
         // Search text is put unchanged, with no trimming or encoding in this method.
         params.put("searchContent",searchContent);
         params.put("page", String.valueOf(page));
         // Paging passes straight through, so page 2 with rp 10 puts "2" and "10" in the map.
         params.put("rp", String.valueOf(rp));

        Type type = new TypeToken<StudyCourseListApiResponse>() {}.getType();

         mHttpEngine.postHandle(API_COURSELISTFORTYPE, params, type, handle);
    }

    /**
     * 根据课程类型返回课程信息-READ
     * @param token
     * @param projectId
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForRead(String token,int projectId,int page,int rp,IApiCallbackListener handle){
        // Sends the fixed READ type with an empty search string; every other argument passes
        // straight through.
        getCourseListForType(token,projectId,COURSE_TYPE_READ,"",page,rp,handle);
    }

    /**
     * 根据课程类型返回课程信息-必修课程（必学）
     * @param token
     * @param projectId
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForRequired(String token,int projectId,int page,int rp,IApiCallbackListener handle){
        // Same path as the READ shortcut, with REQUIRED as the type.
        getCourseListForType(token,projectId,COURSE_TYPE_REQUIRED,"",page,rp,handle);
    }

    /**
     * 根据课程类型返回课程信息-推荐课程（选学）
     * @param token
     * @param projectId
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForRecommed(String token,int projectId,int page,int rp,IApiCallbackListener handle){
        // Same path again, with RECOMMED as the type.
        getCourseListForType(token,projectId,COURSE_TYPE_RECOMMED,"",page,rp,handle);
    }

    /**
     * 按条件搜索-所有课程
     * @param token
     * @param projectId
     * @param searchContent
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForSearch(String token,int projectId,String searchContent,
                                int page,int rp,IApiCallbackListener handle){
        // Searches across all types: COURSE_TYPE_ALL plus the caller's text. This method and
        // getCourseListForAll differ only in searchContent.
        getCourseListForType(token,projectId,COURSE_TYPE_ALL,searchContent,page,rp,handle);
    }

    /**
     * 返回所有课程
     * @param token
     * @param projectId
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForAll(String token,int projectId,int page,int rp,IApiCallbackListener handle){
        // Same request as the search, but with an empty search string.
        getCourseListForType(token,projectId,COURSE_TYPE_ALL,"",page,rp,handle);
    }

    /**
     * 返回目录信息
     * @param token
     * @param projectId
     * @param catalogId
     * @param page
     * @param rp
     * @param handle
     */
    public void getCourseListForCatalog(String token, int projectId, int catalogId,int page, int rp, IApiCallbackListener handle){
        // The catalog listing sends no courseType.
        Map<String, String> params = new HashMap<String, String>();
        params.put("vs", API_VERSION);
        params.put("token", token);
        params.put("projectId", String.valueOf(projectId));
        params.put("catalogId", String.valueOf(catalogId));
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));

        // The reply is parsed as StudyCatalogListApiResponse, a different class from the one the
        // type lists use.
        Type type = new TypeToken<StudyCatalogListApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_COURSELISTFORCATALOG, params, type, handle);
    }

    /**
     * 根据课程ID获取课程详情
     * @param token
     * @param courseId
     * @param handle
     */
    public void getCourseDetailById(String token,int courseId,IApiCallbackListener handle){
        // Course detail needs only the course id beside vs and token.
        Map<String, String> params = new HashMap<String, String>();
        params.put("vs", API_VERSION);
        params.put("token", token);
        params.put("courseId",String.valueOf(courseId));

        Type type = new TypeToken<StudyCourseDetailApiesponse>() {}.getType();

        mHttpEngine.postHandle(API_COURSEDETAILBYID, params, type, handle);
    }

    /**
     * 保存培训资源考勤信息
     * @param token
     * @param courseId
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param handle
     */
    public void saveResourceAttendance(String token,int courseId,int resId,int moduleId,int actAttId,
                                       IApiCallbackListener handle){
        // Attendance ties a resource to its course, its module and its activity attendance record.
        // All four ids go out as decimal text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("vs", API_VERSION);
        params.put("token", token);
        params.put("courseId",String.valueOf(courseId));
        params.put("resId",String.valueOf(resId));
        params.put("moduleId", String.valueOf(moduleId));
        params.put("actAttId", String.valueOf(actAttId));

        // Unlike the two saves that expect a plain ApiResponse, this reply is parsed into its own
        // attendance response class.
        Type type = new TypeToken<StudyResAttendanceApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_SAVERESOURCEATTENDANCE, params, type, handle);
    }

    /**
     * 保存资源学习时间
     * @param token
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param startTimestamp
     * @param handle
     */
    public void saveStudyPeriod(String token,int resId,int moduleId,int actAttId,String startTimestamp,IApiCallbackListener handle){
        Map<String, String> params = new HashMap<String, String>();
        params.put("vs", API_VERSION);
        params.put("token", token);
        params.put("resId",String.valueOf(resId));
        params.put("moduleId", String.valueOf(moduleId));
        params.put("actAttId", String.valueOf(actAttId));
        // startTimestamp is already a string, so String.valueOf leaves it as it is. A null value
        // becomes the text "null" rather than a missing parameter.
        params.put("startTimestamp", String.valueOf(startTimestamp));

        // As with savePlayPosition, only the generic ApiResponse is expected back.
        Type type = new TypeToken<ApiResponse>() {}.getType();

        mHttpEngine.postHandle(API_SAVESTUDYPERIOD, params, type, handle);
    }

}
