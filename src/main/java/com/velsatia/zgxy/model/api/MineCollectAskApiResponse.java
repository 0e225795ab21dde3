/*
 * Wraps a list of KnowQuestionEntity items as collectList; the getter returns the stored list
 * itself, so changes to it show to all readers.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;

import java.util.List;

public class MineCollectAskApiResponse extends ApiResponse {

    private List<KnowQuestionEntity> collectList;

    public List<KnowQuestionEntity> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<KnowQuestionEntity> collectList) {
        this.collectList = collectList;
    }
}
