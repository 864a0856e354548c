/*
 * Response for the user's own red packet: its state, id, total and remaining points, blessing
 * text, and a list of RushRedInfo grab records. It is Serializable with a fixed serialVersionUID,
 * so compatible field changes still let older serialized copies be read. Its int values read 0
 * until set, which for state is the same as the valid value.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyRedPacketInfo extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -6376182676027504359L;
    private int state; // 拼图状态 0有效 1触发拼图成功
    /**
     * Null until setList is called; the getter returns this same list reference.
     */
    private List<RushRedInfo> list;
    private String redId; // 红包id
    private int sumCoin; // 红包总数
    private int leftCoin; // 红包剩余数
    private String bless; // 红包描述

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<RushRedInfo> getList() {
        return list;
    }

    public void setList(List<RushRedInfo> list) {
        this.list = list;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public int getSumCoin() {
        return sumCoin;
    }

    public void setSumCoin(int sumCoin) {
        this.sumCoin = sumCoin;
    }

    public int getLeftCoin() {
        return leftCoin;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    public String getBless() {
        return bless;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }
}
