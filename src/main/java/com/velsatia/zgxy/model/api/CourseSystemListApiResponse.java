/*
 * Extends ApiResponse with a list of course system entries held in the field catalogTree, which is
 * read and written only through getCourseList and setCourseList.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;

import java.util.List;

public class CourseSystemListApiResponse extends ApiResponse{

    //            课程体系列表
    private List<CourseSystemListEntity> catalogTree;

    public List<CourseSystemListEntity> getCourseList() {
        return catalogTree;
    }

    public void setCourseList(List<CourseSystemListEntity> catalogTree) {
        this.catalogTree = catalogTree;
    }
}
