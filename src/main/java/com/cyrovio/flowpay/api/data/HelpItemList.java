package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class HelpItemList implements Serializable {

	private List<HelpItem> problenList;

	public List<HelpItem> getProblenList() {
		return problenList;
	}

	public void setProblenList(List<HelpItem> problenList) {
		this.problenList = problenList;
	}
}
