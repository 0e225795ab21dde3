/*
 * Returns one GroupEntity together with three MemberListEntity lists in a single response. The
 * three lists share one element type and are kept apart only by which setter fills them; nothing
 * here prevents the same member from appearing in more than one.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.GroupEntity;
import com.velsatia.zgxy.model.app.group.MemberListEntity;

import java.util.List;

public class MemberApiResponse extends ApiResponse {

    private GroupEntity groupEntity;
    private List<MemberListEntity> memberList;
    private List<MemberListEntity> harmastList;
    private List<MemberListEntity> adminList;

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public void setGroupEntity(GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
    }

    public List<MemberListEntity> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListEntity> memberList) {
        this.memberList = memberList;
    }

    public List<MemberListEntity> getHarmastList() {
        return harmastList;
    }

    /**
     * Stores the reference given, so later edits the caller makes to that list show through
     * getHarmastList.
     */
    public void setHarmastList(List<MemberListEntity> harmastList) {
        this.harmastList = harmastList;
    }

    public List<MemberListEntity> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<MemberListEntity> adminList) {
        this.adminList = adminList;
    }
}
