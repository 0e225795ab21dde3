/*
 * Holds the reply to an enrollment request: an enrollment status string and an int actAttId, which
 * reads 0 until set.
 */
package com.velsatia.zgxy.model.api;

public class TrainClassEnrollApiResponse extends ApiResponse {

    private String enrollStatus;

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
    private int actAttId;
}
