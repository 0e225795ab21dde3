/*
 * Implements the train class requests by adding the cached session token, plus paging for the
 * list, then forwarding each call to its own FTFTrainApiImpl. Every method rejects a null listener
 * with a log line before doing any work. The token cache in CoreConstants is shared with the other
 * action classes.
 */
package com.velsatia.zgxy.core.train;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.train.FTFITrainApi;
import com.velsatia.zgxy.api.train.FTFTrainApiImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class FTFTrainActionImpl implements FTFITrainAction {

    private Context mContext;

    private FTFITrainApi mTrainApi;

    /**
     * Public paging state used only by getTrainClassList. Callers change page themselves to fetch
     * further results; it starts at 1 with rp at 10.
     */
    public int page = 1;
    public int rp = 10;

    public FTFTrainActionImpl(Context context) {
        this.mContext = context;
        this.mTrainApi = new FTFTrainApiImpl();
    }

    /**
     * Loads the token from preferences only when the shared static is empty. The first successful
     * read therefore serves every action class after it.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getTrainClassList(String key, int type, IApiCallbackListener listener) {
        // Stops before the token lookup, so a null listener never causes a preferences read.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // For example, with the defaults a call sends page 1 and rp 10 together with the caller's
        // key and type.
        mTrainApi.getTrainClassList(getToken(), key, type, page, rp, listener);
    }

    @Override
    public void getTrainClassIntro(int classId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassIntro(getToken(), classId, listener);

    }

    @Override
    public void getTrainClassDetail(int classId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassDetail(getToken(), classId, listener);
    }

    @Override
    public void getNewTrainClassDetail(int classId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The detail views take only the token and class id. Which one to call depends on the
        // screen, since each forwards to a different API method.
        mTrainApi.getNewTrainClassDetail(getToken(), classId, listener);
    }

    @Override
    public void getFTFTrainClassDetail(int classId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getFTFTrainClassDetail(getToken(), classId, listener);
    }

    @Override
    public void getTrainClassExamineDetail(int classid, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassExamineDetail(getToken(), classid, listener);
    }

    @Override
    public void getTrainClassEnroll(int classId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassEnroll(getToken(), classId, listener);
    }

    @Override
    public void saveTrainClass(int courseId, String scanResult, String signAddress, double signX, double signY, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The coordinates and scan result reach the API exactly as received; no range or format
        // check happens at this layer.
        mTrainApi.saveTrainClass(getToken(), courseId, scanResult, signAddress, signX, signY, listener);
    }
}
