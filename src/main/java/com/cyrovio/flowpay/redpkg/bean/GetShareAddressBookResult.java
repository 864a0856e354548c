/*
 * Response wrapping a list of ShareAddressBook entries; getList returns null when nothing was set.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetShareAddressBookResult extends BaseResponse {

	private List<ShareAddressBook> list;

	public List<ShareAddressBook> getList() {
		return list;
	}

	public void setList(List<ShareAddressBook> list) {
		this.list = list;
	}

	
}
