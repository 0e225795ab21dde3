/*
 * Adds a ProjectEntity list to the common reply; getProjectList returns the stored list itself,
 * and there is no setter.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.ProjectEntity;

import java.util.List;

/**
 * The projects the user can switch to, in the user's order.
 */
public class ProjectListApiResponse extends ApiResponse {

    private List<ProjectEntity> projectList;

    public List<ProjectEntity> getProjectList() {
        return projectList;
    }
}
