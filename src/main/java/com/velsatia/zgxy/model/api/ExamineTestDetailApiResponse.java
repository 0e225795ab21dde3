/*
 * Extends ApiResponse with one exam detail entity under examActivityEntity, with the same field
 * name and type as the enroll response; it is null until set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineDetailEntity;

public class ExamineTestDetailApiResponse extends ApiResponse {

    //          考试信息
    private ExamineDetailEntity examActivityEntity;

    public ExamineDetailEntity getExamActivityEntity() {
        return examActivityEntity;
    }

    public void setExamActivityEntity(ExamineDetailEntity examActivityEntity) {
        this.examActivityEntity = examActivityEntity;
    }
}
