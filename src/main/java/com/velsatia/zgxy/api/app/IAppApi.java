/*
 * Declares the client's remote operations and the endpoint paths they post to. Each path is
 * relative and ends with a question mark, and AppApiImpl pairs each method with one of these
 * constants when calling HttpEngine. All operations return void and report results through an
 * IApiCallbackListener. API_VERSION is the shared value that most implementations send as vs.
 */
package com.velsatia.zgxy.api.app;

import com.velsatia.zgxy.api.IApiCallbackListener;

import java.io.File;
import java.util.Map;

/**
 * Holds both constants and operations. Interface fields are implicitly public static final, so
 * implementers and callers can read the paths directly, and the paths cannot be changed at
 * runtime.
 */
public interface IAppApi {

    /**
     * Sent as vs by most AppApiImpl calls. getHome and getNewestAPK leave it out, so changing this
     * value does not affect those two requests.
     */
    String API_VERSION = "1.0.1";

    /**
     * 登陆
     */
    String API_LOGIN = "interfaceapi/userintmgt/user!login.action?";

    /**
     * 登陆 new
     */
    String API_LOGIN_NO = "interfaceapi/userintmgt/user!loginNew.action?";

    /**
     * 注册
     */
    String API_REGISTER = "interfaceapi/userintmgt/user!saveRegister.action?";

    /**
     * 首页
     */
    String API_HOME = "interfaceapi/indexintmgt/index!index.action?";

    /**
     * 获取项目目录
     */
    String API_PROJECTLIST = "interfaceapi/projectintmgt/project!getProjectList.action?";

    /**
     * 查询公告列表接口
     */
    String API_ANNOUNCE_LIST = "interfaceapi/announintmgt/announce!getAnnounceList.action?";

    /**
     * 接口查询	公告内容
     */
    String API_ANNOUNCE_DETAIL = "interfaceapi/announintmgt/announce!getAnnounceDetailById.action?";

    /**
     * 保存目录排序（更新）
     */
    String API_UPDATEPROJECTLIST = "interfaceapi/projectintmgt/project!updateProjectLisOrder.action?";

    /**
     * 保存/更新赞
     */
    String API_ZAN = "interfaceapi/zanintmgt/zan!saveOrUpdateZan.action?";

    /**
     * 收藏（保存收藏）
     */
    String API_COLLECT = "interfaceapi/collectintmgt/collect!saveCollect.action?";

    /**
     * 取消收藏
     */
    String API_COLLECTCANCEL = "interfaceapi/collectintmgt/collect!cancelCollect.action?";

    /**
     * 删除分享
     */
    String API_DELETE_SHARE = "interfaceapi/shareintmgt/share!cancelShare.action?";

    /**
     * 晒出（保存、更新分享）
     */

    String API_SAVE_SHARE = "interfaceapi/shareintmgt/share!saveShare.action?";

    /**
     * 删除评论或回复
     */
    String API_DELETE_COMMENT_REPLY = "interfaceapi/commentintmgt/comment!deleteCommentOrReply.action?";

    /**
     * 保存评论或回复
     */
    String API_SAVE_COMMENT_REPLY = "interfaceapi/commentintmgt/comment!saveCommentOrReply.action?";

    /**
     * 根据评论展开回复
     */
    String API_GET_REST_REPLY = "interfaceapi/commentintmgt/comment!getRestReplyList.action?";

    /**
     * 列表：获取评论数组
     */
    String API_GET_COMMENT_REPLY = "interfaceapi/commentintmgt/comment!getCommentList.action?";

    /**
     * 标签数组
     */
    String API_GET_TAG_LIST = "interfaceapi/tagintmgt/tag!getTagList.action?";

    /**
     * 保存标签
     */
    String API_GET_SAVE_TAG = "interfaceapi/tagintmgt/tag!saveTag.action?";

    /**
     * 删除标签
     */
    String API_GET_DELETE_TAG = "interfaceapi/tagintmgt/tag!deleteTag.action?";

    /**
     * 提交轨迹（活动）
     */
    String API_POST_POSITON_ALL = "interfaceapi/courseintmgt/activity!saveAllStudyPosition.action?";


    /**
     * 课程签到
     */
    String API_TRAIN_CLASS_SIGN_WITH_PHOTO = "interfaceapi/courseintmgt/class!signClassWithPhoto.action?";

