/*
 * Requests classmate-circle data: the circle list, one post's detail, the shares on a post and the
 * user's own comments. Each method rejects a null listener, then forwards the lazily loaded token
 * and its arguments to a schoolmate API object. The three list calls also send the page and rp
 * fields. The API delivers results straight to the caller's listener.
 */
package com.velsatia.zgxy.core.schoolmate;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.schoolmate.ISchoolmateApi;
import com.velsatia.zgxy.api.schoolmate.SchoolmateApiImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class ISchoolmateActionImpl implements ISchoolmateAction {

    /**
     * Page number sent with each list request; it is public, so callers set it before calling.
     */
    public int page = 1;
    /**
     * Page size for the list calls; it is private and never reassigned here, so it stays 10.
     */
    private int rp = 10;

    private Context mContext;
    private ISchoolmateApi mISchoolmateApi;

    public ISchoolmateActionImpl(Context context) {
        this.mContext = context;
        this.mISchoolmateApi = new SchoolmateApiImpl();
    }

    /**
     * When CoreConstants.TOKEN is null or empty, reads it from SharedPreferences and writes it
     * back to the shared static field, so one load serves every action class.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,
                    "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getSchoolmateList(final IApiCallbackListener listener) {
        // A null listener is logged and the request returns before any network work, since nothing
        // could receive the result.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mISchoolmateApi.getSchoolmateList(getToken(), page, rp, listener);
    }

    @Override
    public void getDynamicDetail(int shareId, final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The detail lookup is not paged; only the token and shareId are sent.
        mISchoolmateApi.getDynamicDetail(getToken(), shareId, listener);
    }

    @Override
    public void getShareList(int shareId, final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Unlike the detail call, this list is paged with the current page and rp values.
        mISchoolmateApi.getShareList(getToken(), shareId, page, rp, listener);
    }

    @Override
    public void getSelfCommentList(final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mISchoolmateApi.getSelfCommentList(getToken(), page, rp, listener);
    }

}
