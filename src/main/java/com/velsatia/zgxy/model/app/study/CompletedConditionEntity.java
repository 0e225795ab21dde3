/*
 * Describes one completion requirement and renders it as a single display line in toString.
 */
package com.velsatia.zgxy.model.app.study;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 完成条件
 */
public class CompletedConditionEntity implements Serializable {

    private String moduleName;// 模块名称
    private String requireStatus;

    private String moduleType;

    private int completedPeriod;// 学时

    public int getCompletedPeriod() {
        return completedPeriod;
    }

    public void setCompletedPeriod(int completedPeriod) {
        this.completedPeriod = completedPeriod;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getRequireStatus() {
        return requireStatus;
    }

    public void setRequireStatus(String requireStatus) {
        this.requireStatus = requireStatus;
    }

    @Override
    public String toString() {
        String content = "";

        // TextUtils.isEmpty treats null and empty alike, so the type appears in full-width
        // parentheses only when it has text; for example name Quiz, type Exam and status done give
        // Quiz（Exam）    done.
        if (TextUtils.isEmpty(moduleType)) {
            //没有类型
            content = moduleName + "    " + requireStatus;
        } else {
            content = moduleName + "（" + moduleType + "）" + "    " + requireStatus;
        }

        // Hours are appended only when positive, so completedPeriod 2 ends the line in four spaces
        // and 2, while 0 leaves it off; a null name or status prints as the text null.
        if (completedPeriod > 0) {
            content += "    " + completedPeriod;
        }

        return content;
    }
}