    /**
     * 获取最新APK
     */
    String API_NEWESTAPK = "interfaceapi/apkversion/apkversion!getNewestAPK.action?";



    /**
     * 登陆
     */
    void login(String loginName,String password, String identification,String system
            ,String version,String models,String brand, String deviceToken
            , String pushuserId,
               IApiCallbackListener listener);

    /**
     * Password-free login overload. AppApiImpl posts it to API_LOGIN_NO rather than API_LOGIN, and
     * sends the remaining parameters under the same keys as the password login.
     */
    void login(String loginName, String identification, String system, String version
            , String models, String brand, String deviceToken, String pushuserId,
               IApiCallbackListener listener);

    /**
     * 注册
     */
    void register(String loginName, String email, String password, IApiCallbackListener listener);

    /**
     * 首页
     */
    void getHome(String token, IApiCallbackListener listener);

    /**
     * 获取项目目录
     */
    void getProjectList(String token, IApiCallbackListener listener);

    /**
     * 获取公告列表
     */
    void getAnnounceList(String token, int page, int pageSize, IApiCallbackListener listener);

    /**
     * 获取公告内容
     */
    void getAnnounceDetail(String token, int announceId, IApiCallbackListener listener);


    /**
     * 保存目录排序（更新）
     */
    void updateProjectList(String token, String projectIdList, IApiCallbackListener listener);

    /**
     * 保存/更新赞
     */
    void zan(String token, String targetType, int targetId, IApiCallbackListener listener);


    /**
     * 收藏（保存收藏）
     * @param targetType 目标类型分享：S；分享也有评论
     * @param targetId 目标主键
     */
    void collect(String token, String targetType, int targetId, IApiCallbackListener iApiCallbackListener);


    /**
     * 取消收藏
     */
    void collectCancel(String token, int collectId, IApiCallbackListener listener);

    /**
     * 删除分享
     */
    void deleteShare(String token, int shareId, IApiCallbackListener listener);

    /**
     * 晒出（保存、更新分享
     * @param targetType    列表：类型(1：学习计划；4：知识家园)
     * @param targetId      列表：目标主键
     */
    void saveShare(String token, String content, String targetType, Map<String, File> map, int targetId,
                   IApiCallbackListener iApiCallbackListener);

    /**
     * 删除评论或回复
     */
    void deleteCommentReply(String token, int deleteId, String targetType, IApiCallbackListener listener);

    /**
     * 保存评论或回复
     * @param targetId      目标主键
     * @param rootId        根主键
     * @param parentId      父主键
     * @param parentUserId  父评论人ID
     * @param targetType      目标类型
     */
    void saveCommentReply(String token, int targetId, int rootId, int parentId, int parentUserId, String targetType,
                          String content, IApiCallbackListener listener);

    /**
     * 根据评论展开回复
     */
    void getRestReplyList(String token, int commentId, int targetId, String targetType, int firsetResult, int maxResult,
                          IApiCallbackListener listener);

    /**
     * 获取评论列表
     */
    void getCommentReplyList(String token, int targetId, String targetType, int page, int rp, IApiCallbackListener listener);

    /**
     * 获取标签列表
     */
    void getTagList(String token, IApiCallbackListener listener);

    /**
     * Saves a tag for a collect record. The implementation sends nothing and calls neither
     * callback when tagName is null or empty, so callers that wait for a callback must check the
     * name first.
     */
    void saveTag(String token, String tagName, int collectId, IApiCallbackListener listener);

    /**
     * Deletes a tag by its id. The implementation reads the reply as plain ApiResponse, so callers
     * receive no tag-specific data on success.
     */
    void deleteTag(String token, int tagId, IApiCallbackListener listener);

    /**
     * 上传位置信息
     */
    void savePositionSubmit(String token, Map<String, String> map, IApiCallbackListener listener);

    /**
     * 带照片课程签到接口
     */
    void saveTrainClassWithPhoto(String token, String remark, String signAddress, double signX, double signY,
                                 Map<String, File> files, int courseId, String scannResult, IApiCallbackListener listener);


    /**
     * 获取新版本回调
     */
    void getNewestAPK(IApiCallbackListener listener);

}
