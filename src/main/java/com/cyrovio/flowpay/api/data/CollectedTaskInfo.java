package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class CollectedTaskInfo implements Serializable {

	public String moduleId;
	public String itemId;
	private String title;
	private String description;
	private String icon;
	private String url;
	private int state;

	public String getModuleId() {
		return moduleId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public int getState() {
		return state;
	}
}
