package com.cyrovio.flowpay.data;

import java.io.Serializable;

public class ActivityTaskBean implements Serializable {

	private String taskId;
	private String taskName;
	private String taskDesc;
	private String jumpType;
	private String appId;
	private String packageName;
	private String linkUrl;
	private String picUrl;
	private String shareUrl;
	private String relateId;
	private String executeCount;
	private String supplierName;

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setRelateId(String relateId) {
		this.relateId = relateId;
	}

	public void setExecuteCount(String executeCount) {
		this.executeCount = executeCount;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public String getJumpType() {
		return jumpType;
	}

	public String getAppId() {
		return appId;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
