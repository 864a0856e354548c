package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class UserAssertInfo extends BaseResponse {
	
	private int coin;                   //现有金币
	private int ticketNum;              //特权券数量
	private int couponNum;              //现有优惠券张数
	
	
	public int getCoin() {
		return coin;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	public int getTicketNum() {
		return ticketNum;
	}
	public void setTicketNum(int ticketNum) {
		this.ticketNum = ticketNum;
	}
	public int getCouponNum() {
		return couponNum;
	}
	public void setCouponNum(int couponNum) {
		this.couponNum = couponNum;
	}
	
	
}
