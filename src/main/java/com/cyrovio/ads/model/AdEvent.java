package com.cyrovio.ads.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 广告事件：101 展示，1~5 点击，6 关闭，7 切换，301/302 下载确认/取消
 */
public class AdEvent {

	private String adId;
	private String slotId;
	private String planId;
	private String materialId;
	private int eventType;
	private String reportData;

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setReportData(String reportData) {
		this.reportData = reportData;
	}

	/** 上报参数，字段名与广告应答一致 */
	public String toParams() throws UnsupportedEncodingException {
		return "creativeId=" + adId + "&posId=" + slotId + "&pubId=" + planId + "&mediaFileId=" + materialId
				+ "&et=" + eventType + "&backdata=" + URLEncoder.encode(reportData == null ? "" : reportData, "UTF-8");
	}
}
