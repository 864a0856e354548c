package com.cyrovio.flowpay.api.data

import com.cn21.android.BaseResponse

/**
 * 轮播条数据结构
 */
class BannerListInfo : BaseResponse {
    /**
     * 轮播列表
     */
    var bannerList: List<BannerItem>

    constructor(bannerList: List<BannerItem>) {
        this.bannerList = bannerList
    }

}
