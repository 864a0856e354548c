package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;

/**
 * 查询牛币充值页面的地址
 */
public class CoinRechargeTask extends FlowTaskAsyncTask {

    public CoinRechargeTask(AutoCancelController controller, Context context, TaskCallback callback) {
        super(controller, context, null, callback);
    }

    @Override
    protected Object request(FlowPayApi api) throws Exception {
        return api.getRechargeUrlOther("2");
    }
}
