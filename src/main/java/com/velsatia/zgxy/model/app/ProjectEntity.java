/*
 * Holds a project's id, name and icon image; it is Serializable so the chosen one can be written
 * out whole, and all three fields are read-only.
 */
package com.velsatia.zgxy.model.app;

import java.io.Serializable;

/**
 * A project (an app section) the user can switch to; stored with SerializableUtil as the
 * selected project.
 */
public class ProjectEntity implements Serializable {

    private int id;
    private String appName;  // 项目名称
    private String img;  // 项目图标

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getImg() {
        return img;
    }
}
