/*
 * Holds four attendance values for one resource: a completed flag, a start timestamp, a history id
 * and a play position, all plain fields without checks.
 */
package com.velsatia.zgxy.model.api;

public class StudyResAttendanceApiResponse extends ApiResponse {

    /**
     * completedFlag is an int with no named values; it reads 0 when never set.
     */
    private int completedFlag;
    /**
     * startTimestamp is a String, not a number, so it is never parsed or validated here.
     */
    private String startTimestamp;
    private int actResAttHistoryId;
    //视频播放时间
    private int playPosition;

    public int getCompletedFlag() {
        return completedFlag;
    }

    public void setCompletedFlag(int completedFlag) {
        this.completedFlag = completedFlag;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public int getActResAttHistoryId() {
        return actResAttHistoryId;
    }

    public void setActResAttHistoryId(int actResAttHistoryId) {
        this.actResAttHistoryId = actResAttHistoryId;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
