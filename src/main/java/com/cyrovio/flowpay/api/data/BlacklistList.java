/*
 * Response wrapping a blacklist of mobile numbers kept as an untyped List<Object>, so callers must
 * cast each entry themselves.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class BlacklistList extends BaseResponse  {
    private List<Object> mobileList;//    　　手机号码列表
	public void setMobileList(List<Object> mobileList) {
		this.mobileList = mobileList;
	}
	public List<Object> getMobileList() {
		return mobileList;
	}

}
