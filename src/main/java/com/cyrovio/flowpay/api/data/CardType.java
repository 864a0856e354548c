package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * 卡类型
 * */
public class CardType implements Serializable {

    private List<CardTypeFlow> cardTypeList;
    private int flow;
    
    public void setMemoCardTypeFlow(List<CardTypeFlow> memoCardTypeFlow) {
        this.cardTypeList = memoCardTypeFlow;
    }

    public List<CardTypeFlow> getMemoCardTypeFlow() {
        return cardTypeList;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

}
