/*
 * Declares the course action contract: one catalog-tree endpoint path and the course system fetch.
 */
package com.velsatia.zgxy.core.course;

import com.velsatia.zgxy.api.IApiCallbackListener;

/**
 * 课程模块 Action
 */
public interface ICourseAction {

	public final String API_CourseSystem_LIST = "interfaceapi/catmgt/catalog!tree.action";
	
	/**
	 * 获取课程体系
	 */
	public void getCourseSystemList(final IApiCallbackListener listener);
}
