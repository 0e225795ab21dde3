/*
 * Holds two independent lists, CatalogEntity and CourseEntity, next to the common code and text;
 * neither list has a setter.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.study.CatalogEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;

import java.util.List;

/**
 * A catalog's sub-catalogs and courses.
 */
public class StudyCatalogListApiResponse extends ApiResponse {

    private List<CatalogEntity> catalogList;
    private List<CourseEntity> courseList;

    public List<CatalogEntity> getCatalogList() {
        return catalogList;
    }

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
