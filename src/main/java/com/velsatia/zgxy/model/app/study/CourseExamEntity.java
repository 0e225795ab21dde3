/*
 * Holds one module's exam entry state (whether entry is allowed, the module id and name, and a
 * test status string) as plain fields with getters and setters.
 */
package com.velsatia.zgxy.model.app.study;

/**
 * 课程考试
 */
public class CourseExamEntity {

    /**
     * allowEnter is a raw int with no mapping here; unlike CourseResEntity, this class is not
     * Serializable.
     */
    private int allowEnter;
    private int moduleId;
    private String testStatus;
    private String moduleName;


    public int getAllowEnter() {
        return allowEnter;
    }

    public void setAllowEnter(int allowEnter) {
        this.allowEnter = allowEnter;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
