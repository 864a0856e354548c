package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;

/**
 * 查询订购支付页面的地址
 */
public class OrderAndPayTask extends FlowTaskAsyncTask {

    public OrderAndPayTask(AutoCancelController controller, Context context, TaskCallback callback) {
        super(controller, context, null, callback);
    }

    @Override
    protected Object request(FlowPayApi api) throws Exception {
        return api.getRechargeUrlOther("1");
    }
}
