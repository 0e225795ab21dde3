package com.velsatia.zgxy.model.app.examine;

/**
 * Server reply after an exam is submitted: the scores, the pass line and the ids needed to open
 * the result or the history.
 */
public class ExamineResultEntity {

	private String examStatus;// 考试成绩提示
	private double score;// 考试得分
	private double finalScore;// 考试最终成绩
	private double passingScore;// 考试及格线
	private String scorePolicy;// 分数计算策略
	/**
	 * Kept as text from the reply and not interpreted here.
	 */
	private String toPage;
	private int actTestAttId;// 测试结果Id
	private int examActivityId;// 测试活动Id
	private int moduleId;// 模块Id
	/**
	 * Matches actTestHistoryId in the history entries, so one result can be found in the attempt
	 * list.
	 */
	private int actTestHistoryId;
	/**
	 * Whether the score may be shown to the user.
	 */
	private int displayScore;// 结果得分 (0：不显示 1: 显示)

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
	 * @return the finalScore
	 */
	public double getFinalScore() {
		return finalScore;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	/**
	 * @param finalScore
	 *            the finalScore to set
	 */
	public void setFinalScore(double finalScore) {
		this.finalScore = finalScore;
	}

	/**
	 * @return the scorePolicy
	 */
	public String getScorePolicy() {
		return scorePolicy;
	}

	/**
	 * @param scorePolicy
	 *            the scorePolicy to set
	 */
	public void setScorePolicy(String scorePolicy) {
		this.scorePolicy = scorePolicy;
	}

	/**
	 * @return the examStatus
	 */
	public String getExamStatus() {
		return examStatus;
	}

	/**
	 * @param examStatus
	 *            the examStatus to set
	 */
	public void setExamStatus(String examStatus) {
		this.examStatus = examStatus;
	}

	/**
	 * @return the passingScore
	 */
	public double getPassingScore() {
		return passingScore;
	}

	/**
	 * @param passingScore
	 *            the passingScore to set
	 */
	public void setPassingScore(double passingScore) {
		this.passingScore = passingScore;
	}

	/**
	 * @return the examActivityId
	 */
	public int getExamActivityId() {
		return examActivityId;
	}

	/**
	 * @param examActivityId
	 *            the examActivityId to set
	 */
	public void setExamActivityId(int examActivityId) {
		this.examActivityId = examActivityId;
	}

	/**
	 * @return the moduleId
	 */
	public int getModuleId() {
		return moduleId;
	}

	/**
	 * @param moduleId
	 *            the moduleId to set
	 */
	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * @return the actTestAttId
	 */
	public int getActTestAttId() {
		return actTestAttId;
	}

	/**
	 * @param actTestAttId
	 *            the actTestAttId to set
	 */
	public void setActTestAttId(int actTestAttId) {
		this.actTestAttId = actTestAttId;
	}

	/**
	 * @return the toPage
	 */
	public String getToPage() {
		return toPage;
	}

	/**
	 * @param toPage
	 *            the toPage to set
	 */
	public void setToPage(String toPage) {
		this.toPage = toPage;
	}

	/**
	 * @return the displayScore
	 */
	public int getDisplayScore() {
		return displayScore;
	}

	/**
	 * @param displayScore
	 *            the displayScore to set
	 */
	public void setDisplayScore(int displayScore) {
		this.displayScore = displayScore;
	}

}
