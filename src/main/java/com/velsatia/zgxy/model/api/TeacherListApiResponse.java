/*
 * Wraps a list of OrgTeacherListEntity items; the field has no access modifier, so classes in this
 * package can reach it without the accessors.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.teacher.OrgTeacherListEntity;

import java.util.List;

public class TeacherListApiResponse extends ApiResponse {

    List<OrgTeacherListEntity> orgTeacherList;

    public List<OrgTeacherListEntity> getOrgTeacherList() {
        return orgTeacherList;
    }

    public void setOrgTeacherList(List<OrgTeacherListEntity> orgTeacherList) {
        this.orgTeacherList = orgTeacherList;
    }
}
