/*
 * Fetches the course system list with a token loaded lazily from shared preferences; unlike
 * AskActionImpl, the caller's listener goes straight to CourseApiImpl with no code check.
 */
package com.velsatia.zgxy.core.course;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.course.CourseApiImpl;
import com.velsatia.zgxy.api.course.ICourseApi;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class CourseActionImpl implements ICourseAction {

	private Context mContext;
	private ICourseApi mCourseApi;
	public CourseActionImpl(Context context) {
		this.mContext = context;
		this.mCourseApi = new CourseApiImpl();
	}
	
	/**
	 * 获取token
	 */
	private String getToken() {
		// TextUtils.isEmpty covers null and length 0; the stored value is written into the static
		// CoreConstants.TOKEN, so later readers see it.
		if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
			CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN","SP_TOKEN_NAME");
		}

		return CoreConstants.TOKEN;
	}
	
	@Override
	public void getCourseSystemList(IApiCallbackListener listener) {
		// A null listener only logs and sends no request.
		if (listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
			return;
		}
		
		mCourseApi.getCourseSystemList(getToken(), listener);
	}

}
