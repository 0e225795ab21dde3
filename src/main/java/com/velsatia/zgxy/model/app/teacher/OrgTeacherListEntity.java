/*
 * One organisation with its nested teacher list, read-only.
 */
package com.velsatia.zgxy.model.app.teacher;

import java.io.Serializable;
import java.util.List;

/**
 * An organisation with its teachers.
 */
public class OrgTeacherListEntity implements Serializable {

    private int orgid;
    private String orgname;
    private List<TeacherListEntity> teacherList;

    public int getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    /**
     * Null when never set, so check it before iterating.
     */
    public List<TeacherListEntity> getTeacherList() {
        return teacherList;
    }
}
