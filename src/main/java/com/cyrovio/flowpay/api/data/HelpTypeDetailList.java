/*
 * Response wrapping a list of HelpTypeDetail entries; the field is named DetailList with a capital
 * letter, so the setter assigns it without this.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class HelpTypeDetailList extends BaseResponse {
	private List<HelpTypeDetail> DetailList;

	public List<HelpTypeDetail> getDetailList() {
		return DetailList;
	}

	public void setDetailList(List<HelpTypeDetail> detailList) {
		DetailList = detailList;
	}

}
