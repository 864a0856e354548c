package com.cyrovio.ads.model;

import java.io.Serializable;

/**
 * 创意素材（mediaFile）
 */
public class AdMaterial implements Serializable {

	private String materialId;
	private int type;
	private int width;
	private int height;
	private String html;
	private String imageUrl;
	/** 点击类型：1 打开链接，2 下载，3 电话，4 邮件，5 短信，100 仅回调 */
	private int actionType;
	private String actionUrl;
	private String reportData;
	private float[] region;
	private boolean[] clickRegion;
	private boolean loaded;

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getReportData() {
		return reportData;
	}

	public void setReportData(String reportData) {
		this.reportData = reportData;
	}

	public void setRegion(float[] region) {
		this.region = region;
	}

	public void setClickRegion(boolean[] clickRegion) {
		this.clickRegion = clickRegion;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
