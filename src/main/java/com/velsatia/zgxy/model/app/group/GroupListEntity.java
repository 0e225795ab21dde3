/*
 * One row of the group listing, read-only from outside because every field has only a getter.
 */
package com.velsatia.zgxy.model.app.group;

import java.io.Serializable;

/**
 * A group in the discover list.
 */
public class GroupListEntity implements Serializable {

    private int groupId;
    private String title;
    /**
     * An image reference kept as a string; loading it is left to the caller.
     */
    private String groupImg;
    /**
     * PUBLIC or PRIVATE.
     */
    private String openingDegree;
    /**
     * PENDING while the user's request to join waits for approval.
     */
    private String groupStatus;
    private int memberTotal;

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getOpeningDegree() {
        return openingDegree;
    }

    /**
     * Compare with equals; PENDING marks a waiting join request, and this class gives no meaning
     * to other values.
     */
    public String getGroupStatus() {
        return groupStatus;
    }

    public int getMemberTotal() {
        return memberTotal;
    }
}
