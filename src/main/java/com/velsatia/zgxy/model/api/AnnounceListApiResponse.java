/*
 * Extends ApiResponse with a list of announcement entities; the setter keeps the given list
 * itself, so a caller that changes that list changes this response too.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.home.AnnounceEntity;

import java.util.List;

public class AnnounceListApiResponse extends ApiResponse {

    //          公告列表
    private List<AnnounceEntity> announceList;

    public List<AnnounceEntity> getAnnounceList() {
        return announceList;
    }

    public void setAnnounceList(List<AnnounceEntity> announceList) {
        this.announceList = announceList;
    }
}
