/*
 * Carries one SchoolmateDynamicEntity under the name shareEntity; the accessors store and return
 * that single object by reference.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.schoolmate.SchoolmateDynamicEntity;

public class SchoolmateDetailApiResponse extends ApiResponse {

    private SchoolmateDynamicEntity shareEntity;

    public SchoolmateDynamicEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(SchoolmateDynamicEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
