package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class VerifyCodeTask extends BaseAsyncTask<String, Void, Boolean> {
    private Context context;

    private String account;
    private String sessionKey;
    private String phone;
    private CountDownHelper timer;
    private Exception error = null;

    private AutoCancelController listener = null;

    public VerifyCodeTask(AutoCancelController listener, Context context, String account, String sessionKey, String phone, CountDownHelper timer) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }
        this.context = context;
        this.phone = phone;
        this.timer = timer;
        this.account = account;
        this.sessionKey = sessionKey;

    }

    @Override
    protected Boolean doInBackground(String... params) {
        FlowPayApi api = new FlowPayApi();
        boolean result = false;
        try {
            result = api.reportGuessResult(account, sessionKey, phone);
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
        return result;
    }

    @Override
    protected void onPreExecute() {
        AppCommonUtils.hideKeyboard(context);
        timer.start();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.removeTask(this);
        }
        if (error != null){
            ToastUtils.showShort(context, error.getMessage());
        }else{
            if(!result){
                ToastUtils.showShort(context, "验证码获取失败，请稍候再试。");
                timer.onFinish();
            }
            else{
                ToastUtils.showShort(context, "获取验证码，请注意查收短信。");
            }

            cancel();
        }
        super.onPostExecute(result);
    }
}
