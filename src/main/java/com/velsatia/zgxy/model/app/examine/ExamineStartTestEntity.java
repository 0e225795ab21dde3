/*
 * Carries the server's answer to a request to start or resume a test as plain fields, each with a
 * getter and setter. It is Serializable, so the whole object can be passed between components.
 * Nothing is computed here: every value is whatever a caller or parser set. Unset numbers read as
 * 0 and unset strings as null.
 */
package com.velsatia.zgxy.model.app.examine;

import java.io.Serializable;

public class ExamineStartTestEntity implements Serializable {
    private int actTestHistoryId;//开始考试的id
    private int testId;
    /**
     * Set to false explicitly, so an instance built without this value reads as not allowed to
     * take the test.
     */
    private boolean allowTest = false;//是否允许考试，true：是，false：否
    private int actTestAttId;//提交试卷id
    /**
     * Held as a long, unlike the int fields around it, so a timestamp beyond the int range still
     * fits.
     */
    private long startTimestamp;//开始考试时间戳
    /**
     * Kept as raw text, so a value other than the three listed is stored unchanged and no check
     * happens here.
     */
    private String buttonStatus;//按钮状态，继续考试:CONTINUE，开始考试：START,查看考试:VIEW
    private String tip;//不允许考试时的提示信息
    private int remainingTime;//剩余考试时间
    private int examActivityId;//实操考试时返回，继续请求练习试卷需要传
    private int moduleId;//实操考试及理论练习时使用，转换pk时根据moduleID判断属于哪个题库

    /**
     * These accessors sit above the field they use, which is declared further down. Java allows a
     * method to use a field declared later in the class.
     */
    public int getMobileInfoLogId() {
        return mobileInfoLogId;
    }

    public void setMobileInfoLogId(int mobileInfoLogId) {
        this.mobileInfoLogId = mobileInfoLogId;
    }

    /**
     * Has a unit per its note but no range check, so zero or negative values are stored as given.
     */
    private int answerTime;//系列pk每题答题时间，单位秒
    private int mobileInfoLogId;

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getExamActivityId() {
        return examActivityId;
    }

    public void setExamActivityId(int examActivityId) {
        this.examActivityId = examActivityId;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public boolean isAllowTest() {
        return allowTest;
    }

    public void setAllowTest(boolean allowTest) {
        this.allowTest = allowTest;
    }

    public int getActTestAttId() {
        return actTestAttId;
    }

    public void setActTestAttId(int actTestAttId) {
        this.actTestAttId = actTestAttId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }
}
