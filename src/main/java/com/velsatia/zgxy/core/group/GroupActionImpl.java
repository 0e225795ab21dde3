/*
 * Forwards group, membership and topic requests to an IGroupApi and attaches the session token to
 * each call. Every method returns early with a logged error when its listener is null. Otherwise
 * it calls the matching GroupApiImpl method with getToken() first and hands the listener through,
 * so responses arrive only on that listener. The token lives in the static CoreConstants.TOKEN,
 * shared with any other class that uses it, and is read from shared preferences only while that
 * static value is empty. The public page and rp fields supply paging for getDiscoverList and
 * getGroupDetail and are read at each call. approvalRefuse and approvalAgree both map onto one
 * approvalGroup call that differs only in a flag and a reason.
 */
package com.velsatia.zgxy.core.group;

import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.group.GroupApiImpl;
import com.velsatia.zgxy.api.group.IGroupApi;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.util.Map;

public class GroupActionImpl implements IGroupAction {

    /**
     * Needed only by getToken() to read shared preferences.
     */
    private Context mContext;
    private IGroupApi mGroupApi;

    /**
     * Sent with rp to getDiscoverList and getGroupDetail. This class never changes either field,
     * so requests use page 1 and rp 10 until a caller sets them.
     */
    public int page = 1;
    public int rp = 10;

    public GroupActionImpl(Context context) {
        this.mContext = context;
        mGroupApi = new GroupApiImpl();
    }

    /**
     * Same lazy lookup as in the exam actions: a null or empty CoreConstants.TOKEN is reloaded
     * from shared preferences, and otherwise the cached value is returned without touching
     * preferences.
     */
    private String getToken() {
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN",
                    "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getGroupList(IApiCallbackListener listener) {
        // A null listener stops the call after logging and sends nothing; each method in this
        // class repeats this guard.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Passes null as the second argument of getGroupList, so this layer supplies no value for
        // it.
        mGroupApi.getGroupList(getToken(), null, listener);
    }

    @Override
    public void saveOrModifiedGroup(int id, String name, String intro, String openingDegree, int modifiedType,
                                    Map<String, File> files, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // This layer does not branch on id or modifiedType; both go through unchanged along with
        // the files map.
        mGroupApi.saveOrModifiedGroup(getToken(), id, name, intro, openingDegree, modifiedType, files, listener);
    }

    @Override
    public void getGroupPendingList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.getGroupPendingList(getToken(), listener);
    }

    @Override
    public void operateGroup(int id, int operation, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // operation is passed through as given; this method does not check its value.
        mGroupApi.operateGroup(getToken(), id, operation, listener);
    }

    @Override
    public void approvalRefuse(int groupId, int memberUserId, String reason, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // Refusal sends 0 as the flag together with the caller's reason, to the same approvalGroup
        // call that approvalAgree makes with 1.
        mGroupApi.approvalGroup(getToken(), groupId, memberUserId, 0, reason, listener);
    }

    /**
     * Approval passes 1 and an empty reason. The groupId and memberUserId arguments are passed
     * through unchanged in both cases.
     */
    @Override
    public void approvalAgree(int groupId, int memberUserId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.approvalGroup(getToken(), groupId, memberUserId, 1, "", listener);
    }

    @Override
    public void joinGroup(int id, String reason, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.joinGroup(getToken(), id, reason, listener);
    }

    @Override
    public void getGroupInfo(int groupId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.getGroupInfo(getToken(), groupId, listener);
    }

    @Override
    public void getDiscoverList(String searchContent, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // searchContent goes through unchanged, along with the current page and rp values.
        mGroupApi.getDiscoverList(getToken(), page, rp, searchContent, listener);
    }

    @Override
    public void getMemberList(int group_id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.getMemberList(getToken(),group_id,listener);
    }

    @Override
    public void getGroupDetail(int group_id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Group detail is paged with the same page and rp fields as getDiscoverList, so a page set
        // for one list also applies here.
        mGroupApi.getGroupDetail(getToken(),group_id,page,rp,listener);
    }

    @Override
    public void deleteTopic(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.deleteTopic(getToken(), id, listener);
    }

    @Override
    public void setGroupAdmin(int group_id, int group_member_id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // group_member_id is an int here, while deleteGroupMember and saveMember take the member
        // id as a String.
        mGroupApi.setGroupAdmin(getToken(),group_id,group_member_id,listener);
    }

    @Override
    public void deleteGroupMember(int group_id, String group_member_id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.deleteGroupMember(getToken(),group_id,group_member_id,listener);
    }

    @Override
    public void saveTopic(int group_id, String title, String content, Map<String, File> files, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The files map goes to the api call unchanged, as in saveOrModifiedGroup.
        mGroupApi.saveTopic(getToken(),group_id,title,content,files,listener);
    }

    @Override
    public void getAddMemberList(int group_id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.getAddMemberList(getToken(),group_id,listener);
    }

    @Override
    public void saveMember(int group_id, String group_member_id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.saveMember(getToken(),group_id,group_member_id,listener);
    }

    @Override
    public void getTopicDetail(int group_id, int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mGroupApi.getTopicDetail(getToken(),group_id,id,listener);
    }

    @Override
    public void saveGroupNotice(int groupId, String content, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // content is passed through as given; no length or empty check happens here.
        mGroupApi.saveGroupNotice(getToken(),groupId,content,listener);
    }


}
