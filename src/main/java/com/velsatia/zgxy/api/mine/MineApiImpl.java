/*
 * Implements each "mine" request by building a new HashMap of string parameters and choosing the
 * type Gson should produce. It then passes path, parameters, type and listener to the HttpEngine
 * fetched once in the constructor. No method returns a result; the listener goes to HttpEngine
 * unchanged. Integer arguments become decimal strings, and page size is always sent under the key
 * "rp". Every method except updatApkVersion includes the token. Image uploads use postImageHandle
 * with a file map. getMineCollectList takes its response class from the caller instead of a
 * TypeToken.
 */
package com.velsatia.zgxy.api.mine;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ApkVersionApiResponse;
import com.velsatia.zgxy.model.api.IntegralApiResponse;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.api.MineDetailApiResponse;
import com.velsatia.zgxy.model.api.MineNoteApiResponse;
import com.velsatia.zgxy.model.api.MineNoteDetailApiResponse;
import com.velsatia.zgxy.model.api.MineStudyApiResponse;
import com.velsatia.zgxy.model.api.MineTestApiResponse;
import com.velsatia.zgxy.model.api.MineTrainApiResponse;
import com.velsatia.zgxy.model.api.MineTypeApiResponse;
import com.velsatia.zgxy.model.api.MyCertificateListApiResponse;
import com.velsatia.zgxy.model.api.UpdateUserInfoApiResponse;
import com.velsatia.zgxy.model.app.mine.CertificateDetailEntity;
import com.velsatia.zgxy.model.app.mine.OtherCertificateDetailEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的模块Api实现类
 * 
 * 
 */
public class MineApiImpl implements IMineApi {

	/**
	 * Set from HttpEngine.getInstance() in the constructor and never reassigned; every request
	 * goes through it.
	 */
	private HttpEngine mHttpEngine = null;

