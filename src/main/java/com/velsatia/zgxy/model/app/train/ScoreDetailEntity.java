/*
 * Three int ratings for one training, for the course, the teacher and the organisation, stored by
 * plain setters with no range check; unset ratings read as 0.
 */
package com.velsatia.zgxy.model.app.train;

public class ScoreDetailEntity {
	private int courseScore; // 课程建议
	private int teacherScore; // 老师评价
	private int orgScore; // 组织情况

	public int getCourseScore() {
		return courseScore;
	}

	public void setCourseScore(int courseScore) {
		this.courseScore = courseScore;
	}

	public int getOrgScore() {
		return orgScore;
	}

	public void setOrgScore(int orgScore) {
		this.orgScore = orgScore;
	}

	public int getTeacherScore() {
		return teacherScore;
	}

	public void setTeacherScore(int teacherScore) {
		this.teacherScore = teacherScore;
	}

}
