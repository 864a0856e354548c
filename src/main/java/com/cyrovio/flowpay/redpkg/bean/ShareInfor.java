/*
 * Serializable holder for an image URL, a message and a shared URL, with plain accessors.
 */
package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class ShareInfor implements Serializable{
	
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
	 * fields changes it.
	 */
	private String imgUrl;
	
	private String msg;
	
	private String sharedUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSharedUrl() {
		return sharedUrl;
	}

	public void setSharedUrl(String sharedUrl) {
		this.sharedUrl = sharedUrl;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
