/*
 * Response pairing a total count with a list of ExchangeRecord entries.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeTraceInfoList  extends BaseResponse{
	private int totalRescode;//数量
	
	public int getTotalRescode() {
		return totalRescode;
	}
	public void setTotalRescode(int totalRescode) {
		this.totalRescode = totalRescode;
	}
	public List<ExchangeRecord> getmExchangeTraceInfo() {
		return mExchangeTraceInfo;
	}
	public void setmExchangeTraceInfo(List<ExchangeRecord> mExchangeTraceInfo) {
		this.mExchangeTraceInfo = mExchangeTraceInfo;
	}
	/**
	 * Declared after the accessors that use it, which Java permits; nothing here ties totalRescode
	 * to this list's size.
	 */
	private List<ExchangeRecord> mExchangeTraceInfo;
}
