/*
 * Deprecated response holding auction positions as a list of Integer-to-String maps; the getter
 * and setter share the stored list reference rather than copying it.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * 获取拍卖行的竞拍位置
 */
@Deprecated
public class AuctionFlowMartetPositionInfo extends BaseResponse {

	private List<Map<Integer, String>> areas;

	public List<Map<Integer, String>> getAreas() {
		return areas;
	}

	public void setAreas(List<Map<Integer, String>> areas) {
		this.areas = areas;
	}

}
