/*
 * Row for one offline training session in a list: id, topic, speaker, time range, sign-in place
 * and a sign-in flag, each with a plain getter and setter; its fields match FTFTrainingListEntity
 * one for one.
 */
package com.velsatia.zgxy.model.app.train;

public class TrainingListEntity {
	/**
	 * The accessor names keep the traning spelling, as in getTraningId.
	 */
	private int traningId; // 线下培训ID
	private String traningTopic; // 培训议题
	private String teacher; // 主讲人
	/**
	 * Start and end times are text as given; neither is parsed nor compared.
	 */
	private String traningStartTime; // 开始时间
	private String traningEndTime; // 结束时间
	private String traningPlace; // 签到地点
	/**
	 * Defaults to 0, not signed in, until setAlreadySign stores 1.
	 */
	private int alreadySign; // 是否已签到 0：未签到 1：已签到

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

	public int getAlreadySign() {
		return alreadySign;
	}

	public void setAlreadySign(int alreadySign) {
		this.alreadySign = alreadySign;
	}
}
