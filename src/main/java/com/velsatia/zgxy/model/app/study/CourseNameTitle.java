/*
 * Holds the text of one title row in a resource list.
 */
package com.velsatia.zgxy.model.app.study;

import java.io.Serializable;

/**
 * A course name shown as a title row above that course's resources.
 */
public class CourseNameTitle implements Serializable {

    private String titlename;

    public String getTitlename() {
        return titlename;
    }

    /**
     * Has a setter, so a title row can be built locally from a course name.
     */
    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }
}
