/*
 * Implements the group API by turning each call's arguments into a map of string form fields and
 * posting them to a relative endpoint path declared in IGroupApi through one HttpEngine reference.
 * Every method follows the same three steps: build the map, pick the Gson response type, and hand
 * both to the engine with the caller's listener. Methods return void, so callers get results only
 * through that listener. saveOrModifiedGroup and saveTopic also pass a map of files and use
 * postImageHandle. The other methods use postHandle. The methods share no state besides the engine
 * reference, so no call order is required between them.
 */
package com.velsatia.zgxy.api.group;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.net.HttpEngine;
import com.velsatia.zgxy.model.api.AddMemberApiResponse;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.GroupCreateApiResponse;
import com.velsatia.zgxy.model.api.GroupDetailApiResponse;
import com.velsatia.zgxy.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgxy.model.api.GroupInfoAipResponse;
import com.velsatia.zgxy.model.api.GroupListApiResponse;
import com.velsatia.zgxy.model.api.GroupPendingApiResponse;
import com.velsatia.zgxy.model.api.GroupTopicApiResponse;
import com.velsatia.zgxy.model.api.MemberApiResponse;
import com.velsatia.zgxy.model.api.TopicDetailApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state, so one instance can serve many calls and each method builds a fresh
 * parameter map.
 */
public class GroupApiImpl implements IGroupApi {

    /**
     * Obtained once in the constructor and reused by every request method below.
     */
    private HttpEngine mHttpEngine;

    public GroupApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    /*--------------------------------------群模块接口-----------------------------------------*/

