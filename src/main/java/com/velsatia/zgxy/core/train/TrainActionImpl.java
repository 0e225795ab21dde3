/*
 * Forwards train class requests to a TrainApiImpl after adding the cached session token, plus
 * paging for the list call. Three constructors choose the context and whether the API object
 * receives the caller's simple class name. Every request checks its listener first, and all
 * requests share the static token cache with the other actions.
 */
package com.velsatia.zgxy.core.train;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.train.ITrainApi;
import com.velsatia.zgxy.api.train.TrainApiImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class TrainActionImpl implements ITrainAction {

    private Context mContext;

    private ITrainApi mTrainApi;

    public int page = 1;
    public int rp = 10;

    /**
     * Keeps the application context rather than the Activity, so this object holds no direct
     * reference to the Activity.
     */
    public TrainActionImpl(Activity activity) {
        this.mContext = activity.getApplicationContext();
        // Hands the Activity's simple class name to TrainApiImpl, which the other constructors
        // also do for Fragments but not for a plain Context.
        this.mTrainApi = new TrainApiImpl(activity.getClass().getSimpleName());
    }

    public TrainActionImpl(Fragment fragment) {
        // Fragment.getContext() is null while the fragment is not attached, so create the action
        // only after attachment, or getToken receives a null context.
        this.mContext = fragment.getContext();
        this.mTrainApi = new TrainApiImpl(fragment.getClass().getSimpleName());
    }

    /**
     * Uses the no-argument TrainApiImpl constructor, so no caller name is supplied.
     */
    public TrainActionImpl(Context context) {
        this.mContext = context;
        this.mTrainApi = new TrainApiImpl();
    }

    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getTrainClassList(boolean finish, String key, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The finish flag and key select which classes to list; page and rp come from the public
        // fields, 1 and 10 unless the caller changed them.
        mTrainApi.getTrainClassList(getToken(), finish, key, page, rp, listener);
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
        mTrainApi.saveTrainClass(getToken(), courseId, scanResult, signAddress, signX, signY, listener);
    }
}
