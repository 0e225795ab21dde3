/*
 * Requests the course system tree. getCourseSystemList sends only the token to the catalog tree
 * endpoint, through the engine taken from HttpEngine.getInstance() in the constructor, and the
 * reply is decoded into CourseSystemListApiResponse for the callback.
 */
package com.velsatia.zgxy.api.course;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.CourseSystemListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CourseApiImpl implements ICourseApi {

    private HttpEngine mHttpEngine;

    public CourseApiImpl(){
        mHttpEngine = HttpEngine.getInstance();
    }

    @Override
    public void getCourseSystemList(String token, IApiCallbackListener callback) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", token);

        // Unlike the question-and-answer requests, no "vs" version parameter is added to this map.
        Type type = new TypeToken<CourseSystemListApiResponse>(){}.getType();

        mHttpEngine.postHandle(API_CourseSystem_LIST, paramsMap, type, callback);
    }
}
