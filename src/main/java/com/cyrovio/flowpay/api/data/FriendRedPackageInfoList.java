/*
 * Response wrapping a list of FriendRedPackageInfo entries together with a requestTime string.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
  * @ClassName: FriendRedPackageInfoList
  * @Description: 朋友的拼图信息类
  */
public class FriendRedPackageInfoList extends BaseResponse{
	/**
	 * Kept as an unparsed String; nothing here converts it or checks its format.
	 */
	private String requestTime;
    private List<FriendRedPackageInfo> redList;
	public List<FriendRedPackageInfo> getRedList() {
		return redList;
	}
	public void setRedList(List<FriendRedPackageInfo> redList) {
		this.redList = redList;
	}
	public String getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}
    
}
