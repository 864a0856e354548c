package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class UserCoinAndTicketInfo extends BaseResponse {
	
	private int coin;					//当前用户金币数
	private int ticketNum;				//当前用户高级特权券数
	
	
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
	
	
}
