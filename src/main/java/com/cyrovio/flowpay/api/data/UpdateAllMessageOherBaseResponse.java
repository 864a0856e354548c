package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class UpdateAllMessageOherBaseResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = 1161789980265554838L;
    public String requestTime;



    public String getRequestTime() {
        return requestTime;
    }


    public void setRequestTime( String requestTime ) {
        this.requestTime = requestTime;
    }


}
