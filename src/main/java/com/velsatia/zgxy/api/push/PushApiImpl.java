/*
 * Fetches the push message list by posting the interface version and token to the push-list path.
 * The response is parsed as PushMessageApiResponse and delivered to the given listener.
 */
package com.velsatia.zgxy.api.push;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.PushMessageApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PushApiImpl implements IPushApi {
    private HttpEngine mHttpEngine = HttpEngine.getInstance();
    @Override
    public void getPushList(String token, IApiCallbackListener listener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("vs",API_VERSION);
        paramsMap.put("token",token);

        // The anonymous TypeToken subclass keeps the concrete response type at runtime so Gson can
        // build that class.
        Type type = new TypeToken<PushMessageApiResponse>() {
        }.getType();

        mHttpEngine.postHandle(API_PUSH_LIST, paramsMap, type, listener);
    }
}
