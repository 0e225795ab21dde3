/*
 * Status row for one test within a training module: module and test ids and names, the history id
 * of an attempt, a text status, an entry flag and an error text, each with a plain getter and
 * setter.
 */
package com.velsatia.zgxy.model.app.train;

public class TrainSurveyEntity {
	private int moduleId; // 模块ID
	private String moduleName; // 模块名称
	private String testName; // 测试名称
	private int testId; // 测试id主键
	/**
	 * A primitive int, so an unset history id reads as 0 rather than null.
	 */
	private int actTestHistoryId; // 测试历史id主键
	/**
	 * Free text; the class does not limit it to the listed values.
	 */
	private String testStatus; // 状态字段,补签、未定义、未进入、已完成、在线签到、待审核、已签到
	/**
	 * A new object defaults to 0, meaning allowed, until a setter stores 1.
	 */
	private int allowEnter; //是否允许进入，规则未到，时间未到，0允许进入，1不允许进入
    private String errorInfo; // 操作规则信息或者es报错提示
	
	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public int getActTestHistoryId() {
		return actTestHistoryId;
	}

	public void setActTestHistoryId(int actTestHistoryId) {
		this.actTestHistoryId = actTestHistoryId;
	}

	public int getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public int getTestId() {
		return testId;
	}

	public void setTestId(int testId) {
		this.testId = testId;
	}

	public String getTestStatus() {
		return testStatus;
	}

	public void setTestStatus(String testStatus) {
		this.testStatus = testStatus;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public int getAllowEnter() {
		return allowEnter;
	}

	public void setAllowEnter(int allowEnter) {
		this.allowEnter = allowEnter;
	}
}
