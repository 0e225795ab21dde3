/*
 * Declares the user-centre operations a screen can request: app version check, certificates,
 * followed users, discovery lists, notes, points history, profile edits, favourites, feedback,
 * logout, password change and activity histories. Every method returns void and gives its outcome
 * only to the IApiCallbackListener it is handed. No signature carries paging arguments, so an
 * implementation decides which page is fetched.
 */
package com.velsatia.zgxy.core.mine;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;

import java.io.File;
import java.util.Map;

public interface IMineAction {
	
	/**
	 * The type string is passed through as is, and the implementation here sends it without the
	 * login token.
	 */
	public void updatApkVersion(String type, IApiCallbackListener listener);
	
	/**
	 * Unlike getCertificateDetail, this needs both the certificate id and a numeric certificate
	 * type id.
	 */
	public void getOtherCertificateDetail(String certificateId, int certificateTypeId, IApiCallbackListener listener);
	
	public void getCertificateDetail(String id, IApiCallbackListener listener);
	
	/**
	 * Takes no page arguments, so which page comes back is decided by the implementing object's
	 * own page state.
	 */
	public void getCertificateList(IApiCallbackListener listener);

	public void getMineDetail(int id, IApiCallbackListener listener);

	/**
	 * 列出我所关注用户
	 */
	public void getAttentionList(String searchType, IApiCallbackListener listener);
	
	/**
	 * Adds searchContent to the parameters that getAttentionList sends.
	 */
	public void getAttentionListForSearch(String searchType, String searchContent, IApiCallbackListener listener);
	
	/**
	 * 取消/关注用户
	 */
	public void attentionOrCancelUser(int followUserId, IApiCallbackListener listener);
	
	/**
	 * 发现->机构列表
	 */
	public void getFindDepartList(IApiCallbackListener listener);
	
	/**
	 * 发现->专家列表
	 */
	public void getFindExpertList(String searchId, IApiCallbackListener listener);
	
	/**
	 * 发现->人才列表
	 */
	public void getFindTalentList(String searchId, IApiCallbackListener listener);
	
	/**
	 * 发现->岗位列表
	 */
	public void getFindPostList(IApiCallbackListener listener);
	
	/**
	 * Takes no paging arguments, and the implementation sends only the token.
	 */
	public void getRecommendTalentList(IApiCallbackListener listener);

	/**
	 * The keyword is the only filter, and no paging is applied.
	 */
	public void getSearchTypeList(String keyword, IApiCallbackListener listener);

	
	/** 我的笔记
	 *
	 */
	public void getNoteList(String keyword, IApiCallbackListener listener);
	/**
	 * 笔记详情
	 */
	public void getNoteDetail(int id, IApiCallbackListener listener);
	
	/**
	 * 保存笔记
	 */
	public void saveNote(int noteId, String title, String content, String noteType, int targetId, IApiCallbackListener listener);
	
	/**
	 * 删除笔记
	 */
	public void deleteNote(int id, IApiCallbackListener listener);
	
	/** 我的积分历史
	 *
	 */
	public void getIntegralList(IApiCallbackListener listener);


	/**
	 * 保存头像
	 */
	public void saveMineHeadImg(Map<String, File> fileParams, IApiCallbackListener listener);

	/**
	 * 保存我的背景图
	 */
	public void saveMineBackgroundImg(Map<String, File> fileParams, IApiCallbackListener listener);
	
	/**
	 * 保存昵称
	 */
	public void saveMineNickname(String nickName, IApiCallbackListener listener);
	
	/**
	 * 保存个性签名
	 */
	public void saveMineSign(String sign, IApiCallbackListener listener);

	/**
	 * 我的收藏->问答
	 */
	public void getCollectAskList(int userId, String keyword, IApiCallbackListener<? extends ApiResponse> listener);
	
	/**
	 * 我的收藏->课程
	 */
	public void getCollectCourseList(int userId, String keyword, IApiCallbackListener<? extends ApiResponse> listener);
	
	/**
	 * 我的收藏->笔记
	 */
	public void getCollectNoteList(int userId, String keyword, IApiCallbackListener<? extends ApiResponse> listener);
	
	/**
	 * 我的信息->意见反馈
	 */
	public void saveFeedback(String content, IApiCallbackListener listener);
	
	/**
	 * 退出
	 */
	public void logout(IApiCallbackListener listener);
	
	/**
	 * 修改密码
	 */
	public void updatePassword(String oldPassword, String newPassword, IApiCallbackListener listener);


	/**
	 * This list and the three history lists below take no paging arguments and rely on the
	 * implementation's page state.
	 */
	public void getZanUserList(IApiCallbackListener listener);

	public void getStudyHistoryList(IApiCallbackListener listener);

	public void getTestHistoryList(IApiCallbackListener listener);

	public void getTrainHistoryList(IApiCallbackListener listener);
}
