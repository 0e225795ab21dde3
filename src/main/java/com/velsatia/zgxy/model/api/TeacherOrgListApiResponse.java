/*
 * Wraps a list of TeacherListEntity items in a package-private field, so this package can bypass
 * getTeacherList and setTeacherList.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;

import java.util.List;

public class TeacherOrgListApiResponse extends ApiResponse {

    List<TeacherListEntity> teacherList;

    public List<TeacherListEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListEntity> teacherList) {
        this.teacherList = teacherList;
    }
}
