/*
 * Collects form fields, file parts, a read timeout and a cache mode, then builds and enqueues one
 * POST when execute is called. generateBody picks the body type from whether any file was added,
 * and execute decides the cache control and which client runs the call. The builder methods only
 * store values, so they may be called in any order before execute.
 */
package com.velsatia.zgxy.okhttp.request;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.cache.CacheMode;
import com.velsatia.zgxy.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @Description post请求：只有表单字段时发普通表单，加了文件时发 multipart
 */
public class PostRequest {
    private String url;
    /**
     * LinkedHashMap keeps the fields in insertion order, so they appear in the body in the order
     * they were given, and a repeated key keeps its first position but takes the last value.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * Only one key for all files: a second addFileParams replaces the key but appends its files,
     * so earlier files are then sent under the new key too.
     */
    private String fileKey;
    private List<File> files = new ArrayList<>();
    /**
     * 0 or less keeps the shared client's read timeout; a positive value is in milliseconds.
     */
    private long readTimeOut;
    /**
     * Stays NO_CACHE unless cacheMode is called, so by default every POST bypasses the HTTP cache.
     */
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * 表单字段；null 值的字段不发送
     */
    public PostRequest params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * 读取超时(毫秒)
     */
    public PostRequest readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public PostRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * 文件字段：每个文件都作为名为 key 的一段发送
     */
    public PostRequest addFileParams(String key, List<File> files) {
        this.fileKey = key;
        this.files.addAll(files);
        return this;
    }

    /**
     * 异步执行，结果在主线程回调
     */
    public void execute(StringCallback callback) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(generateBody());
        // Only NO_CACHE forces the network; any other mode leaves the request without cache
        // control, so the client's own cache rules apply.
        if (cacheMode == CacheMode.NO_CACHE) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // A timeout of 0 shares the client itself; a positive one builds a derived client that
        // keeps the shared client's connection pool and dispatcher and changes only the read
        // timeout, e.g. readTimeOut(30000) gives 30 seconds.
        if (readTimeOut > 0) {
            client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        }
        client.newCall(builder.build()).enqueue(callback);
    }

    private RequestBody generateBody() {
        // Without files a URL-encoded form is sent; e.g. params {a=1, b=null} gives the body
        // "a=1", because null values are skipped here as well as in the multipart branch.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return form.build();
        }
        // With at least one file, the text fields and the files go out together as
        // multipart/form-data.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (File file : files) {
            // The type comes only from the file name's extension, e.g. "photo.png" gives
            // "image/png"; an unknown or missing extension falls back to a generic binary type.
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            // Each file is its own part with the shared fileKey as field name and its own name as
            // filename; its bytes are read from disk when the body is written.
            multipart.addFormDataPart(fileKey, file.getName(),
                    RequestBody.create(MediaType.parse(contentType), file));
        }
        return multipart.build();
    }
}
