package com.cyrovio.ads.model;

import java.util.List;

/**
 * 广告位及其发布
 */
public class AdPosition {

	private String posId;
	/** 缓存有效期，毫秒 */
	private long cacheExpire;
	private List<AdGroup> publishes;

	public AdPosition(String posId) {
		this.posId = posId;
	}

	public long getCacheExpire() {
		return cacheExpire;
	}

	public void setCacheExpire(long cacheExpire) {
		this.cacheExpire = cacheExpire;
	}

	public List<AdGroup> getPublishes() {
		return publishes;
	}

	public void setPublishes(List<AdGroup> publishes) {
		this.publishes = publishes;
	}
}
