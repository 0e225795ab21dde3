/*
 * Detail record for one training class: descriptive texts, dates, an enrolment flag, a catalog and
 * credit hours, each with an unchecked getter and setter; it is FTFTrainDetailEntity plus the
 * creditHours field.
 */
package com.velsatia.zgxy.model.app.train;

public class TrainDetailEntity {
	private String trainName; // 培训班名称
	private String trainKnowledge; // 拟获知识
	private String trainTarget; // 培训目标
	private String trainIntroduction; // 班级简介

	/**
	 * Dates are strings as given; nothing here parses them or checks their order.
	 */
	private String startDate; // 开始时间
	private String endDate; // 结束时间
	/**
	 * 0 means allowed, so until setAllowEnter(1) runs, a new object reports enrolment as open.
	 */
	private int allowEnter; // 是否允许报名 0:允许 1：不允许
	
	private String trainCatalog;  //培训目录
    /**
     * Credit hours are text, not a number, so a value like "1.5" is kept as the string it was set
     * to and no arithmetic is done on it here.
     */
    private String creditHours;   //学时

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

	public String getCreditHours() {
		return creditHours;
	}

	public void setCreditHours(String creditHours) {
		this.creditHours = creditHours;
	}
}
