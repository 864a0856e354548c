package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class HelpList implements Serializable {

	private List<HelpType> helpList;

	public List<HelpType> getHelpList() {
		return helpList;
	}

	public void setHelpList(List<HelpType> helpList) {
		this.helpList = helpList;
	}
}
