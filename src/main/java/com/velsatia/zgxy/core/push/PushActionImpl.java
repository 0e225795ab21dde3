/*
 * Fetches the signed-in user's push message list by giving the current token and the caller's
 * listener to a push API object made in the constructor. The token lives in a static field of
 * CoreConstants that other action classes also read, and it is loaded from SharedPreferences only
 * when it is empty.
 */
package com.velsatia.zgxy.core.push;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.push.IPushApi;
import com.velsatia.zgxy.api.push.PushApiImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class PushActionImpl implements IPushAction {

    public int page = 1;
    public int rp = 10;
    private Context mContext;
    private IPushApi mIPushApi;

    public PushActionImpl(Context context) {
        this.mContext = context;
        this.mIPushApi = new PushApiImpl();
    }

    /**
     * If CoreConstants.TOKEN is null or empty, reads it from SharedPreferences and stores it back
     * in the shared static field, so later callers in any class skip the read.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,
                    "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getPushList(final IApiCallbackListener listener) {
        // With no listener the result could not be delivered, so the request is logged and dropped
        // before any API call.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIPushApi.getPushList(getToken(), listener);
    }

}
