/*
 * Adds one page's CourseEntity list to the common reply; the list is read-only.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.study.CourseEntity;

import java.util.List;

/**
 * A page of courses.
 */
public class StudyCourseListApiResponse extends ApiResponse {

    private List<CourseEntity> courseList;

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
