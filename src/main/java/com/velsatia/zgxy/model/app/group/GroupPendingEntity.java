/*
 * One join request: which group, who asked and why. All fields are read-only.
 */
package com.velsatia.zgxy.model.app.group;

import java.io.Serializable;

/**
 * A request to join a group, waiting for approval.
 */
public class GroupPendingEntity implements Serializable {

    /**
     * groupId and title name the group and the remaining fields describe the applicant, so
     * approving a request draws on both halves.
     */
    private int groupId;
    private String title;  // 群名称
    private int userId;  // 申请人
    private String nickName;
    private String userImg;
    private String reason;  // 申请理由

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getReason() {
        return reason;
    }
}
