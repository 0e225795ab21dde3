/*
 * Holds one entry in a course list: id, name and image, like state and like count, dates,
 * enrolment status and place, each with a getter and setter that store values unchecked.
 */
package com.velsatia.zgxy.model.app.train;

public class CourseListEntity {
	private int courseId; // 课程ID
	private String courseImg; // 课程图片
	private String courseName; // 课程名称
	private int zanId; // 赞ID
	/**
	 * The int default of 0 means a new object reads as not liked until setAlreadyZan stores 1.
	 */
	private int alreadyZan; // 是否已点赞 0：未点赞 1：已点赞
	/**
	 * Kept apart from alreadyZan; setting the flag does not change this total.
	 */
	private int zanTotal; // 点赞总数
	/**
	 * Dates are kept as text exactly as set; the class does not parse or compare them.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Free text, unlike the 0/1 int flags above.
	 */
	private String enrollStatus;
	private String courseAddress;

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
