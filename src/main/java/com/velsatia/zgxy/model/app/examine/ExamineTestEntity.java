/*
 * Describes one test entry by extending OfflineExamineEntity with catalog name, activity id,
 * progress status, module id and method. It is Serializable so it can be passed whole, and each
 * field here is only stored and returned.
 */
package com.velsatia.zgxy.model.app.examine;

import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;

import java.io.Serializable;

public class ExamineTestEntity extends OfflineExamineEntity implements Serializable {

    private String examCatalogName;
    private int examActivityId;//活动ID
    /**
     * Held as a raw string, so a status other than the three listed is kept unchanged.
     */
    private String examStatus;//	string 考试进度状态，ENROLL:报名,OPENING:进行中,ENDED:已结束
    private int moduleId;//系列PK使用
    /**
     * An int switch whose meaning is left to the code reading it. An unset value reads as 0.
     */
    private int examMethod;//切换新旧版本考试

    public int getExamMethod() {
        return examMethod;
    }

    public void setExamMethod(int examMethod) {
        this.examMethod = examMethod;
    }

    public int getExamActivityId() {
        return examActivityId;
    }

    public void setExamActivityId(int examActivityId) {
        this.examActivityId = examActivityId;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getExamCatalogName() {
        return examCatalogName;
    }

    public void setExamCatalogName(String examCatalogName) {
        this.examCatalogName = examCatalogName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
