/*
 * Extends ApiResponse with the start-test entity of an exam; the field is named
 * examActivityEntity, as in the enroll and detail responses, but it has a different type.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;

public class ExamineStartTestApiResponse extends ApiResponse {

    //          考试信息
    private ExamineStartTestEntity examActivityEntity;

    public ExamineStartTestEntity getExamActivityEntity() {
        return examActivityEntity;
    }

    public void setExamActivityEntity(ExamineStartTestEntity examActivityEntity) {
        this.examActivityEntity = examActivityEntity;
    }
}
