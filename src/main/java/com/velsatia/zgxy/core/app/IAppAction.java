/*
 * Declares the set of app actions a screen can call, such as version check, registration, login,
 * home data, projects, announcements, likes, favorites, shares, comments and tags. Two callback
 * styles appear: methods taking IActionCallbackListener get a result already split into success or
 * failure by response code, while methods taking IApiCallbackListener receive the API response
 * directly. The login overloads differ only by the password argument. getloggedInUser and
 * setLoggedInProject work on locally stored state rather than on a request.
 */
package com.velsatia.zgxy.core.app;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.model.app.ProjectEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * The implementation in this package takes no token as a parameter. Every request uses shared
 * login state, so login or getloggedInUser is expected to have succeeded first. The zan and
 * collect methods take the type codes "C" for course and "Q" for question, and the Course and
 * Question variants only fix that code. Paged lists such as announcements and comment replies take
 * their page and size from the implementation's state, except getRestReplyList, which takes
 * firstResult and maxResult explicitly.
 */
public interface IAppAction {

	/**
	 * 获取最新版本
	 */
	public void getNewestAPK(IActionCallbackListener callbackListener);

	/**
	 * 注册
	 */
	public void register(String loginName, String email, String password,
			IActionCallbackListener callbackListener);

	/**
	 * 提交地理位置
	 * @param map
	 * @param listener
	 */
	public void savePositionSubmit(Map<String, String> map, IApiCallbackListener listener);
	/**
	 * 保存培训列表选择的班级
	 * @param remark
	 * @param signAddress
	 * @param longitude
	 * @param latitude
	 * @param files
	 * @param courseId
	 * @param scanResult
	 * @param listener
	 */
	public void saveTrainClassWithPhoto(String remark, String signAddress,
			double longitude, double latitude, Map<String, File> files, int courseId,
			String scanResult, IApiCallbackListener listener);

	/**
	 * 登陆
	 * @param loginName
	 * @param deviceToken
	 * @param pushUserId
	 * @param listener
     */
	public void login(String loginName, String deviceToken, String pushUserId,
					  IActionCallbackListener listener);

	/**
	 * 登陆（密码加密后提交）
	 *
	 * @param loginName
	 * @param userPwd
	 * @param deviceToken
	 * @param pushUserId
	 * @param listener
     */
	public void login(String loginName, String userPwd, String deviceToken, String pushUserId,
					  IActionCallbackListener listener);

	/**
	 * 获取首页
	 */
	public void getHome(IActionCallbackListener callbackListener);

	/**
	 * 获取当前参与的工程列表
	 * @param callbackListener
	 */
	public void getProjectList(IActionCallbackListener callbackListener);
	/**
	 * 获取公告
	 *
	 *
	 * @param listener
	 */
	public void getAnnounceList(IApiCallbackListener listener);

	/**
	 * 获取公告详情
	 * @param msId 公告id
	 * @param listener
	 */
	public void getAnnounceDetail(int msId, IApiCallbackListener listener);
	/**
	 * 提交用户选择的工程列表
	 * @param list
	 * @param listener
	 */
	public void updateProjectList(ArrayList<ProjectEntity> list, IApiCallbackListener listener);

	/**
	 * 查询当前登陆的用户信息
	 * @param listener
	 */
	public void getloggedInUser(IActionCallbackListener listener);

	/**
	 * 记录当前的工程
	 * @param project
	 */
	public void setLoggedInProject(ProjectEntity project);

	/**
	 * 点赞
	 *
	 * @param treeType 点赞类型 C-课程;Q-问答
	 * @param id 主题id
	 * @param callbackListener
	 */
	public void zan(String treeType, int id,
					IActionCallbackListener callbackListener);

	/**
	 * 点赞课程
	 *
	 * @param id 主题id
	 * @param callbackListener
	 */
	public void zanCourse(int id, IActionCallbackListener callbackListener);

	/**
	 * 点赞问答
	 *
	 * @param id 主题id
	 * @param callbackListener
	 */
	public void zanQuestion(int id, IActionCallbackListener callbackListener);

	/**
	 * 收藏
	 *
	 * @param treeType 收藏类型 C-课程;Q-问答
	 * @param id ，类型C取courseid，类型Q取questionid
	 * @param callbackListener
	 */
	public void collect(String treeType, int id,
						IActionCallbackListener callbackListener);

	/**
	 * 取消收藏
	 *
	 * @param id
	 * @param callbackListener
	 */
	public void collectCancel(int id,
							  IActionCallbackListener callbackListener);

	/**
	 * 收藏课程
	 *
	 * @param id ，类型C取courseid
	 * @param callbackListener
	 */
	public void collectCourse(int id, IActionCallbackListener callbackListener);

	/**
	 * 收藏问答
	 *
	 * @param id ，类型Q取questionid
	 * @param callbackListener
	 */
	public void collectQuestion(int id, IActionCallbackListener callbackListener);
	/**
	 * 删除知识分享
	 * @param treeId
	 * @param listener
	 */
	public void deleteShare(int treeId , IApiCallbackListener listener);
	/**
	 * 知识分享
	 * @param content
	 * @param targetType
	 * @param fileMap
	 * @param targetId
	 * @param listener
	 */
	public void saveShare(String content, String targetType, Map<String, File> fileMap, int targetId, IApiCallbackListener listener);
	/**
	 * 删除评论或回复
	 * @param id 评论的回复id
	 * @param beReplyType 回复类型
	 * @param listener
     */
	public void deleteCommentReply(int id, String beReplyType, IApiCallbackListener listener);
	/**
	 * 保存评论回复
	 * @param targetId 目标主键
	 * @param rootId 根主键
	 * @param parentId 父主键
	 * @param parentUserId 父评论人ID
	 * @param targetType 目标类型
	 * @param content 评论内容
	 * @param listener
     */
	public void saveCommentReply(int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener);
	/**
	 * 获取评论回复
	 * @param commentId
	 * @param targetId
	 * @param targetType
	 * @param firstResult
	 * @param maxResult
	 * @param listener
     */
	public void getRestReplyList(int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener);
	/**
	 * 获取评论回复列表
	 * @param targetId
	 * @param targetType
	 * @param listener
     */
	public void getCommentReplyList(int targetId, String targetType, IApiCallbackListener listener);
	/**
	 * 获取标签
	 * @param listener
     */
	public void getTagList(IApiCallbackListener listener);
	/**
	 * 保存标签
	 * @param tagName
	 * @param collectId
	 * @param listener
     */
	public void saveTag(String tagName, int collectId, IApiCallbackListener listener);
	/**
	 * 删除标签
	 * @param tagId
	 * @param listener
     */
	public void deleteTag(int tagId, IApiCallbackListener listener);

}
