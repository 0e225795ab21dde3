/*
 * Serves as the single entry point for HTTP. It holds one lazily built OkHttpClient with 60-second
 * connect, read and write timeouts. It also offers factory methods that start GET or POST requests
 * and a main-thread Handler through which callbacks deliver results. init must run before anything
 * calls getContext, because the context is stored only there.
 */
package com.velsatia.zgxy.okhttp;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velsatia.zgxy.okhttp.request.GetRequest;
import com.velsatia.zgxy.okhttp.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @Description 网络请求入口：一个共用的 OkHttpClient，回调都送回主线程
 */
public class OkHttpUtils {
    /**
     * 默认超时时间
     */
    private static final long DEFAULT_TIMEOUT = 60000;

    /**
     * Null until init runs; FileCallback reads it for its download directory, so a download
     * started before init fails with a NullPointerException.
     */
    private static Application context;
    private static OkHttpClient okHttpClient;

    /**
     * Called once from the application class; the context is kept for file paths and callers that
     * need one without an activity.
     */
    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Lazily built on first request and shared by every request and download.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        // Because the method is synchronized, the null check and creation happen as one step, so
        // two threads cannot each build a client.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Handler on the main looper; every callback reaches the caller through it.
     */
    public static Handler getDelivery() {
        // Creates a new Handler on every call, each bound to the main looper, so a post from any
        // thread runs on the main thread.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * get请求
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * post请求
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
