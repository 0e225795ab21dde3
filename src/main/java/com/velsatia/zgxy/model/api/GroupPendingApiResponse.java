/*
 * Extends ApiResponse with a list of pending group requests, which the setter stores and the
 * getter returns without copying.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.group.GroupPendingEntity;

import java.util.List;

public class GroupPendingApiResponse extends ApiResponse {

    //          申请列表
    private List<GroupPendingEntity> pendingList;

    public List<GroupPendingEntity> getPendingList() {
        return pendingList;
    }

    public void setPendingList(List<GroupPendingEntity> pendingList) {
        this.pendingList = pendingList;
    }
}
