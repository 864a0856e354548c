package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ApiMessage implements Serializable {

	private String id;
	private String name;
	private String mobile;
	private String icon;
	private String noReadCount;
	private String time;
	private String content;
	private String state;
	private String extend;
	private String lastClientTime;
	private String undoMsgCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(String noReadCount) {
		this.noReadCount = noReadCount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public String getLastClientTime() {
		return lastClientTime;
	}

	public String getUndoMsgCount() {
		return undoMsgCount;
	}
}
