/*
 * Extends ApiResponse with a list of exam test entities, which the setter stores as given and the
 * getter returns unchanged.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;

import java.util.List;

public class ExamineTestListApiResponse extends ApiResponse{

    //          考试信息
    private List<ExamineTestEntity> testList;

    public List<ExamineTestEntity> getTestList() {
        return testList;
    }

    public void setTestList(List<ExamineTestEntity> testList) {
        this.testList = testList;
    }
}
