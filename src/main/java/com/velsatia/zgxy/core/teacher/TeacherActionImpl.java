/*
 * Fills in the session token and paging values for each teacher request, then delegates it to a
 * TeacherApiImpl created per instance. Every method first checks the listener, then resolves the
 * token through the shared CoreConstants cache, then forwards the call.
 */
package com.velsatia.zgxy.core.teacher;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.teacher.ITeacherApi;
import com.velsatia.zgxy.api.teacher.TeacherApiImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class TeacherActionImpl implements ITeacherAction {

    private Context mContext;
    private ITeacherApi mTeacherApi;

    /**
     * Public paging state sent with the organisation, star and search requests. Nothing here
     * advances it, so a caller wanting another page must set page before calling.
     */
    public int page = 1;
    public int rp = 10;

    public TeacherActionImpl(Context context) {
        this.mContext = context;
        this.mTeacherApi = new TeacherApiImpl();
    }

    /**
     * Reads the token from shared preferences only while the static cache is empty. Later calls,
     * from this or any other action class, reuse the cached value. If the stored token is also
     * empty, every call reads preferences again.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getTeacherList(IApiCallbackListener listener) {
        // A null listener is logged and the request dropped before any token lookup, since the
        // result would have nowhere to go.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The full list takes no paging, so page and rp are ignored here.
        mTeacherApi.getTeacherList(getToken(), listener);
    }

    @Override
    public void getOrgTeacherList(int orgId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTeacherApi.getOrgTeacherList(getToken(), orgId, page, rp, listener);
    }

    @Override
    public void getStarTeacherList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTeacherApi.getStarTeacherList(getToken(), page, rp, listener);
    }

    @Override
    public void getTeacherDetail(int teacherId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTeacherApi.getTeacherDetail(getToken(), teacherId, listener);
    }

    @Override
    public void getSearchContentTeacherList(String key, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The search key is passed through unchecked, so null or empty handling is left to the API
        // layer.
        mTeacherApi.getSearchTeacherList(getToken(), key, page, rp, listener);
    }
}
