/*
 * Extends ApiResponse with two lists of the same entry type: the groups the user belongs to and
 * the groups the user manages.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.MemberGroupListEntity;

import java.util.List;

public class GroupListApiResponse extends ApiResponse {

    //          个人所在群
    private List<MemberGroupListEntity> memberGroupList;
    //          个人管理的群
    private List<MemberGroupListEntity> adminGroupList;

    public List<MemberGroupListEntity> getMemberGroupList() {
        return memberGroupList;
    }

    public void setMemberGroupList(List<MemberGroupListEntity> memberGroupList) {
        this.memberGroupList = memberGroupList;
    }

    /**
     * The admin list is kept apart from the member list; nothing here merges them or removes a
     * group that appears in both.
     */
    public List<MemberGroupListEntity> getAdminGroupList() {
        return adminGroupList;
    }

    public void setAdminGroupList(List<MemberGroupListEntity> adminGroupList) {
        this.adminGroupList = adminGroupList;
    }
}
