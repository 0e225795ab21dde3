/*
 * Wraps a list of FTFCourseListEntity items as courseList; the list passed to the setter is the
 * one the getter returns, unchanged.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;

import java.util.List;

public class MineTrainApiResponse extends ApiResponse {

    private List<FTFCourseListEntity> courseList;

    public List<FTFCourseListEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<FTFCourseListEntity> courseList) {
        this.courseList = courseList;
    }
}
