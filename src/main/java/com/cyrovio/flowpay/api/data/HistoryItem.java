package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class HistoryItem implements Serializable {

	private String id;
	private String type;
	private String content;
	private String url;
	private String time;
	private String relateId;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setRelateId(String relateId) {
		this.relateId = relateId;
	}
}
