/*
 * Declares the teacher requests: the full list, one organisation's list, the star list, one
 * teacher's detail and a name search. Each method hands its result to an IApiCallbackListener
 * instead of returning it.
 */
package com.velsatia.zgxy.core.teacher;

import com.velsatia.zgxy.api.IApiCallbackListener;

public interface ITeacherAction {

    /**
     * Each path ends in '?', so query parameters can be appended directly after it.
     */
    String API_TEACHER_LIST = "interfaceapi/techmgt/teacher!list.action?";

    String API_TEACHERORG_LIST = "interfaceapi/techmgt/teacher!listByOrg.action?";

    String API_STARTEACHER_LIST = "interfaceapi/techmgt/teacher!listByTop.action?";

    String API_TEACHER_DETAIL = "interfaceapi/techmgt/teacher!findTeacherDetail.action?";

    String API_TEACHER_SEARCH = "interfaceapi/techmgt/teacher!findTeacherByName.action?";

    void getTeacherList(IApiCallbackListener listener);

    void getOrgTeacherList(int orgId, IApiCallbackListener listener);

    void getStarTeacherList(IApiCallbackListener listener);

    void getTeacherDetail(int teacherId, IApiCallbackListener listener);

    void getSearchContentTeacherList(String key, IApiCallbackListener listener);
}
