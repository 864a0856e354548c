/*
 * Response wrapping the FAQ category list as HelpType entries, stored and returned as the same
 * reference.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class HelpTypeList  extends BaseResponse {
	private List<HelpType> faqTypeList;
	
	public List<HelpType> getFaqTypeList() {
		return faqTypeList;
	}

	public void setFaqTypeList(List<HelpType> faqTypeList) {
		this.faqTypeList = faqTypeList;
	}

}
