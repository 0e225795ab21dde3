/*
 * Wraps a list of ExamineTestEntity items as testList; getter and setter pass the same list
 * reference through without copying.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;

import java.util.List;

public class MineTestApiResponse extends ApiResponse {

    private List<ExamineTestEntity> testList;

    public List<ExamineTestEntity> getTestList() {
        return testList;
    }

    public void setTestList(List<ExamineTestEntity> testList) {
        this.testList = testList;
    }
}
