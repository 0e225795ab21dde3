/*
 * Wraps a list of CourseEntity items as collectList, returning the very list stored by the setter;
 * it is null until set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.study.CourseEntity;

import java.util.List;

public class MineCollectCourseApiResponse extends ApiResponse {

    private List<CourseEntity> collectList;

    public List<CourseEntity> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CourseEntity> collectList) {
        this.collectList = collectList;
    }
}
