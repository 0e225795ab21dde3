/*
 * Adds a GroupListEntity list and a status string to the common reply. Which field matters depends
 * on the request that produced it, and both are read-only.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.GroupListEntity;

import java.util.List;

/**
 * Groups to discover; the reply to a join request reuses it for the request's status.
 */
public class GroupDiscoverApiResponse extends ApiResponse {

    private List<GroupListEntity> groupList;
    /**
     * APPROVAL when joined at once, PENDING when waiting for approval.
     */
    private String groupStatus;

    public List<GroupListEntity> getGroupList() {
        return groupList;
    }

    public String getGroupStatus() {
        return groupStatus;
    }
}
