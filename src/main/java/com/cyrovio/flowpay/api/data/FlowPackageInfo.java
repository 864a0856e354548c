package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class FlowPackageInfo extends BaseResponse {
	/**  
	 * 代金券流量总额
	 */
	private long total;
	/**  
	 * 代金券流量剩余
	 */
	private long left;
	/**  
	 * 省流量时间
	 */
	private long saveFlowTime;

	public void copy(FlowPackageInfo other) {
		if (other != null) {
			this.total = other.total;
			this.left = other.left;
			this.saveFlowTime = other.saveFlowTime;
		}
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(long total) {
		this.total = total;
	}

	/**
	 * @return the total
	 */
	public long getTotal() {
		return total;
	}

	/**
	 * @param left the left to set
	 */
	public void setLeft(long left) {
		this.left = left;
	}

	/**
	 * @return the left
	 */
	public long getLeft() {
		return left;
	}

	public long getSaveFlowTime() {
		return saveFlowTime;
	}

	public void setSaveFlowTime(long saveFlowTime) {
		this.saveFlowTime = saveFlowTime;
	}
}
