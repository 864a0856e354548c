package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class AuctionFlowBaseTicketInfoList extends BaseResponse {

    private List<AuctionFlowBaseTicketInfo> ticketInfos;

    private int totalRescode;

    public List<AuctionFlowBaseTicketInfo> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(List<AuctionFlowBaseTicketInfo> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }

    public int getTotalRescode() {
        return totalRescode;
    }

    public void setTotalRescode(int totalRescode) {
        this.totalRescode = totalRescode;
    }

}
