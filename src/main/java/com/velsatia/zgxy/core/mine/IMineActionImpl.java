/*
 * Implements the user-centre actions by checking the listener, attaching the login token and
 * forwarding each call to an IMineApi created in the constructor. The token comes from getToken,
 * which fills the shared static CoreConstants.TOKEN from SharedPreferences the first time it is
 * empty and reuses it afterwards. Paged requests all read the same mutable page field together
 * with a fixed pageSize of 10, so a caller picks a page by setting page before calling. A few
 * static helpers read and write login and settings entries in SharedPreferences without needing an
 * instance.
 */
package com.velsatia.zgxy.core.mine;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.mine.IMineApi;
import com.velsatia.zgxy.api.mine.MineApiImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.MineCollectAskApiResponse;
import com.velsatia.zgxy.model.api.MineCollectCourseApiResponse;
import com.velsatia.zgxy.model.api.MineCollectNoteApiResponse;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.Des3;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.util.Map;

public class IMineActionImpl implements IMineAction {

	/**
	 * Used only for SharedPreferences reads while the token is not yet cached.
	 */
	private Context mContext;
	private IMineApi mMineApi;
	/**
	 * Public and shared by every paged request on this instance; for example, after setting page
	 * to 3, getNoteList, getIntegralList and the other paged calls all send page 3 with pageSize
	 * 10 until page is changed again.
	 */
	public int page = 1;
	/**
	 * Fixed at 10 for every paged call, with no setter.
	 */
	private int pageSize = 10;
	
	/**
	 * Each instance builds its own MineApiImpl, and the context is kept for token lookups.
	 */
	public IMineActionImpl(Context context) {
		this.mContext = context;
		mMineApi = new MineApiImpl();
	}
	
	/** 获取Token **/
	private String getToken() {
		// Storage is read only while the cached static token is empty; once the token is set,
		// later calls reuse it even if storage changes.
		if(TextUtils.isEmpty(CoreConstants.TOKEN)) {
			CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
		}
		return CoreConstants.TOKEN;
	}
	
