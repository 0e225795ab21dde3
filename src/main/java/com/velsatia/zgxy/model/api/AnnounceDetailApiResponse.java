/*
 * Extends ApiResponse with a single announcement entity; the getter returns whatever the setter
 * last stored, or null if it was never set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.home.AnnounceEntity;

public class AnnounceDetailApiResponse extends ApiResponse {

    //          公告信息
    private AnnounceEntity announceEntity;

    public AnnounceEntity getAnnounceEntity() {
        return announceEntity;
    }

    public void setAnnounceEntity(AnnounceEntity announceEntity) {
        this.announceEntity = announceEntity;
    }
}
