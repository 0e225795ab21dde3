/*
 * Extends ApiResponse and implements Serializable to carry the answer results of each question in
 * an exam. The list is declared as ArrayList rather than List, so the setter accepts only that
 * concrete class.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineQuestionResultEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamineQuestionResultApiResponse extends ApiResponse implements Serializable {

    //          试题答题情况
    private ArrayList<ExamineQuestionResultEntity> questionResultList;

    public ArrayList<ExamineQuestionResultEntity> getQuestionResultList() {
        return questionResultList;
    }

    public void setQuestionResultList(ArrayList<ExamineQuestionResultEntity> questionResultList) {
        this.questionResultList = questionResultList;
    }
}
