package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class phoneFareRechargeInfo extends BaseResponse {
    private int orderId;
    private String prizeUrl;
    public phoneFareRechargeInfo(){
    }
    public String getPrizeUrl() {
        return prizeUrl;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

}
