/*
 * Adds the list of studied CourseEntity items to the common code and text; the list is read-only.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.study.CourseEntity;

import java.util.List;

/**
 * The courses the user has studied.
 */
public class MineStudyApiResponse extends ApiResponse {

    private List<CourseEntity> courseList;

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
