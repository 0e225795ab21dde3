/*
 * Carries a group's title, image, description, openness, the viewer's join status, a member count
 * and a member list on top of the common reply. Only memberTotal has a setter, so the count can be
 * changed on the held object after it is received.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.MemberListEntity;

import java.util.List;

/**
 * A group's details with its members (the name is spelled as GroupApiImpl uses it).
 */
public class GroupInfoAipResponse extends ApiResponse {

    private String title;
    private String groupImg;
    private String groupDesc;  // 群简介
    /**
     * PUBLIC or PRIVATE.
     */
    private String openingDegree;
    /**
     * PENDING while the user's request to join waits for approval.
     */
    private String groupStatus;
    /**
     * Kept apart from memberList, and nothing here keeps the two in step.
     */
    private int memberTotal;
    private List<MemberListEntity> memberList;

    public String getTitle() {
        return title;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getOpeningDegree() {
        return openingDegree;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public int getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public List<MemberListEntity> getMemberList() {
        return memberList;
    }
}
