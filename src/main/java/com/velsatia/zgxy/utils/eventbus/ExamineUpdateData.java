/*
 * Field initializers give position and actTestHistoryId the value -1 and status null. Each
 * constructor overwrites only the fields it takes, so whatever a form omits keeps these defaults.
 * Values are read-only after construction.
 */
package com.velsatia.zgxy.utils.eventbus;

/**
 * Tells the exam and survey screens that a test or survey changed. position is the row in the
 * survey list that sent the answer screen, actTestHistoryId the new history id, status the new
 * state. The forms without a position use -1, which matches no row, and the no-argument form also
 * has history id -1 and no status: receivers only refresh.
 */
public class ExamineUpdateData {
    private int position = -1;
    private int actTestHistoryId = -1;
    private String status;

    /**
     * Leaves all three defaults in place: position -1, history id -1, status null.
     */
    public ExamineUpdateData() {
    }

    public ExamineUpdateData(int actTestHistoryId, String status) {
        this.actTestHistoryId = actTestHistoryId;
        this.status = status;
    }

    public ExamineUpdateData(int position, int actTestHistoryId, String status) {
        this.position = position;
        this.actTestHistoryId = actTestHistoryId;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public String getStatus() {
        return status;
    }
}
