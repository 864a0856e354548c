package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class MessageItem implements Serializable {

	private String idExtra;
	private String id;
	private String fromUser;
	private String type;
	private String content;
	private String extendContent;
	private String time;
	private String status;
	private String relateId;

	public String getIdExtra() {
		return idExtra;
	}

	public void setIdExtra(String idExtra) {
		this.idExtra = idExtra;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getType() {
		return type;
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

	public String getExtendContent() {
		return extendContent;
	}

	public void setExtendContent(String extendContent) {
		this.extendContent = extendContent;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRelateId(String relateId) {
		this.relateId = relateId;
	}
}
