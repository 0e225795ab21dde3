/*
 * Record for one offline exam: topic, content, score, place, time range and two 0/1 flags, with
 * plain getters and setters; it implements Serializable, and every field is a String, double or
 * int, so all its state can pass through Java serialization.
 */
package com.velsatia.zgxy.model.app.train;

import java.io.Serializable;

public class OfflineExamineEntity implements Serializable{
	private String examineTopic; // 考试名称
	private String examineContent; // 考试内容
	/**
	 * A double, so a fractional mark such as 87.5 keeps its fraction; an unset score reads as 0.0,
	 * the same as a real zero.
	 */
	private double examineScore; // 考试分数
	private String examinePlace; // 考试地点
	private String examineStartTime; // 开始时间
	private String examineEndTime; // 结束时间
	/**
	 * With both flags at their default 0, a new object reads as allowed to sit the exam but not
	 * yet taken.
	 */
	private int allowEnter; // 是否允许考试 0：允许 1：不允许
	private int alreadySign; // 是否已考试 0：未考试 1：已考试

	public String getExamineTopic() {
		return examineTopic;
	}

	public void setExamineTopic(String examineTopic) {
		this.examineTopic = examineTopic;
	}

	public String getExamineContent() {
		return examineContent;
	}

	public void setExamineContent(String examineContent) {
		this.examineContent = examineContent;
	}

	public double getExamineScore() {
		return examineScore;
	}

	public void setExamineScore(double examineScore) {
		this.examineScore = examineScore;
	}

	public String getExaminePlace() {
		return examinePlace;
	}

	public void setExaminePlace(String examinePlace) {
		this.examinePlace = examinePlace;
	}

	public String getExamineStartTime() {
		return examineStartTime;
	}

	public void setExamineStartTime(String examineStartTime) {
		this.examineStartTime = examineStartTime;
	}

	public String getExamineEndTime() {
		return examineEndTime;
	}

	public void setExamineEndTime(String examineEndTime) {
		this.examineEndTime = examineEndTime;
	}

	public int getAllowEnter() {
		return allowEnter;
	}

	public void setAllowEnter(int allowEnter) {
		this.allowEnter = allowEnter;
	}

	public int getAlreadySign() {
		return alreadySign;
	}

	public void setAlreadySign(int alreadySign) {
		this.alreadySign = alreadySign;
	}

}
