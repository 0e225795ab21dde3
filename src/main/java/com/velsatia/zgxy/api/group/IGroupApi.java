package com.velsatia.zgxy.api.group;

import com.velsatia.zgxy.api.IApiCallbackListener;

import java.io.File;
import java.util.Map;

/**
 * All paths are relative to a base the HttpEngine adds, and each ends in "?" so query text can
 * follow directly; keep that ending when adding a path.
 */
public interface IGroupApi {

    /*--------------------------------------群模块接口-----------------------------------------*/
    /** 获取我的群列表接口 URI */
    final String API_GROUP_LIST = "interfaceapi/groupintmgt/group!getMyGroupList.action?";

    /** 操作群URI */
    final String API_GROUP_OPERATE = "interfaceapi/groupintmgt/group!operateGroup.action?";

    /**创建群URI**/
    final String API_GROUP_CREATE_SAVE = "interfaceapi/groupintmgt/group!saveOrUpdateGroup.action?";

    /**群通知URI**/
    final String API_GROUP_PENDING_LIST = "interfaceapi/groupintmgt/group!getGroupPendingList.action?";

    /**审批加群URI**/
    final String API_GROUP_APPROVAL = "interfaceapi/groupintmgt/group!updateGroupMemberStatus.action?";

    /**获取群信息URI**/
    final String API_GROUP_INFO = "interfaceapi/groupintmgt/group!getGroupDetail.action?";

    /**申请加群URI**/
    final String API_GROUP_JOIN = "interfaceapi/groupintmgt/group!joinGroup.action?";

    /**发现群URI**/
    final String API_GROUP_DISCOVER = "interfaceapi/groupintmgt/group!searchGroupList.action?";

    /**群成员列表URI**/
    final String API_GROUP_MEMBER = "interfaceapi/groupintmgt/group!getGroupMemberList.action?";

    /**获取群公告、话题列表URI**/
    final String API_GROUP_DETAIL = "interfaceapi/groupintmgt/group!getGroupAnnounceAndTopicList.action?";

    /**删除群话题URI**/
    final String API_GROUP_DELETE_TOPIC = "interfaceapi/groupintmgt/group!deleteTopic.action?";

    /**设置群管理员URI**/
    final String API_GROUP_SET_ADMIN = "interfaceapi/groupintmgt/group!updateGroupAdminRole.action?";

    /**删除群成员URL**/
    final String API_GROUP_DELETE_MEMBER = "interfaceapi/groupintmgt/group!deleteGroupMemberList.action?";

    /**保存群话题URL**/
    final String API_GROUP_SAVE_TOPIC = "interfaceapi/groupintmgt/group!saveOrUpdateTopic.action?";

    /**添加群成员列表URL**/
    final String API_GROUP_ADD_MEMBER = "interfaceapi/groupintmgt/group!getFriendListForGroup.action?";

    /**添加群成员URL**/
    final String API_GROUP_SAVE_MEMBER = "interfaceapi/groupintmgt/group!saveGroupMemberList.action?";

    /**获取话题详情URL**/
    final String API_GROUP_TOPIC_DETAIL = "interfaceapi/groupintmgt/group!getTopicDetail.action?";

    /**保存群公告URL**/
    final String API_GROUP_SAVE_NOTICE = "interfaceapi/groupintmgt/group!saveOrUpdateAnnounce.action?";


    /**
     * 获取群列表
     * @param token
     * @param searchContent
     * @param listener 回调监听器
     */
    void getGroupList(String token, String searchContent, IApiCallbackListener listener);

    /**
     * 操作群
     * @param token
     * @param groupId
     * @param operateType
     * @param listener
     */
    void operateGroup(String token, int groupId, int operateType, IApiCallbackListener listener);

    /**
     * 创建、修改群
     * @param token
     * @param groupId
     * @param title
     * @param groupDesc
     * @param openingDegree
     * @param modifiedType
     * @param files
     * @param listener
     */
    void saveOrModifiedGroup(String token, int groupId, String title, String groupDesc, String openingDegree, int modifiedType, Map<String, File> files, IApiCallbackListener listener);

    /**
     * 获取群通知列表
     * @param token
     * @param listener
     */
    void getGroupPendingList(String token, IApiCallbackListener listener);

    /**
     * 审批加群
     * @param token
     * @param groupId
     * @param memberUserId
     * @param approvalType
     * @param reason
     * @param listener
     */
    void approvalGroup(String token, int groupId, int memberUserId, int approvalType, String reason, IApiCallbackListener listener);

    /**
     * 获取群信息
     * @param token
     * @param groupId
     * @param listener
     */
    void getGroupInfo(String token, int groupId, IApiCallbackListener listener);

    /**
     * 加群
     * @param token
     * @param groupId
     * @param reason
     * @param listener
     */
    void joinGroup(String token, int groupId, String reason, IApiCallbackListener listener);

    /**
     * 搜索群
     * @param token
     * @param page
     * @param rp
     * @param searchContent
     * @param listener
     */
    void getDiscoverList(String token, int page, int rp, String searchContent, IApiCallbackListener listener);

    /**
     * 群成员列表
     * @param token
     * @param groupId
     * @param listener
     */
    void getMemberList(String token, int groupId, IApiCallbackListener listener);

    /**
     * 获取群公告、话题列表
     * @param token
     * @param groupId
     * @param page
     * @param rp
     * @param listener
     */
    void getGroupDetail(String token, int groupId, int page, int rp, IApiCallbackListener listener);

    /**
     * 删除话题
     * @param token
     * @param topicId
     * @param listener
     */
    void deleteTopic(String token, int topicId, IApiCallbackListener listener);

    /**
     * 设置管理员
     * @param token
     * @param groupId
     * @param memberUserId
     * @param listener
     */
    void setGroupAdmin(String token, int groupId, int memberUserId, IApiCallbackListener listener);

    /**
     * 删除群成员
     * @param token
     * @param groupId
     * @param memberIdList
     * @param listener
     */
    void deleteGroupMember(String token, int groupId, String memberIdList, IApiCallbackListener listener);

    /**
     * 保存话题
     * @param token
     * @param groupId
     * @param topicTitle
     * @param topicContent
     * @param files
     * @param listener
     */
    void saveTopic(String token, int groupId, String topicTitle, String topicContent, Map<String, File> files, IApiCallbackListener listener);

    /**
     * 添加群成员列表
     * @param token
     * @param groupId
     * @param listener
     */
    void getAddMemberList(String token, int groupId, IApiCallbackListener listener);

    /**
     * 添加群成员
     * @param token
     * @param groupId
     * @param friendList
     * @param listener
     */
    void saveMember(String token, int groupId, String friendList, IApiCallbackListener listener);

    /**
     * 获取话题详情
     * @param token
     * @param groupId
     * @param topicId
     * @param listener
     */
    void getTopicDetail(String token, int groupId, int topicId, IApiCallbackListener listener);

    /**
     * 保存群公告
     * @param token
     * @param groupId
     * @param announceContent
     * @param listener
     */
    void saveGroupNotice(String token, int groupId, String announceContent, IApiCallbackListener listener);
}
