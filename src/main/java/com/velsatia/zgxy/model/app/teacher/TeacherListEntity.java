/*
 * One teacher in a list, read-only.
 */
package com.velsatia.zgxy.model.app.teacher;

import java.io.Serializable;

/**
 * A teacher in a list.
 */
public class TeacherListEntity implements Serializable {

    private int userid;
    private String username;
    private String img;
    /**
     * Kept as given; nothing here limits its range.
     */
    private int grade;  // 星级

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public int getGrade() {
        return grade;
    }
}
