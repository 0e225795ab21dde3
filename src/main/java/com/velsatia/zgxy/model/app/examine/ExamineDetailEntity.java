package com.velsatia.zgxy.model.app.examine;

/**
 * Summary of one exam as shown before starting: its timing, attempts, scores and which action
 * button to show.
 */
public class ExamineDetailEntity {

	private String examActivityName;// 试卷标题
	private String examDesc;// 试卷说明
	private int examActivityId;// 试卷ID
	private String examObjective;// 考试标签
	private String examStartDate;// 考试开始时间
	private String examEndDate;
	private double passingScore;// 及格线
	/**
	 * Duration is counted in minutes, so 90 means an hour and a half.
	 */
	private int answerTime;// 考试时长(分钟)
	/**
	 * A string code compared as text, not a number. Any value other than the three listed has no
	 * meaning given here.
	 */
	private String buttonStatus;// "0":无按钮 "1":"继续考试" "2":开始考试
	private double finalScore;// 考试综合成绩
	/**
	 * Attempts left for this user. Zero means no further attempt by this count.
	 */
	private int restAttemptCounts;// 剩余考试次数
	/**
	 * Links the user's answer record to the exam activity named by examActivityId.
	 */
	private int actTestAttId;// 考试作答结果Id
	/**
	 * The raw score is held as an int while finalScore and passingScore are doubles, so fractional
	 * marks survive only in finalScore.
	 */
	private int score;// 考试成绩
	private String tip;

	/**
	 * @return the tip
	 */
	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * @return the examObjective
	 */
	public String getExamObjective() {
		return examObjective;
	}

	/**
	 * @param examObjective
	 *            the examObjective to set
	 */
	public void setExamObjective(String examObjective) {
		this.examObjective = examObjective;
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
	 * @return the examEndDate
	 */
	public String getExamEndDate() {
		return examEndDate;
	}

	/**
	 * @param examEndDate
	 *            the examEndDate to set
	 */
	public void setExamEndDate(String examEndDate) {
		this.examEndDate = examEndDate;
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
	 * @return the answerTime
	 */
	public int getAnswerTime() {
		return answerTime;
	}

	/**
	 * @param answerTime
	 *            the answerTime to set
	 */
	public void setAnswerTime(int answerTime) {
		this.answerTime = answerTime;
	}

	/**
	 * @return the buttonStatus
	 */
	public String getButtonStatus() {
		return buttonStatus;
	}

	/**
	 * @param buttonStatus
	 *            the buttonStatus to set
	 */
	public void setButtonStatus(String buttonStatus) {
		this.buttonStatus = buttonStatus;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @return the finalScore
	 */
	public double getFinalScore() {
		return finalScore;
	}

	/**
	 * @param finalScore
	 *            the finalScore to set
	 */
	public void setFinalScore(double finalScore) {
		this.finalScore = finalScore;
	}

	/**
	 * @return the restAttemptCounts
	 */
	public int getRestAttemptCounts() {
		return restAttemptCounts;
	}

	/**
	 * @param restAttemptCounts
	 *            the restAttemptCounts to set
	 */
	public void setRestAttemptCounts(int restAttemptCounts) {
		this.restAttemptCounts = restAttemptCounts;
	}

	/**
	 * @return the examActivityName
	 */
	public String getExamActivityName() {
		return examActivityName;
	}

	/**
	 * @param examActivityName
	 *            the examActivityName to set
	 */
	public void setExamActivityName(String examActivityName) {
		this.examActivityName = examActivityName;
	}

	/**
	 * @return the examDesc
	 */
	public String getExamDesc() {
		return examDesc;
	}

	/**
	 * @param examDesc
	 *            the examDesc to set
	 */
	public void setExamDesc(String examDesc) {
		this.examDesc = examDesc;
	}

	/**
	 * @return the examStartDate
	 */
	public String getExamStartDate() {
		return examStartDate;
	}

	/**
	 * @param examStartDate
	 *            the examStartDate to set
	 */
	public void setExamStartDate(String examStartDate) {
		this.examStartDate = examStartDate;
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

}
