/*
 * Carries a single int shareId, which reads 0 until setShareId is called.
 */
package com.velsatia.zgxy.model.api;

public class ShareApiResponse extends ApiResponse {

    private int shareId;

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }
}
