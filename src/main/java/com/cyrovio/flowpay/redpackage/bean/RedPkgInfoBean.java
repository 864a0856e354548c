package com.cyrovio.flowpay.redpackage.bean;

import java.io.Serializable;

public class RedPkgInfoBean implements Serializable {
    private int amount;
    private int grabbedCount;
    private int sumCoin;
    private int grabbedCoin;
    private int state;
    private String finishedTime;
    private String bless;
    private String redType;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getGrabbedCount() {
        return grabbedCount;
    }

    public void setGrabbedCount(int grabbedCount) {
        this.grabbedCount = grabbedCount;
    }

    public int getSumCoin() {
        return sumCoin;
    }

    public void setSumCoin(int sumCoin) {
        this.sumCoin = sumCoin;
    }

    public int getGrabbedCoin() {
        return grabbedCoin;
    }

    public void setGrabbedCoin(int grabbedCoin) {
        this.grabbedCoin = grabbedCoin;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public String getBless() {
        return bless;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }
}
