package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class UsedTicketList extends BaseResponse
{
    private List<Object> usedTicketList;

    public void setUsedTicketList(List<Object> usedTicketList) {
        this.usedTicketList = usedTicketList;
    }


    public List<Object> getUsedTicketList() {
        return usedTicketList;
    }


}
