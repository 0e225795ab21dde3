/*
 * Adds the created group's id to the common code and text.
 */
package com.velsatia.zgxy.model.api;

/**
 * Reply to creating a group: the new group's id.
 */
public class GroupCreateApiResponse extends ApiResponse {

    private int groupId;

    public int getGroupId() {
        return groupId;
    }
}
