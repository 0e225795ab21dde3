/*
 * Declares the client operations of the "mine" area: certificates, profile edits, follows and
 * search, notes, points ranking, favourites, feedback, logout, password change,
 * like/study/test/training history, and the APK version check. Every operation returns void and
 * reports its outcome through the IApiCallbackListener it is given. The constants are endpoint
 * paths, each ending in "?", that the implementation passes to HttpEngine. MINE_SEARCH_TYPE names
 * a shared request parameter. The APK version path is the only one the implementation posts
 * without a token.
 */
package com.velsatia.zgxy.api.mine;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;

import java.io.File;
import java.util.Map;

/**
 * 我的模块接口类
 * 
 */
public interface IMineApi {

	/**
	 * Request key under which MineApiImpl sends the searchType argument in getAttentionList,
	 * getAttentionListForSearch, getFindRelationList and getSearchTypeList.
	 */
	public static final String MINE_SEARCH_TYPE = "searchType";

	/**
	 * 我的模块Api
	 */
	// 更新Apk版本
	public static final String API_GET_APK_VERSION = "interfaceapi/apkversion/apkversion!getNewestAPK.action?";
	/**
	 * Used by getMineCertificateList with token, page and rp; parsed as
	 * MyCertificateListApiResponse.
	 */
	public static final String API_MINE_CERTIFICATE = "interfaceapi/appoin/appoin!getCert.action?";
	/**
	 * Used by getMineCertificateDetail with token and certificateId; parsed as
	 * CertificateDetailEntity.
	 */
	public static final String API_MINE_CERTIFICATEDETAIL = "interfaceapi/appoin/appoin!getCertdetail.action?";
	/**
	 * Used by getMineOtherCertificateDetail, which also sends certificateTypeId; parsed as
	 * OtherCertificateDetailEntity.
	 */
	public static final String API_MINE_OTHERCERTIFICATEDET = "interfaceapi/appoin/appoin!getOtherCertdetail.action?";
	/**
	 * Used by getMineDetail with token and friendId; parsed as MineDetailApiResponse.
	 */
	public static final String API_MINE_DETAIL = "interfaceapi/userintmgt/user!getUserDetail.action?";
	/**
	 * Shared by getAttentionList and getAttentionListForSearch; the second also sends
	 * searchContent. Both parse MineAttentionApiResponse.
	 */
	public static final String API_MINE_ATTENTION = "interfaceapi/attention/attention!getRelationList.action?";
	/**
	 * Used by getNoteList, which always sends searchContent and turns null into "".
	 */
	public static final String API_MINE_NOTE = "interfaceapi/noteintmgt/note!getNoteList.action?";
	/**
	 * Used by getNoteDetail with token and noteId; parsed as MineNoteDetailApiResponse.
	 */
	public static final String API_MINE_NOTE_DETAIL = "interfaceapi/noteintmgt/note!getNoteDetailById.action?";
	/**
	 * Used by saveNote with noteId, targetId, title and content. noteType is sent only when it is
	 * non-null.
	 */
	public static final String API_MINE_SAVE_NOTE = "interfaceapi/noteintmgt/note!saveOrUpdateNote.action?";
	/**
	 * A single endpoint for both follow and unfollow; attentionOrCancelUser sends only token and
	 * targetUserId.
	 */
	public static final String API_MINE_ATTENTION_CANCEL = "interfaceapi/attention/attention!attentionOrCancelUser.action?";
	/**
	 * Used by getFindRelationList with rp, page, searchType and searchId.
	 */
	public static final String API_MINE_FIND = "interfaceapi/attention/attention!searchUserListByType.action?";
	/**
	 * Used by getSearchTypeList with token and searchType; parsed as MineTypeApiResponse.
	 */
	public static final String API_MINE_TYPE = "interfaceapi/attention/attention!getSearchTypeList.action?";
	/**
	 * Used by getIntegralList with token, page and rp; parsed as IntegralApiResponse.
	 */
	public static final String API_MINE_INTEGRAL_RANK = "interfaceapi/integral/integral!getMyIntegral.action?";
	/**
	 * Posted through HttpEngine.postImageHandle, with the token as a text parameter and the
	 * caller's file map as the upload.
	 */
	public static final String API_MINE_HEAD_IMG = "interfaceapi/userintmgt/user!updateHeadImg.action?";
	/**
	 * Same upload path as the head image, with the same UpdateUserInfoApiResponse result type.
	 */
	public static final String API_MINE_BACKGROUND_IMG = "interfaceapi/userintmgt/user!updateBackgroundImg.action?";
	/**
	 * Used by saveMineNickname with token and nickName; parsed as UpdateUserInfoApiResponse.
	 */
	public static final String API_MINE_NICKNAME = "interfaceapi/userintmgt/user!updateNickName.action?";
	/**
	 * Used by saveMineSign with token and sign; parsed as UpdateUserInfoApiResponse.
	 */
	public static final String API_MINE_SIGN = "interfaceapi/userintmgt/user!updateSign.action?";
	/**
	 * Used by deleteNote with token and noteId; the response is parsed as
	 * MineAttentionApiResponse.
	 */
	public static final String API_MINE_DELETE_NOTE = "interfaceapi/noteintmgt/note!deleteNote.action?";
	/**
	 * Used by getMineCollectList, whose response class comes from the caller instead of a fixed
	 * type.
	 */
	public static final String API_MINE_COLLECT = "interfaceapi/collectintmgt/collect!getCollectList.action?";
	/**
	 * Used by saveFeedback with content, system, models, version and brand; parsed as the base
	 * ApiResponse.
	 */
	public static final String API_MINE_FEEDBACK = "interfaceapi/feedbackintmgt/feedback!save.action?";
	/**
	 * Used by getRecommendTalentList, which sends only the token.
	 */
	public static final String API_MINE_RECOMMEND_TALENT = "interfaceapi/attention/attention!getRecommendTalentList.action?";
	/**
	 * Used by logout with the token alone; parsed as the base ApiResponse.
	 */
	public static final String API_MINE_LOGOUT = "interfaceapi/user/user!logout.action?";
	/**
	 * Used by updatePassword with oldPassword and newPassword; parsed as the base ApiResponse.
	 */
	public static final String API_MINE_UPDATE_PASSWORD = "interfaceapi/user/user!updPassword.action?";
	// 获取赞我的列表
	public static final String API_MINE_ZANUSERLIST = "interfaceapi/userintmgt/user!getZanUserList.action?";
	// 我的-学习历史
	public static final String API_MINE_STUDY_HISTORY = "interfaceapi/courseintmgt/activity!getMyCourseList.action?";
	// 我的-考试历史
	public static final String API_MINE_TEST_HISTORY = "interfaceapi/testintmgt/test!getMyTestList.action?";
	// 我的-培训历史
	public static final String API_MINE_TRAIN_HISTORY = "interfaceapi/courseintmgt/class!getMyClassList.action?";

