/*
 * Extends ApiResponse with the id of the saved activity test history record, an int that defaults
 * to 0.
 */
package com.velsatia.zgxy.model.api;

public class ExamineSurveySaveApiResponse extends ApiResponse {

    //          活动测验历史id
    private int actTestHistoryId;

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }
}
