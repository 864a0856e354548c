package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FreeFlow implements Serializable {
	/**
	 * 免流量APP id
	 */
	private int freeFlowId;
	/**
	 * 免流量APP名字
	 */
	private String freeFlowName;
	/**
	 * 免流量APP类型 0.社交通讯；1.视频直播；2.音乐书籍；3.生活娱乐；4.新闻阅读；5.购物消费；6.婴幼儿时期；7.电影下载
	 */
	private int type;
	/**
	 * 免流量url
	 */
	private String URL;
	/**
	 * 免流量 app logo
	 */
	private String logoURL;
	/**
	 * 详情所需的appID
	 */
	private int fpAppId;

	public int getFreeFlowId() {
		return freeFlowId;
	}

	public void setFreeFlowId(int freeFlowId) {
		this.freeFlowId = freeFlowId;
	}

	public String getFreeFlowName() {
		return freeFlowName;
	}

	public void setFreeFlowName(String freeFlowName) {
		this.freeFlowName = freeFlowName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getLogoURL() {
		return logoURL;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}

	public int getFpAppId() {
		return fpAppId;
	}

	public void setFpAppId(int fpAppId) {
		this.fpAppId = fpAppId;
	}
}
