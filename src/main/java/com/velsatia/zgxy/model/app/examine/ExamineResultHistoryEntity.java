package com.velsatia.zgxy.model.app.examine;

/**
 * One past attempt of an exam as listed in the history.
 */
public class ExamineResultHistoryEntity {

	private int actTestHistoryId;
	private String submitDate;// 提交时间
	/**
	 * Stored as an int flag rather than a boolean, as the server sends it.
	 */
	private int isSubmit;// 是否提交
	private String historyStatus;// 状态
	private double historyFinalScore;// 最终成绩
	/**
	 * An int flag marking the entry that belongs to the current attempt.
	 */
	private int isCurrent;

	/**
	 * @return the actTestHistoryId
	 */
	public int getActTestHistoryId() {
		return actTestHistoryId;
	}

	/**
	 * @param actTestHistoryId
	 *            the actTestHistoryId to set
	 */
	public void setActTestHistoryId(int actTestHistoryId) {
		this.actTestHistoryId = actTestHistoryId;
	}

	/**
	 * @return the submitDate
	 */
	public String getSubmitDate() {
		return submitDate;
	}

	/**
	 * @param submitDate
	 *            the submitDate to set
	 */
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	/**
	 * @return the isSubmit
	 */
	public int getIsSubmit() {
		return isSubmit;
	}

	/**
	 * @param isSubmit
	 *            the isSubmit to set
	 */
	public void setIsSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}

	/**
	 * @return the historyStatus
	 */
	public String getHistoryStatus() {
		return historyStatus;
	}

	/**
	 * @param historyStatus
	 *            the historyStatus to set
	 */
	public void setHistoryStatus(String historyStatus) {
		this.historyStatus = historyStatus;
	}

	/**
	 * @return the historyFinalScore
	 */
	public double getHistoryFinalScore() {
		return historyFinalScore;
	}

	/**
	 * @param historyFinalScore
	 *            the historyFinalScore to set
	 */
	public void setHistoryFinalScore(double historyFinalScore) {
		this.historyFinalScore = historyFinalScore;
	}

	/**
	 * @return the isCurrent
	 */
	public int getIsCurrent() {
		return isCurrent;
	}

	/**
	 * @param isCurrent
	 *            the isCurrent to set
	 */
	public void setIsCurrent(int isCurrent) {
		this.isCurrent = isCurrent;
	}

}
