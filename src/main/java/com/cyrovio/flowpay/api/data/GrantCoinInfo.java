package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class GrantCoinInfo extends BaseResponse {
}
