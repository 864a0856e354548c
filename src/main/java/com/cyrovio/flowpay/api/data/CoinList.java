package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 硬币列表
 * 
 */
public class CoinList extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -8179647315852825834L;
    // 硬币列表
    private List<CoinInfo> coinList;

    public void setCoinList(List<CoinInfo> coinList) {
        this.coinList = coinList;
    }

    public List<CoinInfo> getCoinList() {        
        return coinList;
    }

}
