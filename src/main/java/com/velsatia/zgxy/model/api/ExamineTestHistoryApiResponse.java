/*
 * Extends ApiResponse with two independent parts: the exam result entity and a list of history
 * entries. Neither field is derived from the other, and each stays null until its own setter runs,
 * so a caller reading both must check each one separately.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.examine.ExamineResultEntity;
import com.velsatia.zgxy.model.app.examine.ExamineResultHistoryEntity;

import java.util.List;

public class ExamineTestHistoryApiResponse extends ApiResponse {

    //          考试结果
    private ExamineResultEntity examResultEntity;
    //          历史记录
    private List<ExamineResultHistoryEntity> historyList;

    public ExamineResultEntity getExamResultEntity() {
        return examResultEntity;
    }

    public void setExamResultEntity(ExamineResultEntity examResultEntity) {
        this.examResultEntity = examResultEntity;
    }

    public List<ExamineResultHistoryEntity> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<ExamineResultHistoryEntity> historyList) {
        this.historyList = historyList;
    }
}