	public MineApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	/**
	 * The only request without a token; it sends just the type string and parses
	 * ApkVersionApiResponse.
	 */
	@Override
	public void updatApkVersion(String type, IApiCallbackListener responseListener) {
		// Each call builds its own map, so requests share no parameter state.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", type);
		// The anonymous TypeToken subclass keeps its generic argument at runtime, so getType()
		// yields ApkVersionApiResponse for Gson. Every method below that uses a TypeToken relies
		// on the same idiom.
		Type valueType = new TypeToken<ApkVersionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_GET_APK_VERSION, paramsMap, valueType, responseListener);
	}

	/**
	 * Page number and size go out as "page" and "rp". For example, page 3 and pageSize 20 send
	 * page=3 and rp=20. Neither value is range-checked here.
	 */
	@Override
	public void getMineCertificateList(String token, int page, int pageSize, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put("rp", Integer.toString(pageSize));

		Type valueType = new TypeToken<MyCertificateListApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_CERTIFICATE, paramsMap, valueType, responseListener);
	}

	@Override
	public void getMineCertificateDetail(String token, String certificateId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("certificateId", certificateId);

		// The target type here is an entity class from the app model package,
		// CertificateDetailEntity, not one of the ...ApiResponse types most methods use.
		Type valueType = new TypeToken<CertificateDetailEntity>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_CERTIFICATEDETAIL, paramsMap, valueType, responseListener);
	}

	@Override
	public void getMineOtherCertificateDetail(String token, String certificateId, int certificateTypeId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("certificateId", certificateId);
		// certificateTypeId is converted to a decimal string and sent with certificateId.
		paramsMap.put("certificateTypeId", Integer.toString(certificateTypeId));
		Type valueType = new TypeToken<OtherCertificateDetailEntity>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_OTHERCERTIFICATEDET, paramsMap, valueType, responseListener);
	}

	@Override
	public void getMineDetail(String token, int friendId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		// friendId is sent as a decimal string with no check on its value.
		paramsMap.put("friendId", Integer.toString(friendId));

		Type valueType = new TypeToken<MineDetailApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_DETAIL, paramsMap, valueType, responseListener);
	}

	@Override
	public void getAttentionList(String token, int page, int pageSize, String searchType, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put("rp", Integer.toString(pageSize));
		paramsMap.put(IMineApi.MINE_SEARCH_TYPE, searchType);

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_ATTENTION, paramsMap, valueType, responseListener);
	}

	/**
	 * Uses the same endpoint and searchType key as getAttentionList and adds searchContent. A null
	 * searchContent is stored as a null map value, whereas getNoteList substitutes "".
	 */
	@Override
	public void getAttentionListForSearch(String token, int page, int pageSize, String searchType, String searchContent, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("searchContent", searchContent);
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put("rp", Integer.toString(pageSize));
		paramsMap.put(IMineApi.MINE_SEARCH_TYPE, searchType);

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_ATTENTION, paramsMap, valueType, responseListener);
	}

	/**
	 * Only the target user id is sent, so whether this follows or unfollows is not decided in this
	 * method.
	 */
	@Override
	public void attentionOrCancelUser(String token, int targetUserId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("targetUserId", Integer.toString(targetUserId));

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_ATTENTION_CANCEL, paramsMap, valueType, responseListener);
	}

	/**
	 * Parameters arrive as pageSize before page, the reverse of the other paged methods. Callers
	 * passing (page, pageSize) would swap the two values without any error.
	 */
	@Override
	public void getFindRelationList(String token, int pageSize, int page, String searchType, String searchId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("rp", Integer.toString(pageSize));
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put(IMineApi.MINE_SEARCH_TYPE, searchType);
		// searchId is passed through as a string; null is stored as a null map value.
		paramsMap.put("searchId", searchId);

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_FIND, paramsMap, valueType, responseListener);
	}

	@Override
	public void getRecommendTalentList(String token, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_RECOMMEND_TALENT, paramsMap, valueType, responseListener);
	}

	/**
	 * Shares the searchType key with the attention queries but parses its own MineTypeApiResponse.
	 */
	@Override
	public void getSearchTypeList(String token, String searchType, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put(IMineApi.MINE_SEARCH_TYPE, searchType);

		Type valueType = new TypeToken<MineTypeApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_TYPE, paramsMap, valueType, responseListener);
	}

	@Override
	public void getNoteList(String token, int page, int pageSize, String searchContent, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put("rp", Integer.toString(pageSize));
		// A null search string becomes "", so the key is always present with a non-null value.
		paramsMap.put("searchContent", searchContent == null ? "" : searchContent);

		Type valueType = new TypeToken<MineNoteApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_NOTE, paramsMap, valueType, responseListener);
	}

	/**
	 * The delete result is parsed as MineAttentionApiResponse, the same type used by the follow,
	 * find, recommend and getZanUserList calls.
	 */
	@Override
	public void deleteNote(String token, int noteId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("noteId", Integer.toString(noteId));

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_DELETE_NOTE, paramsMap, valueType, responseListener);
	}

	@Override
	public void getNoteDetail(String token, int noteId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("noteId", Integer.toString(noteId));

		Type valueType = new TypeToken<MineNoteDetailApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_NOTE_DETAIL, paramsMap, valueType, responseListener);
	}

	/**
	 * noteId and targetId are always sent as numbers. noteType is omitted entirely when null,
	 * while a null title or content is stored as a null value.
	 */
	@Override
	public void saveNote(String token, int noteId, String title, String content, String noteType, int targetId, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("noteId", Integer.toString(noteId));
		paramsMap.put("targetId", Integer.toString(targetId));
		paramsMap.put("title", title);
		paramsMap.put("content", content);
		if (noteType != null) {
			paramsMap.put("noteType", noteType);
		}

		Type valueType = new TypeToken<MineNoteApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_SAVE_NOTE, paramsMap, valueType, responseListener);
	}

	@Override
	public void getIntegralList(String token, int page, int pageSize, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put("rp", Integer.toString(pageSize));

		Type valueType = new TypeToken<IntegralApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_INTEGRAL_RANK, paramsMap, valueType, responseListener);
	}

	/**
	 * The token goes in the text parameters, and imgMap is handed to postImageHandle unchanged,
	 * keyed as the caller chose.
	 */
	@Override
	public void saveMineHeadImg(String token, Map<String, File> imgMap, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);

		Type valueType = new TypeToken<UpdateUserInfoApiResponse>() {
		}.getType();

		mHttpEngine.postImageHandle(IMineApi.API_MINE_HEAD_IMG, paramsMap, imgMap, valueType, responseListener);
	}

	@Override
	public void saveMineBackgroundImg(String token, Map<String, File> imgMap, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);

		Type valueType = new TypeToken<UpdateUserInfoApiResponse>() {
		}.getType();

		mHttpEngine.postImageHandle(IMineApi.API_MINE_BACKGROUND_IMG, paramsMap, imgMap, valueType, responseListener);
	}

	@Override
	public void saveMineNickname(String token, String nickName, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("nickName", nickName);

		Type valueType = new TypeToken<UpdateUserInfoApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_NICKNAME, paramsMap, valueType, responseListener);
	}

	@Override
	public void saveMineSign(String token, String sign, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("sign", sign);

		Type valueType = new TypeToken<UpdateUserInfoApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_SIGN, paramsMap, valueType, responseListener);
	}

	/**
	 * No TypeToken here: the caller's Class goes to the Class-taking postHandle overload, so one
	 * endpoint can be parsed into different ApiResponse subtypes. tagId is always sent, and a null
	 * searchContent becomes "".
	 */
	@Override
	public void getMineCollectList(String token, String targetType, int tagId, String searchContent, int page, int pageSize, Class<? extends ApiResponse> responseClass, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("targetType", targetType);
		paramsMap.put("tagId", Integer.toString(tagId));
		paramsMap.put("searchContent", searchContent == null ? "" : searchContent);
		paramsMap.put("page", Integer.toString(page));
		paramsMap.put("rp", Integer.toString(pageSize));

		mHttpEngine.postHandle(IMineApi.API_MINE_COLLECT, paramsMap, responseClass, responseListener);
	}

	/**
	 * All six fields are sent as given; null arguments are stored as null values, not skipped.
	 */
	@Override
	public void saveFeedback(String token, String content, String system, String models, String version, String brand, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("content", content);
		paramsMap.put("system", system);
		paramsMap.put("models", models);
		paramsMap.put("version", version);
		paramsMap.put("brand", brand);

		Type valueType = new TypeToken<ApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_FEEDBACK, paramsMap, valueType, responseListener);
	}

	/**
	 * Logout needs only the token and expects just the base ApiResponse.
	 */
	@Override
	public void logout(String token, IApiCallbackListener responseListener) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);

		Type valueType = new TypeToken<ApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_LOGOUT, paramsMap, valueType, responseListener);
	}

	@Override
	public void updatePassword(String token, String oldPassword, String newPassword, IApiCallbackListener responseListener) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		// Both passwords are placed in the parameter map as given, without any transformation
		// here.
		paramsMap.put("oldPassword", oldPassword);
		paramsMap.put("newPassword", newPassword);

		Type valueType = new TypeToken<ApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_UPDATE_PASSWORD, paramsMap, valueType, responseListener);
	}

	/**
	 * From here on, numbers are converted with String.valueOf, which produces the same text as
	 * Integer.toString.
	 */
	@Override
	public void getZanUserList(String token, int page, int pageSize, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("rp", String.valueOf(pageSize));

		Type valueType = new TypeToken<MineAttentionApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_ZANUSERLIST, paramsMap, valueType, responseListener);

	}

	/**
	 * Study, test and training history send identical token, page and rp parameters and differ
	 * only in endpoint and response type.
	 */
	@Override
	public void getStudyHistoryList(String token, int page, int pageSize, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("rp", String.valueOf(pageSize));

		Type valueType = new TypeToken<MineStudyApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_STUDY_HISTORY, paramsMap, valueType, responseListener);

	}

	@Override
	public void getTestHistoryList(String token, int page, int pageSize, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("rp", String.valueOf(pageSize));

		Type valueType = new TypeToken<MineTestApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_TEST_HISTORY, paramsMap, valueType, responseListener);
	}

	@Override
	public void getTrainHistoryList(String token, int page, int pageSize, IApiCallbackListener responseListener) {
		// 封装参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("token", token);
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("rp", String.valueOf(pageSize));

		Type valueType = new TypeToken<MineTrainApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(IMineApi.API_MINE_TRAIN_HISTORY, paramsMap, valueType, responseListener);
	}
}
