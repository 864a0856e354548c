/*
 * Response wrapping a list of IntegralwallOpenInfo entries; the getter returns the stored list
 * itself, so changes made through it affect this response.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class IntegralwallOpenList extends BaseResponse {

	private List<IntegralwallOpenInfo> integralwallOpenList;

	public List<IntegralwallOpenInfo> getIntegralwallOpenList() {
		return integralwallOpenList;
	}

	public void setIntegralwallOpenList(List<IntegralwallOpenInfo> integralwallOpenList) {
		this.integralwallOpenList = integralwallOpenList;
	}
	
}
