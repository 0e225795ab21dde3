/*
 * Extends ApiResponse with a collect id, a primitive int that defaults to 0.
 */
package com.velsatia.zgxy.model.api;

public class CollectApiResponse extends ApiResponse {

    //          收藏id
    private int collectId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }
}
