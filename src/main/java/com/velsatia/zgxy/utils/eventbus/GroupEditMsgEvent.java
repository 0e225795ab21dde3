/*
 * Immutable record of a created group: its id, title, opening degree and image. All four are set
 * together in the only constructor and read back through getters. A receiver can add the group to
 * its list without asking the server again.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Posted when a new group has been created, with what the group lists need to show it.
 */
public class GroupEditMsgEvent {
    private int groupId;
    private String title;
    private String openingDegree;
    private String groupImg;

    public GroupEditMsgEvent(int groupId, String title, String openingDegree, String groupImg) {
        this.groupId = groupId;
        this.title = title;
        this.openingDegree = openingDegree;
        this.groupImg = groupImg;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getOpeningDegree() {
        return openingDegree;
    }

    public String getGroupImg() {
        return groupImg;
    }
}
