package com.cyrovio.flowpay.data;

import com.cn21.android.BaseResponse;

public class TicketExchangeInfo extends BaseResponse {
    /** 兑奖流水号 */
    private int exchangeId;

    public int getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }
}
