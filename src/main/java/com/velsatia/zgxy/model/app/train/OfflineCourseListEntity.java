/*
 * Row for one offline training session: the same fields as TrainingListEntity plus an allowEnter
 * flag, each with a getter and setter that store values without checks.
 */
package com.velsatia.zgxy.model.app.train;

public class OfflineCourseListEntity {
	/**
	 * A primitive int, so an unset id reads as 0.
	 */
	private int traningId; // 线下培训ID
	private String traningTopic; // 培训议题
	private String teacher; // 主讲人
	/**
	 * Times are held as the text given, with no parsing or ordering.
	 */
	private String traningStartTime; // 开始时间
	private String traningEndTime; // 结束时间
	private String traningPlace; // 签到地点
	private int alreadySign; // 是否已签到 0：未签到 1：已签到
	/**
	 * Both flags default to 0, but their senses run opposite: alreadySign 0 is not signed, while
	 * allowEnter 0 is allowed, so a new object reads as may sign in but has not yet.
	 */
	private int allowEnter; // 是否允许签到 0:允许 1：不允许

	public int getAlreadySign() {
		return alreadySign;
	}

	public void setAlreadySign(int alreadySign) {
		this.alreadySign = alreadySign;
	}

	public int getAllowEnter() {
		return allowEnter;
	}

	public void setAllowEnter(int allowEnter) {
		this.allowEnter = allowEnter;
	}

	public String getTraningTopic() {
		return traningTopic;
	}

	public void setTraningTopic(String traningTopic) {
		this.traningTopic = traningTopic;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getTraningStartTime() {
		return traningStartTime;
	}

	public void setTraningStartTime(String traningStartTime) {
		this.traningStartTime = traningStartTime;
	}

	public String getTraningEndTime() {
		return traningEndTime;
	}

	public void setTraningEndTime(String traningEndTime) {
		this.traningEndTime = traningEndTime;
	}

	public String getTraningPlace() {
		return traningPlace;
	}

	public void setTraningPlace(String traningPlace) {
		this.traningPlace = traningPlace;
	}

	public int getTraningId() {
		return traningId;
	}

	public void setTraningId(int traningId) {
		this.traningId = traningId;
	}
}
