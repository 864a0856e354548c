package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class OrderIdResult extends BaseResponse {
}