	/**
	 * 获取我的证书列表
	 * 
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param responseListener
	 */
	public void getMineCertificateList(String token, int page, int pageSize, IApiCallbackListener responseListener);

	/**
	 * 获取我的证书详情
	 */
	public void getMineCertificateDetail(String token, String certificateId, IApiCallbackListener responseListener);

	/**
	 * 获取他的证书详情
	 */
	public void getMineOtherCertificateDetail(String token, String certificateId, int certificateTypeId, IApiCallbackListener responseListener);

	/**
	 * 获取个人详情
	 */
	public void getMineDetail(String token, int friendId, IApiCallbackListener responseListener);

	/**
	 * 获取个人我的中的关注
	 * 
	 * @param searchType
	 *            查询的人的类型
	 */
	public void getAttentionList(String token, int page, int pageSize, String searchType, IApiCallbackListener responseListener);

	/**
	 * 我的并没有关注的人，然后通过搜索我的粉丝和我关注的人
	 * 
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param searchType
	 *            查询的人的类型
	 * @param searchContent
	 *            搜索内容
	 * @param responseListener
	 */
	public void getAttentionListForSearch(String token, int page, int pageSize, String searchType, String searchContent, IApiCallbackListener responseListener);

	/**
	 * 关注或取消关注用户
	 * 
	 */
	public void attentionOrCancelUser(String token, int targetUserId, IApiCallbackListener responseListener);

