package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TeleBillBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class TeleBillTask extends BaseAsyncTask {
    private ErrorCodeCallback<TeleBillBean> callback;
    private Exception error;
    private int delayMillis = 0;
    private AutoCancelController listener;

    public String phoneNumber;

    public TeleBillTask(AutoCancelController listener, String phoneNumber, int delay, ErrorCodeCallback<TeleBillBean> callback) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            listener.addTask(this);
        }
        this.phoneNumber = phoneNumber;
        this.delayMillis = delay;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected TeleBillBean loadData(Void... params) {
        FlowPayApi apiClient = new FlowPayApi();
        TeleBillBean result = null;

        try {
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }
            result = apiClient.getTeleBill(phoneNumber);
        } catch (CancellationException | IOException | InterruptedException e) {
            error = e;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((TeleBillBean) result);
    }

    protected void deliverResult(TeleBillBean result) {
        if (listener != null) {
            listener.removeTask(this);
        }
        if (callback != null) {
            if (null == error) {
                callback.onSuccess(result);
            } else {
                if (error instanceof FPAPIException)
                    callback.onError(error, ((FPAPIException) error).getErrorCode());
                else
                    callback.onError(error, -10000);
            }
        }
        super.onPostExecute(result);
    }
}
