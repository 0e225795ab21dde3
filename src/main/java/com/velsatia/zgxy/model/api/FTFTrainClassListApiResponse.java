/*
 * Extends ApiResponse with one page of face-to-face course entries; the list is stored and
 * returned by reference and is null until set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;

import java.util.List;

public class FTFTrainClassListApiResponse extends ApiResponse {

    //          分页后课程数组
    private List<FTFCourseListEntity> courseList;

    public List<FTFCourseListEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<FTFCourseListEntity> courseList) {
        this.courseList = courseList;
    }
}
