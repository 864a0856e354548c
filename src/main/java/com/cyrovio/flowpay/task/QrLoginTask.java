package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class QrLoginTask extends BaseAsyncTask<Void, Void, BaseResponse> {

    public interface QrLoginCallback {
        void onLoginFinished();
    }

    private Context context;
    private String qrCode;
    private QrLoginCallback callback;

    private AutoCancelController listener = null;
    private Exception error = null;

    public QrLoginTask(AutoCancelController listener, Context context, String qrCode, QrLoginCallback callback) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }
        this.context = context;
        this.qrCode = qrCode;
        this.callback = callback;

    }

    @Override
    protected BaseResponse doInBackground(Void... params) {
        AccountApi api = new AccountApi();
        BaseResponse response = null;
        try {
            response = api.qrLogin(qrCode);
        } catch (CancellationException e) {
            error = e;
            e.printStackTrace();
        } catch (FPAPIException e) {
            error = e;
            e.printStackTrace();
        } catch (IOException e) {
            error = e;
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        if (AppApplication.instance.isPaused()) {
            // app目前在后台运行，不提示
            return;
        }
        if (listener != null) {
            listener.removeTask(this);
        }

        if (error == null) {
            if (response != null && response.result == 0) {
                ToastUtils.showShort(context, "二维码登录成功");
            } else {
                ToastUtils.showShort(context, "二维码登录失败");
            }
        }

        if (callback != null) {
            callback.onLoginFinished();
        }
        super.onPostExecute(response);
    }
}
