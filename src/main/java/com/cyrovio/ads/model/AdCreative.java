package com.cyrovio.ads.model;

import java.io.Serializable;
import java.util.List;

/**
 * 广告创意
 */
public class AdCreative implements Serializable {

	private String adId;
	private String slotId;
	private String planId;
	private int creativeType;
	private boolean fromWeb;
	private List<AdItemAction> trackers;
	private int index;
	private List<AdMaterial> mediaFiles;
	private AdMaterial material;
	private boolean shown;

	public AdCreative(String adId) {
		this.adId = adId;
	}

	public String getAdId() {
		return adId;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setCreativeType(int creativeType) {
		this.creativeType = creativeType;
	}

	public void setFromWeb(boolean fromWeb) {
		this.fromWeb = fromWeb;
	}

	public List<AdItemAction> getTrackers() {
		return trackers;
	}

	public void setTrackers(List<AdItemAction> trackers) {
		this.trackers = trackers;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setMediaFiles(List<AdMaterial> mediaFiles) {
		this.mediaFiles = mediaFiles;
	}

	public AdMaterial getMaterial() {
		return material;
	}

	public void setMaterial(AdMaterial material) {
		this.material = material;
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	/** 第三方监测：事件类型与监测地址 */
	public static class AdItemAction implements Serializable {
		private int eventType;
		private List<String> urls;

		public int getEventType() {
			return eventType;
		}

		public void setEventType(int eventType) {
			this.eventType = eventType;
		}

		public List<String> getUrls() {
			return urls;
		}

		public void setUrls(List<String> urls) {
			this.urls = urls;
		}
	}
}
