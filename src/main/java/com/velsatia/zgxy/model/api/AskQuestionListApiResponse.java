/*
 * Extends ApiResponse with a list of question entities; the getter hands back the stored list
 * itself, which is null until setKnowQuestionList is called.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;

import java.util.List;

public class AskQuestionListApiResponse extends ApiResponse{

    //          问题数组
    private List<KnowQuestionEntity> knowQuestionList;

    public List<KnowQuestionEntity> getKnowQuestionList() {
        return knowQuestionList;
    }

    public void setKnowQuestionList(List<KnowQuestionEntity> knowQuestionList) {
        this.knowQuestionList = knowQuestionList;
    }
}
