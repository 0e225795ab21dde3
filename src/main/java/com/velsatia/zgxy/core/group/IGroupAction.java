package com.velsatia.zgxy.core.group;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;

import java.io.File;
import java.util.Map;

/**
 * Group, member, topic and notice operations. Results arrive asynchronously through the listener.
 */
public interface IGroupAction {

    /**
     * 获取我的群组列表
     *
     * @param listener
     */
    void getGroupList(IApiCallbackListener listener);

    /**
     * 新建或修改群组
     *
     * @param id
     * @param name
     * @param intro
     * @param openingDegree
     * @param modifiedType
     * @param files
     * @param listener
     */
    void saveOrModifiedGroup(int id, String name, String intro, String openingDegree, int modifiedType,
                             Map<String, File> files, IApiCallbackListener listener);

    /**
     * 获取待审核群组列表
     *
     * @param listener
     */
    void getGroupPendingList(IApiCallbackListener listener);

    /**
     * 修改群组信息，是否审核等
     *
     * @param id        群组ID
     * @param operation 操作
     * @param listener
     */
    void operateGroup(int id, int operation, IApiCallbackListener<ApiResponse> listener) throws Exception;

    /**
     * 审核是否通过
     *
     * @param groupId
     * @param memberUserId
     * @param reason
     * @param listener
     */
    void approvalRefuse(int groupId, int memberUserId, String reason, IApiCallbackListener listener);

    /**
     * 审核是否通过
     * @param groupId
     * @param memberUserId
     * @param listener
     */
    void approvalAgree(int groupId, int memberUserId, IApiCallbackListener listener);


    /**
     * 加入群组
     *
     * @param listener
     */
    void joinGroup(int id, String reason, IApiCallbackListener listener);

    /**
     * 获取群组信息
     *
     * @param groupId
     * @param listener
     */
    void getGroupInfo(int groupId, IApiCallbackListener listener);


    /**
     * 获取发现列表
     *
     * @param searchContent
     * @param listener
     */
    void getDiscoverList(String searchContent, IApiCallbackListener listener);

    /**
     * 获取群成员列表
     *
     * @param group_id
     * @param listener
     */
    public void getMemberList(int group_id,IApiCallbackListener listener);

    /**
     * 获取群组详情
     *
     * @param group_id
     * @param listener
     */
    public void getGroupDetail(int group_id,IApiCallbackListener listener);

    /**
     * 删除话题
     *
     * @param id
     * @param listener
     */
    public void deleteTopic(int id,IApiCallbackListener listener);

    /**
     * 群管理—添加群管理
     *
     * @param group_id
     * @param group_member_id
     * @param listener
     */
    public void setGroupAdmin(int group_id,int group_member_id,IApiCallbackListener listener);

    /**
     * 新建话题
     *
     * @param group_id
     * @param title
     * @param content
     * @param files
     * @param listener
     */
    public void saveTopic(int group_id,String title,String content,Map<String, File> files,IApiCallbackListener listener);

    /**
     * 群管理—添加成员获取学生列表
     *
     * @param group_id
     * @param listener
     */
    public void getAddMemberList(int group_id,IApiCallbackListener listener);

    /**
     * 群管理—删除群成员
     *
     * @param group_id
     * @param group_member_id
     * @param listener
     */
    public void deleteGroupMember(int group_id,String group_member_id,IApiCallbackListener listener);

    /**
     * 群管理—保存成员
     *
     * @param group_id
     * @param id_list
     * @param listener
     */
    public void saveMember(int group_id,String id_list,IApiCallbackListener listener);

    /**
     * 话题详情
     *
     * @param group_id
     * @param id
     * @param listener
     */
    public void getTopicDetail(int group_id,int id,IApiCallbackListener listener);


    /**
     * 保存群公告
     *
     * @param groupId
     * @param content
     * @param listener
     */
    public void saveGroupNotice(int groupId, String content, IApiCallbackListener listener);

}
