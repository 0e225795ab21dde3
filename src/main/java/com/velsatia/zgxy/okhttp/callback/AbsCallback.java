/*
 * Adapts OkHttp's callback so that subclasses convert the response on the network thread, and
 * success or error is then posted to the main thread. Every outcome reaches onSuccess or onError
 * exactly once. The response is closed once conversion ends, so main-thread callbacks must not
 * read its body.
 */
package com.velsatia.zgxy.okhttp.callback;

import com.velsatia.zgxy.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @Description 回调基类：在网络线程把响应转换成 T，再把结果送到主线程
 */
public abstract class AbsCallback<T> implements Callback {

    /**
     * Runs on the network thread; turns a successful response into the result type.
     */
    public abstract T convertSuccess(Response response) throws Exception;

    /**
     * 请求成功，主线程
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * 请求失败，主线程；response 为 null 表示没有收到响应
     */
    public void onError(Call call, Response response, Exception e) {
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // A null response marks a failure with no reply at all, such as a timeout or a
                // refused connection.
                onError(call, null, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            // Any status outside 2xx is an error; the response is handed on with it.
            if (!response.isSuccessful()) {
                // A 404 reply, for example, becomes an IOException starting "HTTP 404" and goes
                // through the catch below together with the response.
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            // Runs here, off the main thread, so slow work such as writing a file does not block
            // the UI; any exception it throws becomes onError.
            final T result = convertSuccess(response);
            OkHttpUtils.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result, call, response);
                }
            });
        } catch (final Exception e) {
            OkHttpUtils.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onError(call, response, e);
                }
            });
        } finally {
            // Runs on both paths and releases the connection; the posted runnables may run later,
            // so they must rely only on what was captured.
            response.close();
        }
    }
}
