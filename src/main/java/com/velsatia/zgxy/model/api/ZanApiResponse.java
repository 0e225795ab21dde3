/*
 * Holds the single int zanId returned for a zan request, 0 until set.
 */
package com.velsatia.zgxy.model.api;

public class ZanApiResponse extends ApiResponse {
    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    private int zanId;

}
