package com.cyrovio.flowpay.redpackage.bean;

import com.cn21.android.BaseResponse;

public class RedPkgIsGrabOutBean extends BaseResponse {
    private int isGrabOut;

    public int getIsGrabOut() {
        return isGrabOut;
    }

    public void setIsGrabOut(int isGrabOut) {
        this.isGrabOut = isGrabOut;
    }
}
