package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class CommonConfig extends BaseResponse {

	private List<String> potentialPkgList;
	private int dtkPeriod;

	public List<String> getPotentialPkgList() {
		return potentialPkgList;
	}

	public void setPotentialPkgList(List<String> potentialPkgList) {
		this.potentialPkgList = potentialPkgList;
	}

	public int getDtkPeriod() {
		return dtkPeriod;
	}

	public void setDtkPeriod(int dtkPeriod) {
		this.dtkPeriod = dtkPeriod;
	}

}
