/*
 * Holds one teacher's profile values, with a getter and setter for each field and no checks;
 * TeacherDetailApiResponse carries one of these in its teacher field.
 */
package com.velsatia.zgxy.model.app.teacher;

public class TeacherDetailEntity {

	private String employeenumber;
	private String img;
	private String username;
	/**
	 * The numeric fields are primitive ints, so an unset value reads as 0 rather than null, and it
	 * cannot be told apart from a real zero.
	 */
	private int adminsource;
	private int workLife;
	private int grade;
	private int commentscore;
	private String perspeciality;


	public String getEmployeenumber() {
		return employeenumber;
	}

	public void setEmployeenumber(String employeenumber) {
		this.employeenumber = employeenumber;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getAdminsource() {
		return adminsource;
	}

	public void setAdminsource(int adminsource) {
		this.adminsource = adminsource;
	}

	public int getWorkLife() {
		return workLife;
	}

	public void setWorkLife(int workLife) {
		this.workLife = workLife;
	}

	public int getGrade() {
		return grade;
	}

	/**
	 * Any int is accepted; no range is enforced on grade or the other numbers.
	 */
	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getCommentscore() {
		return commentscore;
	}

	public void setCommentscore(int commentscore) {
		this.commentscore = commentscore;
	}

	public String getPerspeciality() {
		return perspeciality;
	}

	public void setPerspeciality(String perspeciality) {
		this.perspeciality = perspeciality;
	}
}
