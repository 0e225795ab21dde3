/*
 * Extends ApiResponse with an enrollment status code and an attendance id. The status is a raw
 * string, so any value outside the A, W and N codes passes through unchecked, and actAttId reads 0
 * until set.
 */
package com.velsatia.zgxy.model.api;

public class FTFTrainClassEnrollApiResponse extends ApiResponse {

    //          报名状态 A - 已经报名，W - 等待审批中，N - null，即没有报名记录
    private String enrollStatus;
    //          出勤表id
    private int actAttId;

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public int getActAttId() {
        return actAttId;
    }

    public void setActAttId(int actAttId) {
        this.actAttId = actAttId;
    }
}
