package com.velsatia.zgxy.core.app;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.model.app.ProjectEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public interface IAppAction {

	/**
	 * 获取最新版本
	 */
	public void getNewestAPK(IActionCallbackListener callbackListener);

	/**
	 * 注册
	 */
	public void register(String userCode, String userName, String password,
			IActionCallbackListener callbackListener);

	/**
	 * 提交地理位置
	 * @param map
	 * @param listener
	 */
	public void savePositionSubmit(Map<String, String> map, IApiCallbackListener listener);
	/**
	 * 保存培训列表选择的班级
	 * @param lockCode
	 * @param unlockCode
	 * @param longitude
	 * @param latitude
	 * @param files
	 * @param tpid
	 * @param qrCode
	 * @param listener
	 */
	public void saveTrainClassWithPhoto(String lockCode, String unlockCode,
			double longitude, double latitude, Map<String, File> files, int tpid,
			String qrCode, IApiCallbackListener listener);

	/**
	 * 登陆
	 * @param loginName
	 * @param userPwd
	 * @param mixId
	 * @param listener
     */
	public void login(String loginName, String userPwd, String mixId,
					  IActionCallbackListener listener);

	/**
	 * 登陆（密码加密后提交）
	 *
	 * @param loginName
	 * @param userPwd
	 * @param imgPath
	 * @param mixId
	 * @param listener
     */
	public void login(String loginName, String userPwd, String imgPath, String mixId,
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
	 * @param title
	 * @param imgPaths
	 * @param fileMap
	 * @param type
	 * @param listener
	 */
	public void saveShare(String title, String imgPaths, Map<String, File> fileMap, int type, IApiCallbackListener listener);
	/**
	 * 删除评论或回复
	 * @param id 评论的回复id
	 * @param beReplyType 回复类型
	 * @param listener
     */
	public void deleteCommentReply(int id, String beReplyType, IApiCallbackListener listener);
	/**
	 * 保存评论回复
	 * @param treeType 主题分类
	 * @param treeId 主题id
	 * @param beReplyId 回复评论时，被回复人的总评论id
	 * @param replyId 用户id
	 * @param replyName 用户姓名
	 * @param replyContent 评论内容
	 * @param listener
     */
	public void saveCommentReply(int treeType, int treeId, int beReplyId, int replyId, String replyName, String replyContent, IApiCallbackListener listener);
	/**
	 * 获取评论回复
	 * @param pid
	 * @param pageIndex
	 * @param replyType
	 * @param treeType
	 * @param treeId
	 * @param listener
     */
	public void getRestReplyList(int pid, int pageIndex, String replyType, int treeType, int treeId, IApiCallbackListener listener);
	/**
	 * 获取评论回复列表
	 * @param type
	 * @param withChild
	 * @param listener
     */
	public void getCommentReplyList(int type, String withChild, IApiCallbackListener listener);
	/**
	 * 获取标签
	 * @param listener
     */
	public void getTagList(IApiCallbackListener listener);
	/**
	 * 保存标签
	 * @param tags
	 * @param type
	 * @param listener
     */
	public void saveTag(String tags, int type, IApiCallbackListener listener);
	/**
	 * 删除标签
	 * @param tagId
	 * @param listener
     */
	public void deleteTag(int tagId, IApiCallbackListener listener);

}