    /**
     * 获取群列表
     * @param token
     * @param searchContent
     * @param listener
     */
    @Override
    public void getGroupList(String token, String searchContent, IApiCallbackListener listener) {
        // Every form value is a String, so int arguments are converted with Integer.toString; for
        // example, groupId 42 is sent as "42".
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        // TextUtils.isEmpty is true for both null and "", so in either case the searchContent key
        // is left out of the request entirely. getDiscoverList instead always sends the key, using
        // "" for null.
        if(!TextUtils.isEmpty(searchContent)){
            param.put("searchContent", searchContent);
        }
        // The Type tells the engine which class to deserialize the reply into. The trailing {}
        // creates an anonymous subclass because TypeToken's constructor is protected.
        Type type = new TypeToken<GroupListApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_LIST, param, type, listener);
    }

    /**
     * 操作群
     * @param token
     * @param groupId
     * @param operateType
     * @param listener
     */
    @Override
    public void operateGroup(String token, int groupId, int operateType, IApiCallbackListener listener) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        // groupId and operateType are sent as given, with no range check here.
        param.put("groupId", Integer.toString(groupId));
        param.put("operateType", Integer.toString(operateType));
        // Uses the base ApiResponse type rather than a dedicated response class, as do
        // approvalGroup, deleteTopic, setGroupAdmin, deleteGroupMember, saveMember and
        // saveGroupNotice.
        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_OPERATE, param, type, listener);

    }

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
    @Override
    public void saveOrModifiedGroup(String token, int groupId, String title, String groupDesc, String openingDegree, int modifiedType, Map<String, File> files, IApiCallbackListener listener) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // title, groupDesc and openingDegree are each replaced by "" when null, so all three keys
        // are always present in the request.
        param.put("title", (title == null ? "" : title));
        param.put("groupDesc", (groupDesc = groupDesc == null ? "" : groupDesc));
        param.put("openingDegree", (openingDegree == null ? "" : openingDegree));
        // Both groupId and modifiedType are sent, and the same endpoint serves create and modify,
        // so the server receives everything needed to tell the two cases apart.
        param.put("modifiedType", Integer.toString(modifiedType));

        Type type = new TypeToken<GroupCreateApiResponse>() {}.getType();
        // The files map goes to postImageHandle together with the string fields, unlike the
        // text-only methods, which call postHandle.
        mHttpEngine.postImageHandle(API_GROUP_CREATE_SAVE, param, files, type, listener);
    }

    /**
     * 获取群通知列表
     * @param token
     * @param listener
     */
    @Override
    public void getGroupPendingList(String token, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);

        Type type = new TypeToken<GroupPendingApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_PENDING_LIST, param, type, listener);
    }

    /**
     * 审批加群
     * @param token
     * @param groupId
     * @param memberUserId
     * @param approvalType
     * @param reason
     * @param listener
     */
    @Override
    public void approvalGroup(String token, int groupId, int memberUserId, int approvalType, String reason, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        param.put("memberUserId", Integer.toString(memberUserId));
        param.put("approvalType", Integer.toString(approvalType));
        // A null reason is sent as "", so the key is always present.
        param.put("reason", (reason == null ? "" : reason));

        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_APPROVAL, param, type, listener);
    }

    /**
     * 获取群信息
     * @param token
     * @param groupId
     * @param listener
     */
    @Override
    public void getGroupInfo(String token, int groupId, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));

        Type type = new TypeToken<GroupInfoAipResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_INFO, param, type, listener);
    }

    /**
     * 加群
     * @param token
     * @param groupId
     * @param reason
     * @param listener
     */
    @Override
    public void joinGroup(String token, int groupId, String reason, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // Unlike approvalGroup, reason is put into the map exactly as passed, with no
        // null-to-empty defaulting.
        param.put("reason", reason);

        // Parses the reply into GroupDiscoverApiResponse, the same type getDiscoverList uses.
        Type type = new TypeToken<GroupDiscoverApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_JOIN, param, type, listener);
    }

    /**
     * 搜索群
     * @param token
     * @param page
     * @param rp
     * @param searchContent
     * @param listener
     */
    @Override
    public void getDiscoverList(String token, int page, int rp, String searchContent, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        // page and rp are sent as decimal strings; for example, page 1 with rp 20 becomes "1" and
        // "20".
        param.put("page", Integer.toString(page));
        param.put("rp", Integer.toString(rp));
        // For null input the key is still sent, with an empty value, in contrast to getGroupList.
        param.put("searchContent", (searchContent == null ? "" : searchContent));

        Type type = new TypeToken<GroupDiscoverApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_DISCOVER, param, type, listener);
    }

    /**
     * 群成员列表
     * @param token
     * @param groupId
     * @param listener
     */
    @Override
    public void getMemberList(String token, int groupId, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        // Needs only the token and the group id; no paging fields are sent.
        param.put("groupId",Integer.toString(groupId));

        Type type = new TypeToken<MemberApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_MEMBER, param, type, listener);
    }


    /**
     * 获取群公告、话题列表
     * @param token
     * @param groupId
     * @param page
     * @param rp
     * @param listener
     */
    @Override
    public void getGroupDetail(String token, int groupId, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId",Integer.toString(groupId));
        param.put("page", Integer.toString(page));
        // Paging works as in getDiscoverList, here scoped to one group by groupId.
        param.put("rp", Integer.toString(rp));

        Type type = new TypeToken<GroupDetailApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_DETAIL, param, type, listener);
    }

    /**
     * 删除话题
     * @param token
     * @param topicId
     * @param listener
     */
    @Override
    public void deleteTopic(String token, int topicId, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        // A topic is identified by topicId alone; no groupId is sent, unlike getTopicDetail.
        param.put("topicId",Integer.toString(topicId));

        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_DELETE_TOPIC, param, type, listener);
    }

    /**
     * 设置群管理员
     * @param token
     * @param groupId
     * @param memberUserId
     * @param listener
     */
    @Override
    public void setGroupAdmin(String token, int groupId, int memberUserId, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId",Integer.toString(groupId));
        // Only the group and member ids are sent; no flag says whether the role is granted or
        // removed.
        param.put("memberUserId",Integer.toString(memberUserId));

        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_SET_ADMIN, param, type, listener);
    }

    /**
     * 删除群成员
     * @param token
     * @param groupId
     * @param memberIdList
     * @param listener
     */
    @Override
    public void deleteGroupMember(String token, int groupId, String memberIdList, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // The caller's memberIdList is sent as a single preformatted string under the key
        // "memberList", the same key saveMember uses. Nothing here splits or joins ids, so the
        // caller must supply the format the server expects.
        param.put("memberList", memberIdList);

        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_DELETE_MEMBER, param, type, listener);
    }

    /**
     * 保存话题
     * @param token
     * @param groupId
     * @param topicTitle
     * @param topicContent
     * @param files
     * @param listener
     */
    @Override
    public void saveTopic(String token, int groupId, String topicTitle, String topicContent, Map<String, File> files, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // topicTitle and topicContent are passed through unchanged, with no null defaulting.
        param.put("topicTitle", topicTitle);
        param.put("topicContent", topicContent);

        Type type = new TypeToken<GroupTopicApiResponse>() {}.getType();
        // Like saveOrModifiedGroup, this sends the files through postImageHandle; the reply is
        // parsed as GroupTopicApiResponse.
        mHttpEngine.postImageHandle(API_GROUP_SAVE_TOPIC, param, files, type, listener);
    }

    /**
     * 添加群成员列表
     * @param token
     * @param groupId
     * @param listener
     */
    @Override
    public void getAddMemberList(String token, int groupId, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        // Sends only the group id; the reply is parsed as AddMemberApiResponse, which is a
        // separate type from the member list in getMemberList.
        param.put("groupId",Integer.toString(groupId));

        Type type = new TypeToken<AddMemberApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_ADD_MEMBER, param, type, listener);
    }

    /**
     * 添加群成员
     * @param token
     * @param groupId
     * @param friendList
     * @param listener
     */
    @Override
    public void saveMember(String token, int groupId, String friendList, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // friendList is sent unchanged as the "memberList" value, so it must follow the same
        // format as deleteGroupMember's memberIdList.
        param.put("memberList", friendList);

        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_SAVE_MEMBER, param, type, listener);
    }

    /**
     * 获取话题详情
     * @param token
     * @param groupId
     * @param topicId
     * @param listener
     */
    @Override
    public void getTopicDetail(String token, int groupId, int topicId, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // Both groupId and topicId are sent, so a topic is looked up within its group.
        param.put("topicId", Integer.toString(topicId));

        Type type = new TypeToken<TopicDetailApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_TOPIC_DETAIL, param, type, listener);
    }

    /**
     * 保存群公告
     * @param token
     * @param groupId
     * @param announceContent
     * @param listener
     */
    @Override
    public void saveGroupNotice(String token, int groupId, String announceContent, IApiCallbackListener listener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("groupId", Integer.toString(groupId));
        // announceContent is put in as given, with no null defaulting; the reply is read only as a
        // base ApiResponse.
        param.put("announceContent", announceContent);

        Type type = new TypeToken<ApiResponse>() {}.getType();
        mHttpEngine.postHandle(API_GROUP_SAVE_NOTICE, param, type, listener);
    }
}
