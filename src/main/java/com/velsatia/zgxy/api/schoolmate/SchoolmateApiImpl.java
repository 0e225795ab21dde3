/*
 * Builds form parameters for the classmate-circle endpoints and sends each call through the shared
 * HttpEngine, naming the response class Gson should parse into. Every call includes the token. The
 * list calls add page and rp as decimal strings, and the detail and per-friend calls add their id.
 * Results arrive later through the listener, never as return values.
 */
package com.velsatia.zgxy.api.schoolmate;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.SchoolmateCommentApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateDetailApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateListApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateShareApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SchoolmateApiImpl implements ISchoolmateApi {
    private HttpEngine mHttpEngine = HttpEngine.getInstance();

    @Override
    public void getSchoolmateList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("token", token);
        // Integers are sent as text, so page 2 and rp 20 become "2" and "20". Both are passed to
        // the server unchanged.
        mParams.put("page", Integer.toString(page));
        mParams.put("rp", Integer.toString(rp));

        Type type = new TypeToken<SchoolmateListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_SCHOOLMATE_DYNAMIC_LIST, mParams, type, listener);
    }

    @Override
    public void getDynamicDetail(String token, int shareId, IApiCallbackListener listener) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("token", token);
        // The share id travels as text under the key "shareId", alongside the token only; no
        // paging keys are sent for a detail request.
        mParams.put("shareId", Integer.toString(shareId));

        Type type = new TypeToken<SchoolmateDetailApiResponse>() {
        }.getType();
        // Unlike the push list call, no "vs" version parameter is sent here.
        mHttpEngine.postHandle(API_SCHOOLMATE_DYNAMIC_DETAIL, mParams, type, listener);
    }

    @Override
    public void getShareList(String token, int friendId, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("token", token);
        // Same page and rp pair as the list call plus friendId, each keyed by the name the server
        // expects.
        mParams.put("friendId", Integer.toString(friendId));
        mParams.put("page", Integer.toString(page));
        mParams.put("rp", Integer.toString(rp));

        Type type = new TypeToken<SchoolmateShareApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(API_SCHOOLMATE_SHARE, mParams, type, listener);
    }

    @Override
    public void getSelfCommentList(String token, int page, int rp, IApiCallbackListener listener) {
        // Each method builds a fresh map, so no parameters carry over from one call to the next.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("token", token);
        mParams.put("page", Integer.toString(page));
        mParams.put("rp", Integer.toString(rp));

        Type type = new TypeToken<SchoolmateCommentApiResponse>() {
        }.getType();
        // The path constant ends in "?", and HttpEngine appends it to the base URL as is; the
        // parameters travel in the POST body.
        mHttpEngine.postHandle(API_SCHOOLMATE_COMMENT, mParams, type, listener);
    }
}
