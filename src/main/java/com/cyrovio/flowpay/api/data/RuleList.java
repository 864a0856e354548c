package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class RuleList implements Serializable {

	private List<LevelRule> list;

	public List<LevelRule> getList() {
		return list;
	}

	public void setList(List<LevelRule> list) {
		this.list = list;
	}
}
