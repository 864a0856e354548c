package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class LatestVersionInfo extends BaseResponse {

	private String name;
	private String version;
	private String content;
	private String url;
	private String md5;
	private long apkByteSize;
	private String upgradeType;

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}

	public long getApkByteSize() {
		return apkByteSize;
	}

	public String getUpgradeType() {
		return upgradeType;
	}
}
