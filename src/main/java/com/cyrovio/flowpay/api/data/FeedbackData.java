package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FeedbackData implements Serializable {

	private String status;
	private String productID;
	private String type;
	private String title;
	private String fContent;
	private String linkNum;
	private int clientType;
	private String eInfo;
	private String userName;
	private String pVersion;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFContent(String fContent) {
		this.fContent = fContent;
	}

	public void setLinkNum(String linkNum) {
		this.linkNum = linkNum;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public void setEInfo(String eInfo) {
		this.eInfo = eInfo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPVersion(String pVersion) {
		this.pVersion = pVersion;
	}
}
