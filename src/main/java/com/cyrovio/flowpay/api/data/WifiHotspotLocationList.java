/*
 * Response carrying a list of WifiHotspotLocationInfo entries in a public field, which the getter
 * and setter also expose directly.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * WIFI热点位置-网络返回信息
 */
public class WifiHotspotLocationList extends BaseResponse {
	public List<WifiHotspotLocationInfo> list;

	public List<WifiHotspotLocationInfo> getList() {
		return list;
	}

	public void setList(List<WifiHotspotLocationInfo> list) {
		this.list = list;
	}
	
}
