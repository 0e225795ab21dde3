/*
 * One row of the survey list. Ids, name and end date are read-only. Only qnStatus and
 * actTestHistoryId, the two fields that say whether the survey is done, can be changed in place.
 */
package com.velsatia.zgxy.model.app.examine;

import java.io.Serializable;

/**
 * A survey (questionnaire) in the survey list.
 */
public class ExamineSurveyEntity implements Serializable {

    /**
     * A separate id from qnId; nothing here derives either one from the other.
     */
    private int testId;
    private int qnId;  // 问卷id
    private String qnName;  // 问卷名称
    /**
     * NOTSTART until the survey is filled in.
     */
    private String qnStatus;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String endDate;
    /**
     * 0 while the survey has not been submitted.
     */
    private int actTestHistoryId;

    public int getTestId() {
        return testId;
    }

    public int getQnId() {
        return qnId;
    }

    public String getQnName() {
        return qnName;
    }

    public String getQnStatus() {
        return qnStatus;
    }

    /**
     * Changing the status leaves actTestHistoryId as it was, so update both to keep the row
     * consistent with the field rules.
     */
    public void setQnStatus(String qnStatus) {
        this.qnStatus = qnStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }
}
