/*
 * Gathers one course detail in a single response: the CourseEntity itself, two CourseExamEntity
 * objects and a list of CourseResEntity resources. All four are stored and returned by reference
 * with no checks.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseExamEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;

import java.util.List;

public class StudyCourseDetailApiesponse extends ApiResponse {
    private CourseEntity courseEntity;
    /**
     * afterCourseEntity and preCourseEntity share the CourseExamEntity type, so only the setter
     * used decides which slot an object lands in; swapping them compiles without error.
     */
    private CourseExamEntity afterCourseEntity;
    private CourseExamEntity preCourseEntity;
    private List<CourseResEntity> resourceList;

    public CourseEntity getCourseEntity() {
        return courseEntity;
    }

    public void setCourseEntity(CourseEntity courseEntity) {
        this.courseEntity = courseEntity;
    }

    public CourseExamEntity getAfterCourseEntity() {
        return afterCourseEntity;
    }

    public void setAfterCourseEntity(CourseExamEntity afterCourseEntity) {
        this.afterCourseEntity = afterCourseEntity;
    }

    public CourseExamEntity getPreCourseEntity() {
        return preCourseEntity;
    }

    public void setPreCourseEntity(CourseExamEntity preCourseEntity) {
        this.preCourseEntity = preCourseEntity;
    }

    public List<CourseResEntity> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<CourseResEntity> resourceList) {
        this.resourceList = resourceList;
    }
}
