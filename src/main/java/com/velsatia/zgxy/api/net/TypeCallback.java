/*
 * Turns a string response body into the caller's type with Gson and routes it to the listener by
 * its result code. It also posts an ApiMsgEvent on the default EventBus for the re-login code and
 * for failures. Cached bodies go through the same parsing path, but only once per callback
 * instance.
 */
package com.velsatia.zgxy.api.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.okhttp.callback.StringCallback;
import com.velsatia.zgxy.utils.eventbus.ApiMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description StringCallback回调
 */
public class TypeCallback<T> extends StringCallback {
    /**
     * 解析返回数据的Type
     */
    private Type mType;

    //接口调成功后的回调
    private IApiCallbackListener mListener;

    /**
     * Set once the first cached body has been delivered, so later cache callbacks on this instance
     * are ignored. Network onSuccess calls are never gated by it.
     */
    Boolean isInitCache = false;

    public TypeCallback(Type type, IApiCallbackListener listener) {
        this.mType = type;
        this.mListener = listener;
    }

    @Override
    public void onCacheSuccess(String s, Call call) {
        super.onCacheSuccess(s, call);
        if (!isInitCache) {
            // The response is null for cached data, and only the log line reads it.
            onSuccess(s, call, null);
            isInitCache = true;
        }
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        MyLog.e("Call = " + call + " Response = " + response+"    "+s);

        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        // When the body is not valid JSON, it is treated like a null bean.
        T bean;
        try {
            bean = gson.fromJson(s, mType);
        } catch (JsonParseException e) {
            MyLog.e("Parse error = " + e.getMessage());
            bean = null;
        }
        // Codes 0 and -2 both reach onSuccess. For -2, the event with the description is posted
        // first, even when there is no listener. Any other code goes to onFailure with the code as
        // text, so code 5 gives ("5", desc). A failed parse, or a bean that is not an ApiResponse,
        // is reported as "-100" with an empty message.
        if (null != bean && bean instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) bean;
            if (apiResponse.getCode() == 0) {
                //请求成功
                if (mListener != null) {
                    mListener.onSuccess(bean);
                }
            } else if (apiResponse.getCode() == -2) {
                //通知重新登录
                EventBus.getDefault().post(new ApiMsgEvent(-2, apiResponse.getCodeDesc()));
                if (mListener != null) {
                    mListener.onSuccess(bean);
                }
            } else {
                if (mListener != null) {
                    mListener.onFailure(String.valueOf(apiResponse.getCode()), apiResponse.getCodeDesc());
                    EventBus.getDefault().post(new ApiMsgEvent(apiResponse.getCode(), apiResponse.getCodeDesc()));
                }
            }
        } else {
            if (mListener != null) {
                mListener.onFailure(String.valueOf(-100), "");
                EventBus.getDefault().post(new ApiMsgEvent(-100, ""));
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        MyLog.e("Call = " + e.getClass().getName() + " Response = " + response+" Exception = "+e.getMessage());
        if (mListener != null) {
            // Here the failure code is the exception's class name, such as
            // "java.net.SocketTimeoutException", while the posted event always carries -100.
            mListener.onFailure(e.getClass().getName(), e.getMessage());
            EventBus.getDefault().post(new ApiMsgEvent(-100, ""));
        }
    }

}
