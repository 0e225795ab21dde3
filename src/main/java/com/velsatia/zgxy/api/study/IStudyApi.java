/*
 * Declares the course-study calls of the client: course lists by catalog, by type or by search
 * text, course detail, and saves for resource attendance, study time and play position. Each
 * endpoint constant is a relative path under the same activity action, ending in "?", which the
 * implementation passes to its HTTP engine. No call returns a value; each one reports its outcome
 * through the IApiCallbackListener passed last. The course type constants are the values the list
 * calls send as courseType.
 */
package com.velsatia.zgxy.api.study;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface IStudyApi {

    /**
     * All six paths differ only in the method named after "!".
     */
    public static final String API_COURSELISTFORCATALOG="interfaceapi/courseintmgt/activity!getCourseListForCatalog.action?";
    public static final String API_COURSELISTFORTYPE="interfaceapi/courseintmgt/activity!getCourseListForType.action?";
    public static final String API_COURSEDETAILBYID="interfaceapi/courseintmgt/activity!getCourseDetailById.action?";
    public static final String API_SAVERESOURCEATTENDANCE="interfaceapi/courseintmgt/activity!saveResourceAttendance.action?";
    public static final String API_SAVESTUDYPERIOD="interfaceapi/courseintmgt/activity!saveStudyPeriod.action?";
    public static final String API_SAVESTUDYPOSITON="interfaceapi/courseintmgt/activity!saveStudyPosition.action?";

    /**
     * The implementation sends this as the vs parameter on every study request, so changing it
     * changes the version the server sees on all of them.
     */
    public static final String API_VERSION = "1.0.1";

    /**
     * These are the accepted courseType values. ALL serves both the plain all-course list and the
     * text search, and searchContent is what sets those two apart.
     */
    public static final String COURSE_TYPE_READ = "READ";
    public static final String COURSE_TYPE_REQUIRED = "REQUIRED";
    public static final String COURSE_TYPE_RECOMMED = "RECOMMED";
    public static final String COURSE_TYPE_ALL = "ALL";

    /**
     * Saves where playback stopped, together with the id of the history record it belongs to.
     * playPosition goes out as a plain integer with no unit conversion.
     */
    void savePlayPosition(String token, int moduleId, int actAttId, int playPosition,int actResAttHistoryId,
                          IApiCallbackListener handle);

    /**
     * 根据目录ID返回课程信息
     * @param token
     * @param projectId
     * @param catalogId
     * @param courseType(READ、REQUIRED、RECOMMED、ALL)
     * @param page
     * @param rp
     * @param handle
     */
    void getCourseListForCatalogId(String token,int projectId,int catalogId,String courseType,
                           int page,int rp,IApiCallbackListener handle);

    /**
     * 根据课程类型返回课程信息(课程类型：READ、REQUIRED、RECOMMED、ALL)
     * @param token
     * @param projectId
     * @param courseType
     * @param searchContent
     * @param page
     * @param rp
     * @param handle
     */
    void getCourseListForType(String token,int projectId,String courseType,String searchContent,
                              int page,int rp,IApiCallbackListener handle);

    /**
     * These are shortcuts for getCourseListForType with a fixed course type. Page and rp pass
     * through unchanged.
     */
    void getCourseListForRead(String token,int projectId,int page,int rp,IApiCallbackListener handle);
    void getCourseListForRequired(String token,int projectId,int page,int rp,IApiCallbackListener handle);
    void getCourseListForRecommed(String token,int projectId,int page,int rp,IApiCallbackListener handle);
    void getCourseListForSearch(String token,int projectId,String searchContent,
                                int page,int rp,IApiCallbackListener handle);
    void getCourseListForAll(String token,int projectId,int page,int rp,IApiCallbackListener handle);

    /**
     * Unlike getCourseListForCatalogId, this call sends no course type.
     */
    void getCourseListForCatalog(String token, int projectId, int catalogId, int page, int rp, IApiCallbackListener handle);

    /**
     * 根据课程ID获取课程详情
     * @param token
     * @param courseId
     * @param handle
     */
    void getCourseDetailById(String token,int courseId,IApiCallbackListener handle);

    /**
     * 保存资源考勤
     * @param token
     * @param courseId
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param handle
     */
    void saveResourceAttendance(String token,int courseId,int resId,int moduleId,int actAttId,IApiCallbackListener handle);

    /**
     * 保存资源学习时间
     * @param token
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param startTimestamp
     * @param handle
     */
    void saveStudyPeriod(String token,int resId,int moduleId,int actAttId,String startTimestamp,IApiCallbackListener handle);

}
