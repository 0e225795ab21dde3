/*
 * Extends ApiResponse with one exam result entity, the only field this response adds; it is null
 * until setExamResultEntity is called.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineResultEntity;

public class ExamineSaveTestApiResponse extends ApiResponse {

    //          考试结果
    private ExamineResultEntity examResultEntity;

    public ExamineResultEntity getExamResultEntity() {
        return examResultEntity;
    }

    public void setExamResultEntity(ExamineResultEntity examResultEntity) {
        this.examResultEntity = examResultEntity;
    }
}
