/*
 * Reads the whole body of a successful OkHttp response into one String for the AbsCallback it
 * extends; onCacheSuccess does nothing unless a subclass overrides it.
 */
package com.velsatia.zgxy.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 返回字符串的回调
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }

    /**
     * 缓存读取成功，主线程
     */
    public void onCacheSuccess(String s, Call call) {
    }
}
