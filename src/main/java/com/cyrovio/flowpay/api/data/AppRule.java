package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AppRule implements Serializable {

	private String ruleType;
	private String msg;
	private String coin;
	private String exp;
	private String activeSec;
	private String taskStatus;
	private String signSum;
	private String signedCount;

	public String getRuleType() {
		return ruleType;
	}

	public String getMsg() {
		return msg;
	}

	public String getCoin() {
		return coin;
	}

	public String getExp() {
		return exp;
	}

	public String getActiveSec() {
		return activeSec;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getSignSum() {
		return signSum;
	}

	public void setSignSum(String signSum) {
		this.signSum = signSum;
	}

	public String getSignedCount() {
		return signedCount;
	}

	public void setSignedCount(String signedCount) {
		this.signedCount = signedCount;
	}
}
