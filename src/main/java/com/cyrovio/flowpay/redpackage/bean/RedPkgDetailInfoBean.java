package com.cyrovio.flowpay.redpackage.bean;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class RedPkgDetailInfoBean extends BaseResponse implements Serializable {
    private String fromName;
    private String fromIcon;
    private RedPkgInfoBean redInfo;
    private String getRedInfoUrl;
    private int grabCoin;
    private int receiveState;

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public RedPkgInfoBean getRedInfo() {
        return redInfo;
    }

    public void setRedInfo(RedPkgInfoBean redInfo) {
        this.redInfo = redInfo;
    }

    public String getGetRedInfoUrl() {
        return getRedInfoUrl;
    }

    public void setGetRedInfoUrl(String getRedInfoUrl) {
        this.getRedInfoUrl = getRedInfoUrl;
    }

    public int getGrabCoin() {
        return grabCoin;
    }

    public void setGrabCoin(int grabCoin) {
        this.grabCoin = grabCoin;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }
}
