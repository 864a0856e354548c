/*
 * Response wrapping a list of ServerHelpEntry items for the FAQ, kept and returned as the same
 * list reference.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class FAQList extends BaseResponse{
    private List<ServerHelpEntry> faqList;

	public List<ServerHelpEntry> getFaqList() {
		return faqList;
	}

	public void setFaqList(List<ServerHelpEntry> faqList) {
		this.faqList = faqList;
	}

}
