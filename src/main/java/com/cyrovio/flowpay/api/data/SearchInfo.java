package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class SearchInfo implements Serializable {

	private String id;
	private String mainTitle;
	private String infoUrl;
	private String logUrl;
	private String shareMsg;

	public String getId() {
		return id;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public String getShareMsg() {
		return shareMsg;
	}
}
