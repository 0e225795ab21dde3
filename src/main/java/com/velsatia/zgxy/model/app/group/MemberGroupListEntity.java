/*
 * One group seen from the user's side, including the user's role in it and whether it is pinned.
 * Unlike GroupListEntity, its fields have setters, so a screen can change the role or pin state of
 * a row in place.
 */
package com.velsatia.zgxy.model.app.group;

import java.io.Serializable;

/**
 * A group the user runs or belongs to.
 */
public class MemberGroupListEntity implements Serializable {

    private int groupId;
    private String title;
    private String groupImg;
    /**
     * PUBLIC or PRIVATE.
     */
    private String openingDegree;
    /**
     * HARMAST (owner), ADMIN or MEMBER.
     */
    private String groupRole;
    /**
     * 1 when the group is pinned to the top.
     */
    private int alreadyTop;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    /**
     * A setter with no matching getter, so the value can be written but not read back through this
     * class.
     */
    public void setOpeningDegree(String openingDegree) {
        this.openingDegree = openingDegree;
    }

    public String getGroupRole() {
        return groupRole;
    }

    /**
     * Compare role values with equals against the three words listed for the field.
     */
    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    /**
     * Compare with 1; setAlreadyTop lets a row show a pin change without reloading the list.
     */
    public int getAlreadyTop() {
        return alreadyTop;
    }

    public void setAlreadyTop(int alreadyTop) {
        this.alreadyTop = alreadyTop;
    }
}
