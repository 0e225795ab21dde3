/*
 * Sends form POST requests to paths under the API base URL and hands each response to a new
 * TypeCallback, which parses it into the given type and reports to the listener. All three entry
 * points follow the same steps. They first log the request as a query-style string when logging is
 * on, then build a PostRequest from the parameter map and execute it. The two upload methods
 * attach the map's files as one list under a single form field. The variant that takes a Context
 * compresses the images first and sends the request only from the compressor's callbacks, so the
 * upload starts after compression ends.
 */
package com.velsatia.zgxy.api.net;

import android.content.Context;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.cache.CacheMode;
import com.velsatia.zgxy.okhttp.request.PostRequest;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.luban.Luban;
import com.velsatia.zgxy.utils.luban.OnMultiCompressListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 与服务器交互管理
 */
public class HttpEngine {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static HttpEngine instance;

    /**
     * 读取超时时间
     */
    public static final int READ_TIMEOUT = 10000;

    private HttpEngine() {

    }

    public static HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /**
     * post请求
     *
     * @param postUrl
     * @param paramsMap
     * @param typeOfT
     * @param listener  回调监听
     */
    public void postHandle(String postUrl,
                           Map<String, String> paramsMap,
                           Type typeOfT,
                           final IApiCallbackListener listener) {
        // The log string is built only when logging is enabled and a map is given, and it is never
        // sent. For example, path "a.action?" with {vs=1.0.1} logs the base URL followed by
        // "a.action?&vs=1.0.1". The pairs appear in the map's iteration order, which may differ
        // from insertion order.
        if (MyLog.isShowLog()) {
            if (paramsMap != null) {
                StringBuffer sbURL = new StringBuffer(ApiConstants.API_URL + postUrl);
                StringBuffer sbPostParm = new StringBuffer();
                for (String item : paramsMap.keySet()) {
                    sbPostParm.append("&" + item + "=" + paramsMap.get(item));
                }
                sbURL.append(sbPostParm.toString());
                MyLog.e(sbURL.toString());
            }
        }
        PostRequest postRequest = OkHttpUtils.post(ApiConstants.API_URL + postUrl)
                .params(paramsMap)
                .readTimeOut(READ_TIMEOUT)
                .cacheMode(CacheMode.NO_CACHE);

        // A fresh TypeCallback is made for each request because it holds per-call state, the
        // first-cache flag, along with the type and the listener.
        postRequest.execute(new TypeCallback(typeOfT, listener));
    }

    /**
     * post请求
     *
     * @param postUrl
     * @param paramsMap
     * @param files
     * @param typeOfT
     * @param listener
     */
    public void postImageHandle(String postUrl,
                                Map<String, String> paramsMap,
                                Map<String, File> files,
                                Type typeOfT,
                                final IApiCallbackListener listener) {
        if (MyLog.isShowLog()) {
            if (paramsMap != null) {
                StringBuffer sbURL = new StringBuffer(ApiConstants.API_URL + postUrl);
                StringBuffer sbPostParm = new StringBuffer();
                for (String item : paramsMap.keySet()) {
                    sbPostParm.append("&" + item + "=" + paramsMap.get(item));
                }
                sbURL.append(sbPostParm.toString());
                MyLog.e(sbURL.toString());
            }
        }
        PostRequest postRequest = OkHttpUtils.post(ApiConstants.API_URL + postUrl)
                .params(paramsMap);

        // A null or empty file map falls back to a plain form post with no file field at all.
        if (null == files || files.size() == 0) {
            postRequest.execute(new TypeCallback(typeOfT, listener));
        } else {
            // Only the map's values are used and its keys are dropped. Every file goes under the
            // same field name, ApiConstants.API_POST_IMG, in the map's iteration order.
            List<File> fileList = new ArrayList<>();
            for (String key : files.keySet()) {
                fileList.add(files.get(key));
            }
            postRequest.addFileParams(ApiConstants.API_POST_IMG, fileList)
                    .execute(new TypeCallback(typeOfT, listener));
        }

    }

    /**
     * 单独处理图片和参数
     *
     * @param postUrl
     * @param paramsMap
     * @param files
     * @param typeOfT
     * @param listener
     */
    public void postImageHandle(final Context context,
                                final String postUrl,
                                final Map<String, String> paramsMap,
                                final Map<String, File> files,
                                final Type typeOfT,
                                final IApiCallbackListener listener) {
        if (MyLog.isShowLog()) {
            if (paramsMap != null) {
                StringBuffer sbURL = new StringBuffer(ApiConstants.API_URL + postUrl);
                StringBuffer sbPostParm = new StringBuffer();
                for (String item : paramsMap.keySet()) {
                    sbPostParm.append("&" + item + "=" + paramsMap.get(item));
                }
                sbURL.append(sbPostParm.toString());
                MyLog.e(sbURL.toString());
            }
        }

        // Only null skips compression here. An empty but non-null map is still passed to the
        // compressor as an empty list.
        if (null != files) {

            final List<File> fileList = new ArrayList<>();
            for (String key : files.keySet()) {
                fileList.add(files.get(key));
            }
            // 压缩图片, 压缩到 400k
            Luban.get(context)
                    .load(fileList)
                    .setMaxSize(400)                    // 限制压缩后的图片大小
                    .putGear(4)                         // 设置压缩档次
                    .launch(new OnMultiCompressListener() {

                        long start;

                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            start = System.currentTimeMillis();
                        }

                        // After compression succeeds the request is built from the compressed list
                        // rather than the originals. It runs on whatever thread the compressor
                        // calls back on.
                        @Override
                        public void onSuccess(List<File> fileList) {
                            // 压缩成功后调用，返回压缩后的图片文件 List
                            PostRequest postRequest = OkHttpUtils.post(ApiConstants.API_URL + postUrl)
                                    .params(paramsMap);
                            // paramsMap is captured by reference and read only when compression
                            // finishes. If the caller changes the map after this method returns,
                            // those changes can be sent.
                            postRequest.addFileParams(ApiConstants.API_POST_IMG, fileList)
                                    .execute(new TypeCallback(typeOfT, listener));
                        }

                        // On a compression error the original files are uploaded uncompressed, so
                        // the listener still receives a callback.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            PostRequest postRequest = OkHttpUtils.post(ApiConstants.API_URL + postUrl)
                                    .params(paramsMap);
                            postRequest.addFileParams(ApiConstants.API_POST_IMG, fileList)
                                    .execute(new TypeCallback(typeOfT, listener));
                        }
                    });

        } else {
            // With no files, the request goes out at once, and neither the read timeout nor the
            // cache mode used by postHandle is set.
            PostRequest postRequest = OkHttpUtils.post(ApiConstants.API_URL + postUrl)
                    .params(paramsMap);
            postRequest.execute(new TypeCallback(typeOfT, listener));
        }

    }
}
