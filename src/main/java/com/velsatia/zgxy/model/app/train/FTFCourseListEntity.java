/*
 * Holds one course-list entry with the same fields as CourseListEntity plus a course type and an
 * introduction; the two classes share no type, so a change to one is not carried into the other.
 */
package com.velsatia.zgxy.model.app.train;

public class FTFCourseListEntity {
	private int courseId; // 课程ID
	private String courseImg; // 课程图片
	private String courseName; // 课程名称
	private int zanId; // 赞ID
	/**
	 * A new object starts at 0, not liked, because int fields default to 0.
	 */
	private int alreadyZan; // 是否已点赞 0：未点赞 1：已点赞
	/**
	 * Kept apart from alreadyZan; setting one does not change the other.
	 */
	private int zanTotal; // 点赞总数
	/**
	 * Start and end are stored as given text, neither parsed nor compared.
	 */
	private String startDate;
	private String endDate;
	private String enrollStatus;
	private String courseAddress;
	/**
	 * Any int is stored; which numbers are valid types is not checked here.
	 */
	private int coursetype; // 课程类型
	private String courseIntroduction; // 课程简介

	/**
	 * The parameter named intro is written to courseIntroduction as is, with no trimming or length
	 * check.
	 */
	public void setCourseIntroduction(String intro) {
		this.courseIntroduction = intro;
	}

	public String getCourseIntroduction() {
		return courseIntroduction;
	}
	
	public int getCoursetype() {
		return coursetype;
	}

	public void setCoursetype(int coursetype) {
		this.coursetype = coursetype;
	}

	public String getEnrollStatus() {
		return enrollStatus;
	}

	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getCourseAddress() {
		return courseAddress;
	}

	public void setCourseAddress(String courseAddress) {
		this.courseAddress = courseAddress;
	}

	public int getZanId() {
		return zanId;
	}

	public void setZanId(int zanId) {
		this.zanId = zanId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getAlreadyZan() {
		return alreadyZan;
	}

	public void setAlreadyZan(int alreadyZan) {
		this.alreadyZan = alreadyZan;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getZanTotal() {
		return zanTotal;
	}

	public void setZanTotal(int zanTotal) {
		this.zanTotal = zanTotal;
	}

	public String getCourseImg() {
		return courseImg;
	}

	public void setCourseImg(String courseImg) {
		this.courseImg = courseImg;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

}
