/*
 * Wraps a single OfflineExamineEntity for one offline examination and adds no logic to ApiResponse
 * beyond storing and returning that reference.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;

public class TrainClassExamineDetailApiResponse extends ApiResponse {
    public OfflineExamineEntity getOfflineExamineEntity() {
        return offlineExamineEntity;
    }

    public void setOfflineExamineEntity(OfflineExamineEntity offlineExamineEntity) {
        this.offlineExamineEntity = offlineExamineEntity;
    }

    private OfflineExamineEntity offlineExamineEntity;
}
