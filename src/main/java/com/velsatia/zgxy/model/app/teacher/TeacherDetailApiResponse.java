/*
 * Teacher detail reply: adds one teacher record and a list of course resources to the ApiResponse
 * base; both stay null until their setters run.
 */
package com.velsatia.zgxy.model.app.teacher;

import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.study.CourseResEntity;

import java.util.List;

public class TeacherDetailApiResponse extends ApiResponse {

	private TeacherDetailEntity teacher;
	private List<CourseResEntity> resourceList;

	public TeacherDetailEntity getTeacher() {
		return teacher;
	}

	public void setTeacher(TeacherDetailEntity teacher) {
		this.teacher = teacher;
	}

	public List<CourseResEntity> getResourceList() {
		return resourceList;
	}

	/**
	 * Keeps the given list reference, not a copy, so later changes to that list show in this
	 * response.
	 */
	public void setResourceList(List<CourseResEntity> resourceList) {
		this.resourceList = resourceList;
	}
}
