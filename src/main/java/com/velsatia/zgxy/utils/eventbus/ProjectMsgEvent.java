/*
 * Immutable holder of one project id; being sticky, a later subscriber still receives the last
 * one.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Posted sticky when the user switches project, with the id of the project now selected.
 */
public class ProjectMsgEvent {
    private int projectId;

    public ProjectMsgEvent(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }
}
