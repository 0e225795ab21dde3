/*
 * One group member as a list row. It combines fields from the server with a local tick flag that
 * drives the remove-members selection.
 */
package com.velsatia.zgxy.model.app.group;

import java.io.Serializable;

/**
 * A member of a group.
 */
public class MemberListEntity implements Serializable {

    private int userId;
    private String nickName;
    private String userImg;
    /**
     * HARMAST, ADMIN or MEMBER.
     */
    private String groupRole;
    /**
     * Ticked in the remove-members list; not from the server.
     */
    private boolean select;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * nickName has no setter, while userImg does, so only the picture can be changed on an
     * existing row.
     */
    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The flag is false on every new object, so each member starts unticked. The selection lives
     * only on this object and is lost if the list is rebuilt from new objects.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
