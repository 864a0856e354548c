package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ActivityTaskInfo implements Serializable {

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

	public String getPackageName() {
		return packageName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getRelateId() {
		return relateId;
	}

	public String getExecuteCount() {
		return executeCount;
	}

	public String getSupplierName() {
		return supplierName;
	}
}
