/*
 * Detail record for one training class: descriptive texts, start and end dates, an enrolment flag
 * and a catalog string, each with a plain getter and setter; it matches TrainDetailEntity except
 * that it has no creditHours field.
 */
package com.velsatia.zgxy.model.app.train;

public class FTFTrainDetailEntity {
	private String trainName; // 培训班名称
	private String trainKnowledge; // 拟获知识
	private String trainTarget; // 培训目标
	private String trainIntroduction; // 班级简介

	private String startDate; // 开始时间
	private String endDate; // 结束时间
	/**
	 * 0 means allowed, so a freshly built object reports enrolment as allowed until setAllowEnter
	 * stores 1.
	 */
	private int allowEnter; // 是否允许报名 0:允许 1：不允许
	
	/**
	 * Held as a single string; this class does not split or interpret it.
	 */
	private String trainCatalog;  //培训目录

	public String getTrainCatalog() {
		return trainCatalog;
	}

	public void setTrainCatalog(String trainCatalog) {
		this.trainCatalog = trainCatalog;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getTrainName() {
		return trainName;
	}

	public int getAllowEnter() {
		return allowEnter;
	}

	public void setAllowEnter(int allowEnter) {
		this.allowEnter = allowEnter;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getTrainKnowledge() {
		return trainKnowledge;
	}

	public void setTrainKnowledge(String trainKnowledge) {
		this.trainKnowledge = trainKnowledge;
	}

	public String getTrainTarget() {
		return trainTarget;
	}

	public void setTrainTarget(String trainTarget) {
		this.trainTarget = trainTarget;
	}

	public String getTrainIntroduction() {
		return trainIntroduction;
	}

	public void setTrainIntroduction(String trainIntroduction) {
		this.trainIntroduction = trainIntroduction;
	}
}
