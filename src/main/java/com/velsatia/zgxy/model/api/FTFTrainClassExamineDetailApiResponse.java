/*
 * Extends ApiResponse with a single offline exam entity, the same type the training class detail
 * response uses for its offline exam list.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;

public class FTFTrainClassExamineDetailApiResponse extends ApiResponse {

    //          线下考试详情
    private OfflineExamineEntity offlineExamineEntity;

    public OfflineExamineEntity getOfflineExamineEntity() {
        return offlineExamineEntity;
    }

    public void setOfflineExamineEntity(OfflineExamineEntity offlineExamineEntity) {
        this.offlineExamineEntity = offlineExamineEntity;
    }
}
