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

	private Context mContext;
	private IMineApi mMineApi;
	public int page = 1;
	private int pageSize = 10;
	
	public IMineActionImpl(Context context) {
		this.mContext = context;
		mMineApi = new MineApiImpl();
	}
	
	/** 获取Token **/
	private String getToken() {
		if(TextUtils.isEmpty(CoreConstants.TOKEN)) {
			CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
		}
		return CoreConstants.TOKEN;
	}
	
	/**
	 * 版本升级
	 */
	@Override
	public void updatApkVersion(String json, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		} else {
			mMineApi.updatApkVersion(json, listener);
		}
	}
	
	@Override
	public void getOtherCertificateDetail(String id, int userId, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		} else {
			mMineApi.getMineOtherCertificateDetail(getToken(), id, userId, listener);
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
	public void getAttentionList(String keyword, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getAttentionList(getToken(), page, pageSize, keyword, listener);
		}
	}
	
	@Override
	public void getAttentionListForSearch(String keyword, String infoId, IApiCallbackListener listener) {
			mMineApi.getAttentionListForSearch(getToken(), page, pageSize, keyword, infoId, listener);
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
		getFindRelationList("DEPART", "", listener);
	}

	@Override
	public void getFindExpertList(String keyword, IApiCallbackListener listener) {
		getFindRelationList("EXPERT", keyword, listener);
	}

	@Override
	public void getFindTalentList(String keyword, IApiCallbackListener listener) {
		getFindRelationList("TALENT", keyword, listener);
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

	private void getFindRelationList(String type, String keyword, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getFindRelationList(getToken(), pageSize, page, type, keyword, listener);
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
	public void saveNote(int sid, String title, String summary, String content, int type, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveNote(getToken(), sid, title, summary, content, type, listener);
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
	public void saveMineNickname(String json, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveMineNickname(getToken(), json, listener);
		}
	}
	
	@Override
	public void saveMineSign(String json, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.saveMineSign(getToken(), json, listener);
		}
	}

	@Override
	public void getCollectAskList(int userId, String keyword, IApiCallbackListener listener) {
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
	
	private void getMineCollectList(String type, int userId, String keyword, Class<? extends ApiResponse> apiClass, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			mMineApi.getMineCollectList(getToken(), type, userId, keyword, page, pageSize, apiClass, listener);
		}
	}
	
	@Override
	public void saveFeedback(String json, IApiCallbackListener listener) {
		try {
			String sdk = Build.VERSION.SDK;
			String model = Build.MODEL;
			String release = Build.VERSION.RELEASE;
			String brand = Build.BRAND;
			
			if(listener == null) {
				MyLog.e("IApiCallbackListener (listener) is null");
			}else {
				mMineApi.saveFeedback(getToken(), json, sdk, model, release, brand, listener);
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
			mMineApi.logout(getToken(), listener);
		}
	}
	
	@Override
	public void updatePassword(String pwd, String reenterpwd, IApiCallbackListener listener) {
		if(listener == null) {
			MyLog.e("IApiCallbackListener (listener) is null");
		}else {
			try {
				pwd = Des3.encode(pwd);
				reenterpwd = Des3.encode(reenterpwd);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			mMineApi.updatePassword(getToken(), pwd, reenterpwd, listener);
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
		SharedpreferencesUtil.remove(context , "SP_USER" ,"SP_USER_NAME" );
		SharedpreferencesUtil.remove(context , "SP_TOKEN" ,"SP_TOKEN_NAME" );
		SharedpreferencesUtil.remove(context, "SP_PROJECT", "SP_PROJECT_NAME");
	}

	public static void setVoiceState(Context context, boolean isChecked) {
		SharedpreferencesUtil.write(context , "SP_SETTING" , "SP_SETTING_VOICE" , isChecked);
	}

	public static void setWifiState(Context context, boolean isChecked) {
		SharedpreferencesUtil.write(context , "SP_SETTING" , "SP_SETTING_WIFI", isChecked);
	}

	public static boolean getVoiceState(Context context) {
		return SharedpreferencesUtil.readBoolean(context, "SP_SETTING", "SP_SETTING_VOICE");
	}

	public static boolean getWifiState(Context context) {
		return SharedpreferencesUtil.readBoolean(context, "SP_SETTING", "SP_SETTING_WIFI", true);
	}
}