	/**
	 * 发现
	 * 
	 * @param pageSize
	 * @param page
	 * @param searchType
	 * @param responseListener
	 */
	public void getFindRelationList(String token, int pageSize, int page, String searchType, String searchId, IApiCallbackListener responseListener);

	/**
	 * 获取推荐达人列表
	 * 
	 * @param responseListener
	 */
	public void getRecommendTalentList(String token, IApiCallbackListener responseListener);

	/**
	 * 获取搜索类型列表
	 * 
	 * @param responseListener
	 */
	public void getSearchTypeList(String token, String searchType, IApiCallbackListener responseListener);

	/**
	 * 笔记列表
	 */
	public void getNoteList(String token, int page, int pageSize, String searchContent, IApiCallbackListener responseListener);

	/**
	 * 删除笔记
	 */
	public void deleteNote(String token, int noteId, IApiCallbackListener responseListener);

	/**
	 * 笔记详情
	 */
	public void getNoteDetail(String token, int noteId, IApiCallbackListener responseListener);

	/**
	 * 笔记保存
	 */
	public void saveNote(String token, int noteId, String title, String content, String noteType, int targetId, IApiCallbackListener responseListener);

	/**
	 * 个人积分排行
	 * 
	 * @param token
	 * @param page
	 * @param pageSize
	 * @param responseListener
	 */
	public void getIntegralList(String token, int page, int pageSize, IApiCallbackListener responseListener);

	/**
	 * 设置更新头像
	 * 
	 * @param token
	 * @param imgMap
	 * @param responseListener
	 */
	public void saveMineHeadImg(String token, Map<String, File> imgMap, IApiCallbackListener responseListener);

	/**
	 * 设置更新背景图像
	 * 
	 * @param token
	 * @param imgMap
	 * @param responseListener
	 */
	public void saveMineBackgroundImg(String token, Map<String, File> imgMap, IApiCallbackListener responseListener);

	/**
	 * 设置昵称
	 * 
	 * @param token
	 * @param nickName
	 * @param responseListener
	 */
	public void saveMineNickname(String token, String nickName, IApiCallbackListener responseListener);

	/**
	 * 设置签名
	 * 
	 * @param token
	 * @param sign
	 * @param responseListener
	 */
	public void saveMineSign(String token, String sign, IApiCallbackListener responseListener);

	/**
	 * 个人收藏列表
	 * 
	 * @param token
	 * @param targetType
	 * @param tagId
	 * @param searchContent
	 * @param page
	 * @param pageSize
	 * @param responseClass
	 * @param responseListener
	 */
	public void getMineCollectList(String token, String targetType, int tagId, String searchContent, int page, int pageSize, Class<? extends ApiResponse> responseClass, IApiCallbackListener responseListener);

	/**
	 * 个人意见反馈
	 * 
	 * @param token
	 * @param content
	 * @param system
	 * @param models
	 * @param version
	 * @param responseListener
	 */
	public void saveFeedback(String token, String content, String system, String models, String version, String brand, IApiCallbackListener responseListener);

	/**
	 * 登出
	 */
	public void logout(String token, IApiCallbackListener responseListener);

	/**
	 * 更改密码
	 * 
	 * @param token
	 * @param oldPassword
	 * @param newPassword
	 * @param responseListener
	 */
	public void updatePassword(String token, String oldPassword, String newPassword, IApiCallbackListener responseListener);

	/**
	 * 获取赞我的列表
	 * 
	 * @param page
	 *            当前页
	 * @param pageSize
	 *            当前页显示的记录数
	 */
	public void getZanUserList(String token, int page, int pageSize, IApiCallbackListener responseListener);

	/**
	 * 我的-学习历史
	 * 
	 */
	public void getStudyHistoryList(String token, int page, int pageSize, IApiCallbackListener responseListener);

	/**
	 * 我的-考试历史
	 */
	public void getTestHistoryList(String token, int page, int pageSize, IApiCallbackListener responseListener);

	/**
	 * 我的-培训历史
	 */
	public void getTrainHistoryList(String token, int page, int pageSize, IApiCallbackListener responseListener);
	
	/**
	 * 检查应用程序版本
	 * @param type
	 * @param responseListener
	 */
	public void updatApkVersion(String type, IApiCallbackListener responseListener);
}
