/*
 * Declares the catalog tree endpoint path and the one call that fetches it with a login token.
 */
package com.velsatia.zgxy.api.course;

import com.velsatia.zgxy.api.IApiCallbackListener;

/**
 * Api：网校课程
 *
 */
public interface ICourseApi {

    public static final String API_CourseSystem_LIST = "interfaceapi/catmgt/catalog!tree.action?";

    /**
     * 获取课程系统
     * @param token 登录uid
     * @param callback
     */
    public void getCourseSystemList(String token, IApiCallbackListener callback);

}
