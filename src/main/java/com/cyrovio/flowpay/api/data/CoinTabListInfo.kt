package com.cyrovio.flowpay.api.data

import com.cn21.android.BaseResponse

/**
 * 我的代币TAB列表数据结构
 */
class CoinTabListInfo : BaseResponse {
    /**
     * 代币TAB列表
     */
    var tabList: List<CoinTabItemInfo>

    constructor(tabList: List<CoinTabItemInfo>) {
        this.tabList = tabList
    }

}
