/*
 * Response wrapping a list of ExchangeCoin entries, stored and returned by reference through its
 * getter and setter.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeCoinList extends BaseResponse {
    private List<ExchangeCoin> coinList;

    public List<ExchangeCoin> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<ExchangeCoin> coinList) {
        this.coinList = coinList;
    }
}
