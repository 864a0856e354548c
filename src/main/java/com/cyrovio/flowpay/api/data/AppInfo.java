package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AppInfo implements Serializable {

	private String id;
	private String name;
	private String icon;
	private String outerUrl;
	private String executeCount;
	private String taskStatus;
	private String nextSignDay;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getOuterUrl() {
		return outerUrl;
	}

	public String getExecuteCount() {
		return executeCount;
	}

	public void setExecuteCount(String executeCount) {
		this.executeCount = executeCount;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getNextSignDay() {
		return nextSignDay;
	}

	public void setNextSignDay(String nextSignDay) {
		this.nextSignDay = nextSignDay;
	}
}
