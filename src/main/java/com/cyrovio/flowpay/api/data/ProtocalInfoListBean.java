package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 关于枫车信息
 */
public class ProtocalInfoListBean extends BaseResponse {

	private List<ProtocalInfoBean> protocalInfoList;

	public List<ProtocalInfoBean> getProtocalInfoList() {
		return protocalInfoList;
	}

	public void setProtocalInfoList(List<ProtocalInfoBean> protocalInfoList) {
		this.protocalInfoList = protocalInfoList;
	}

}
