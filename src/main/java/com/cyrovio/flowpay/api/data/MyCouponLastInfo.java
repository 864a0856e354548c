package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 
 * @Description 代金券最新信息
 * 
 */
public class MyCouponLastInfo extends BaseResponse {

    /** 代金券的最新ID */
    private String newId;

    /** 展示时间戳---时间，如果该值不为0则提示用时间内提示红点 */
    private String showTime;

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
