/*
 * Keeps a URL and an optional tag, and on each getCall builds an OkHttp GET request from them on
 * the client shared through OkHttpUtils. execute enqueues such a call with a FileCallback, and
 * DownloadTask instead executes it synchronously on its own thread.
 */
package com.velsatia.zgxy.okhttp.request;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.callback.FileCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @Description get请求
 */
public class GetRequest {
    private String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * 请求标记，随请求一起带着
     */
    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A new call for this request each time, so a download can be run again after a pause.
     */
    public Call getCall() {
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .get()
                .build();
        // An OkHttp call can run only once, so building it here rather than in the constructor
        // lets one GetRequest serve several DownloadTasks.
        return OkHttpUtils.getOkHttpClient().newCall(request);
    }

    /**
     * 异步执行，结果在主线程回调
     */
    public void execute(FileCallback callback) {
        // FileCallback is handed to enqueue as the okhttp3 Callback, so OkHttp's dispatcher runs
        // the call off the calling thread.
        getCall().enqueue(callback);
    }
}
