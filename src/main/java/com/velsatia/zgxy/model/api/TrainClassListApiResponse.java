/*
 * Holds a list of CourseListEntity for a class listing; the getter returns the stored list itself,
 * or null if it was never set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.train.CourseListEntity;

import java.util.List;

public class TrainClassListApiResponse extends ApiResponse {

    private List<CourseListEntity> courseList;

    public List<CourseListEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListEntity> courseList) {
        this.courseList = courseList;
    }
}
