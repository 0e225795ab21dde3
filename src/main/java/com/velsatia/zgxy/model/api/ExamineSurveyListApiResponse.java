/*
 * Extends ApiResponse with a list of survey question entities for an exam, which the setter stores
 * and the getter returns by reference.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineSurveyEntity;

import java.util.List;

public class ExamineSurveyListApiResponse extends ApiResponse {

    //          考试问卷题数组
    private List<ExamineSurveyEntity> questionNaireList;

    public List<ExamineSurveyEntity> getQuestionNaireList() {
        return questionNaireList;
    }

    public void setQuestionNaireList(List<ExamineSurveyEntity> questionNaireList) {
        this.questionNaireList = questionNaireList;
    }
}
