package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * 关于枫车信息
 */
public class ProtocalInfoBean implements Serializable{
	// 协议Id
	private int protocalId;
	// 协议链接地址
	private String protocalUrl;
	// 公告等级
	private int level;
	// 公告类型
	private int type;
	// 更新时间
	private String updataTime;

	private String picUrl;
	private String picLinkUrl;
	
	public void setProtocalUrl(String protocalUrl) {
		this.protocalUrl = protocalUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdataTime(String updataTime) {
		this.updataTime = updataTime;
	}

	public void setProtocalId(int protocalId) {
		this.protocalId = protocalId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getProtocalUrl() {
		return protocalUrl;
	}

	public int getType() {
		return type;
	}

	public String getUpdataTime() {
		return updataTime;
	}

	public int getProtocalId() {
		return protocalId;
	}

	public int getLevel() {
		return level;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicLinkUrl() {
		return picLinkUrl;
	}

	public void setPicLinkUrl(String picLinkUrl) {
		this.picLinkUrl = picLinkUrl;
	}

}
