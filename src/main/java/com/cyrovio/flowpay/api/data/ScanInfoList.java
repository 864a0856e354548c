package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 扫描解密返回结果
 */
public class ScanInfoList extends BaseResponse{

	private List<ScanInfo> scanInfoList;

	public List<ScanInfo> getScanInfoList() {
		return scanInfoList;
	}

	public void setScanInfoList(List<ScanInfo> scanInfoList) {
		this.scanInfoList = scanInfoList;
	}
	

}
