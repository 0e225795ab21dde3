/*
 * One person in a relations list. The profile fields are read-only and only the attention status
 * can change.
 */
package com.velsatia.zgxy.model.app.mine;

import java.io.Serializable;

/**
 * A person in the user's relations (friends, following, followers, people to ask).
 */
public class MineRelationEntity implements Serializable {

    private int userId;
    private String nickName;
    private String userImg;
    private String departPosition;  // 部门岗位
    /**
     * The values this status takes are not defined here; compare them against the server's codes.
     */
    private int attentionStatus;  // 关注状态

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getDepartPosition() {
        return departPosition;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    /**
     * The only setter, so following or unfollowing can update the row in place while the rest
     * stays as loaded.
     */
    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
