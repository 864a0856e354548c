package com.cn21.ued.apm.metrics;

public final class SessionInfo {

	private String userId; // 用户ID或姓名
	private String appName; // 应用名称
	private String appVersion; // 应用版本号
	private String osVersion; // 操作系统版本

	public final String getAppVersion() {
		return appVersion;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public final String getOsVersion() {
		return osVersion;
	}

	public final void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}
}
