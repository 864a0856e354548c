package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class VerifyPathData extends BaseResponse
{
    private int verifyResult;


    public int getVerifyResult() {
        return verifyResult;
    }


    public void setVerifyResult( int verifyResult ) {
        this.verifyResult = verifyResult;
    }

    private String createPicDate;


    public String getCreatePicDate() {
        return createPicDate;
    }


    public void setCreatePicDate( String createPicDate ) {
        this.createPicDate = createPicDate;
    }

    private long timestamp;


    public long getTimestamp() {
        return timestamp;
    }


    public void setTimestamp( long timestamp ) {
        this.timestamp = timestamp;
    }

}