	/**
	 * 版本升级
	 */
	@Override
	public void updatApkVersion(String type, IApiCallbackListener listener) {
		// This pattern repeats throughout: a null listener is only logged, no request is sent, and
		// the caller gets no callback at all.
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		} else {
			// This is the only forwarded call that sends no token.
			mMineApi.updatApkVersion(type, listener);
		}
	}
	
	@Override
	public void getOtherCertificateDetail(String certificateId, int certificateTypeId, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		} else {
			// The certificate type id is sent alongside the id, which getCertificateDetail does
			// not need.
			mMineApi.getMineOtherCertificateDetail(getToken(), certificateId, certificateTypeId, listener);
		}
	}
	
	@Override
	public void getCertificateDetail(String id, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		} else {
			mMineApi.getMineCertificateDetail(getToken(), id, listener);
		}
	}
	
	@Override
	public void getCertificateList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		} else {
			mMineApi.getMineCertificateList(getToken(), page, pageSize, listener);
		}
	}

	@Override
	public void getMineDetail(int id, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getMineDetail(getToken(), id, listener);
		}
	}

	@Override
	public void getAttentionList(String searchType, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			// searchType is forwarded unchanged along with the current page.
			mMineApi.getAttentionList(getToken(), page, pageSize, searchType, listener);
		}
	}
	
	@Override
	public void getAttentionListForSearch(String searchType, String searchContent, IApiCallbackListener listener) {
			mMineApi.getAttentionListForSearch(getToken(), page, pageSize, searchType, searchContent, listener);
	}

	@Override
	public void attentionOrCancelUser(int followUserId, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.attentionOrCancelUser(getToken(), followUserId, listener);
		}
	}

	@Override
	public void getFindDepartList(IApiCallbackListener listener) {
		// The DEPART and POSIT lists send an empty searchId, while the expert and talent lists
		// pass on the caller's searchId.
		getFindRelationList("DEPART", "", listener);
	}

	@Override
	public void getFindExpertList(String searchId, IApiCallbackListener listener) {
		getFindRelationList("EXPERT", searchId, listener);
	}

	@Override
	public void getFindTalentList(String searchId, IApiCallbackListener listener) {
		getFindRelationList("TALENT", searchId, listener);
	}

	@Override
	public void getFindPostList(IApiCallbackListener listener) {
		getFindRelationList("POSIT", "", listener);
	}

	@Override
	public void getRecommendTalentList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			// Sends only the token, so the page state is not used.
			mMineApi.getRecommendTalentList(getToken(), listener);
		}
	}

	@Override
	public void getSearchTypeList(String keyword, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getSearchTypeList(getToken(), keyword, listener);
		}
	}

	/**
	 * Shared by the four discovery lists, which differ only in the searchType code and the
	 * searchId they forward.
	 */
	private void getFindRelationList(String searchType, String searchId, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getFindRelationList(getToken(), pageSize, page, searchType, searchId, listener);
		}
	}

	@Override
	public void getNoteList(String keyword, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getNoteList(getToken(), page, pageSize, keyword, listener);
		}
	}

	@Override
	public void getNoteDetail(int id, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getNoteDetail(getToken(), id, listener);
		}
	}

	@Override
	public void saveNote(int noteId, String title, String content, String noteType, int targetId, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveNote(getToken(), noteId, title, content, noteType, targetId, listener);
		}
	}
	
	@Override
	public void deleteNote(int id, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.deleteNote(getToken(), id, listener);
		}
	}
	
	@Override
	public void getIntegralList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getIntegralList(getToken(), page, pageSize, listener);
		}
	}
	
	@Override
	public void saveMineHeadImg(Map<String, File> fileParams, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			// fileParams is passed on as is and is not checked for null or empty here.
			mMineApi.saveMineHeadImg(getToken(), fileParams, listener);
		}
	}

	@Override
	public void saveMineBackgroundImg(Map<String, File> fileParams, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveMineBackgroundImg(getToken(), fileParams, listener);
		}
	}
	
	@Override
	public void saveMineNickname(String nickName, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveMineNickname(getToken(), nickName, listener);
		}
	}
	
	@Override
	public void saveMineSign(String sign, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveMineSign(getToken(), sign, listener);
		}
	}

	@Override
	public void getCollectAskList(int userId, String keyword, IApiCallbackListener listener) {
		// The codes Q, C and N pick the favourites category, and the matching response class is
		// passed along with each code.
		getMineCollectList("Q", userId, keyword, MineCollectAskApiResponse.class, listener);
	}

	@Override
	public void getCollectCourseList(int userId, String keyword, IApiCallbackListener listener) {
		getMineCollectList("C", userId, keyword, MineCollectCourseApiResponse.class, listener);
	}
	
	@Override
	public void getCollectNoteList(int userId, String keyword, IApiCallbackListener<? extends ApiResponse> listener) {
		getMineCollectList("N", userId, keyword, MineCollectNoteApiResponse.class, listener);
	}
	
	/**
	 * Combines the type code, user id, keyword and current page with the response class for the
	 * caller's category.
	 */
	private void getMineCollectList(String type, int userId, String keyword, Class<? extends ApiResponse> apiClass, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getMineCollectList(getToken(), type, userId, keyword, page, pageSize, apiClass, listener);
		}
	}
	
	@Override
	public void saveFeedback(String content, IApiCallbackListener listener) {
		try {
			// Device details are read here and sent with the feedback text: the SDK level as a
			// string, the model, the Android release and the brand.
			String sdk = Build.VERSION.SDK;
			String model = Build.MODEL;
			String release = Build.VERSION.RELEASE;
			String brand = Build.BRAND;
			
			// The null-listener check sits inside the try, so any exception from reading the Build
			// values or forwarding the request is logged and not rethrown.
			if(listener == null) {
				MyLog.e("IApiCallbackListener (listener) is null");
			}else {
				mMineApi.saveFeedback(getToken(), content, sdk, model, release, brand, listener);
			}
		} catch (Exception e) {
			MyLog.e(e);
		}
	}

	@Override
	public void logout(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			// Sends only the token, and the stored login data is cleared separately by
			// cancelLogin.
			mMineApi.logout(getToken(), listener);
		}
	}
	
	@Override
	public void updatePassword(String oldPassword, String newPassword, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			try {
				// Both passwords go through Des3.encode before sending; if either encoding throws,
				// the stack trace is printed and the method returns with no request and no
				// callback.
				oldPassword = Des3.encode(oldPassword);
				newPassword = Des3.encode(newPassword);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			mMineApi.updatePassword(getToken(), oldPassword, newPassword, listener);
		}
	}

	@Override
	public void getZanUserList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getZanUserList(getToken(), page, pageSize, listener);
		}
	}

	@Override
	public void getStudyHistoryList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			// The history lists share the same page field, so a page set for one list also applies
			// to the next list requested.
			mMineApi.getStudyHistoryList(getToken(), page, pageSize, listener);
		}
	}

	@Override
	public void getTestHistoryList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getTestHistoryList(getToken(), page, pageSize, listener);
		}
	}

	@Override
	public void getTrainHistoryList(IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getTrainHistoryList(getToken(), page, pageSize, listener);
		}
	}

	/**
	 * 退出登录:清除本地用户、Token与项目信息
	 */
	public static void cancelLogin(Context context){
		// Works only on local storage and sends no request; the instance method logout is the one
		// that calls the API.
		SharedpreferencesUtil.remove(context , "SP_USER" ,"SP_USER_NAME" );
		SharedpreferencesUtil.remove(context , "SP_TOKEN" ,"SP_TOKEN_NAME" );
		SharedpreferencesUtil.remove(context, "SP_PROJECT", "SP_PROJECT_NAME");
	}

	public static void setVoiceState(Context context, boolean isChecked) {
		// The voice and Wi-Fi flags live in the same SP_SETTING group under separate keys.
		SharedpreferencesUtil.write(context , "SP_SETTING" , "SP_SETTING_VOICE" , isChecked);
	}

	public static void setWifiState(Context context, boolean isChecked) {
		SharedpreferencesUtil.write(context , "SP_SETTING" , "SP_SETTING_WIFI", isChecked);
	}

	public static boolean getVoiceState(Context context) {
		// Uses the read overload without an explicit default, unlike getWifiState.
		return SharedpreferencesUtil.readBoolean(context, "SP_SETTING", "SP_SETTING_VOICE");
	}

	public static boolean getWifiState(Context context) {
		// Passes true as the default value, so this read differs from getVoiceState when nothing
		// has been stored yet.
		return SharedpreferencesUtil.readBoolean(context, "SP_SETTING", "SP_SETTING_WIFI", true);
	}
}
