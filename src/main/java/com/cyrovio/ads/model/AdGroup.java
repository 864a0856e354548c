package com.cyrovio.ads.model;

import java.io.Serializable;
import java.util.List;

/**
 * 广告发布（一个发布渠道下的创意组合）
 */
public class AdGroup implements Serializable {

	private String pubId;
	private boolean dsp;
	/** 轮播间隔，毫秒 */
	private int scrollInterval;
	private List<AdCreative> ads;

	public String getPubId() {
		return pubId;
	}

	public void setPubId(String pubId) {
		this.pubId = pubId;
	}

	public boolean isDsp() {
		return dsp;
	}

	public void setDsp(boolean dsp) {
		this.dsp = dsp;
	}

	public int getScrollInterval() {
		return scrollInterval;
	}

	public void setScrollInterval(int scrollInterval) {
		this.scrollInterval = scrollInterval;
	}

	public List<AdCreative> getAds() {
		return ads;
	}

	public void setAds(List<AdCreative> ads) {
		this.ads = ads;
	}
}
