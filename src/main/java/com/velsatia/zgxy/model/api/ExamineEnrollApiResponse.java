/*
 * Extends ApiResponse with one exam detail entity, stored in a field named examActivityEntity and
 * exposed through the matching getter and setter; it stays null until set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineDetailEntity;

public class ExamineEnrollApiResponse extends ApiResponse {

    //          考试信息
    private ExamineDetailEntity examActivityEntity;

    public ExamineDetailEntity getExamActivityEntity() {
        return examActivityEntity;
    }

    public void setExamActivityEntity(ExamineDetailEntity examActivityEntity) {
        this.examActivityEntity = examActivityEntity;
    }
}
