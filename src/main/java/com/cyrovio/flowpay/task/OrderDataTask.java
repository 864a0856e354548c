package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cn21.flowcon.vpn.ICGProxyException;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cyrovio.flowpay.api.data.OrderInfo;
import com.cyrovio.flowpay.callback.ResultCallback;

public class OrderDataTask extends BaseAsyncTask<Void, Void, Boolean> {

    private Exception error;
    private OrderInfo orderInfo;
    private ResultCallback<Boolean> callback;
    private AutoCancelController listener;


    public OrderDataTask(AutoCancelController listener,
                         OrderInfo orderInfo, ResultCallback<Boolean> callback) {
        super(listener);

        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }

        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            ICGVpnProxyManager.getInstance().requestOrdersData(orderInfo.getAccessToken(), orderInfo.getOrderId());
        } catch (ICGProxyException e) {
            e.printStackTrace();
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean _result) {

        if (listener != null) {
            listener.removeTask(this);
        }

        if (callback != null) {
            if (error == null) {
                callback.onSuccess(true);
            } else {
                callback.onError(error, -1);
            }
        }
        super.onPostExecute(_result);
    }

}
