/*
 * Extends ApiResponse with a question catalog id and a list of child catalog entries. The id is a
 * primitive int, so an unset id reads as 0 rather than null. The list stays null until
 * setChildCatalogList runs, so a caller reading it must allow for null.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.ask.QuestionCatalogEntity;

import java.util.List;

public class AskCatalogApiResponse extends ApiResponse {

    //          非管理员职能问题分类id
    private int questionCatalogId;
    //          非管理员职能问题分类数组
    private List<QuestionCatalogEntity> childCatalogList;

    public int getQuestionCatalogId() {
        return questionCatalogId;
    }

    public void setQuestionCatalogId(int questionCatalogId) {
        this.questionCatalogId = questionCatalogId;
    }

    public List<QuestionCatalogEntity> getChildCatalogList() {
        return childCatalogList;
    }

    public void setChildCatalogList(List<QuestionCatalogEntity> childCatalogList) {
        this.childCatalogList = childCatalogList;
    }
}
