/*
 * Adds to the common reply the class's name, image, description, place, start and end dates, enrol
 * status and whether enrolling is open. FTFTrainClassIntroApiResponse extends it without adding
 * fields.
 */
package com.velsatia.zgxy.model.api;

/**
 * Intro of a training class, shown before enrolling.
 */
public class TrainClassIntroApiResponse extends ApiResponse {

    private String courseName;
    private String courseImg;
    private String courseDesc;  // 培训班简介
    private String courseAddress;  // 培训地点
    private String courseAddressDetail;  // 详细地址
    /**
     * Dates are kept as the strings received, and nothing here parses or compares them.
     */
    private String startDate;
    private String endDate;
    /**
     * A enrolled, W waiting for approval, N not enrolled.
     */
    private String enrollStatus;
    /**
     * Whether enrolling is open.
     */
    private boolean canEnrol;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCourseAddress() {
        return courseAddress;
    }

    public String getCourseAddressDetail() {
        return courseAddressDetail;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    /**
     * Getter for canEnrol; the "is" prefix follows the boolean field's name.
     */
    public boolean isCanEnrol() {
        return canEnrol;
    }
}
