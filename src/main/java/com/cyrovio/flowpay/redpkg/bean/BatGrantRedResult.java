/*
 * Response holding four int counters (sendType, failedCount, successCount, successCoin) and two
 * share strings, set and read through getters and setters with no checks.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

public class BatGrantRedResult extends BaseResponse {

	/**
	 * The int fields default to 0 when the response does not set them, so 0 cannot be told apart
	 * from missing.
	 */
	private int	sendType;
	private int	failedCount;
	private int	successCount;
	private int	successCoin;

	/**
	 * shareUrl and shareStatement stay null unless they are set.
	 */
	private String shareUrl;
	private String shareStatement;


	public int getSendType() {
		return sendType;
	}
	public void setSendType(int sendType) {
		this.sendType = sendType;
	}
	public int getFailedCount() {
		return failedCount;
	}
	public void setFailedCount(int failedCount) {
		this.failedCount = failedCount;
	}
	public int getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}
	public int getSuccessCoin() {
		return successCoin;
	}
	public void setSuccessCoin(int successCoin) {
		this.successCoin = successCoin;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getShareStatement() {
		return shareStatement;
	}
	public void setShareStatement(String shareStatement) {
		this.shareStatement = shareStatement;
	}

}
