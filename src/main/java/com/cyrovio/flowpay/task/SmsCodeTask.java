/*
 * Requests an SMS verification code for one phone number through AccountApi in the background and
 * reports the result to a SmsCodeCallback, showing a toast on most failures. No dialog is used,
 * and onPreExecute only hides the keyboard. An exception caught in doInBackground is kept in error
 * and, in onPostExecute, takes precedence over the boolean result.
 */
package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class SmsCodeTask extends BaseAsyncTask<String, Void, Boolean> {

    private Exception error = null;
    private AutoCancelController listener = null;

    private Context context;
    private SmsCodeCallback callback;
    private String phone;
    private int codeType;

    public SmsCodeTask(AutoCancelController listener, Context context,
                           String phone, int codeType, SmsCodeCallback callback) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            listener.addTask(this);
        }

        this.context = context;
        this.phone = phone;
        this.codeType = codeType;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        AccountApi api = new AccountApi();
        boolean isSuccess = false;
        try {
            // isSuccess stays false when one of the three caught exceptions is thrown, so the
            // returned value alone cannot tell a refusal from a failure.
            isSuccess = api.sendVerifyCode(phone, codeType);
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

        return isSuccess;
    }

    @Override
    protected void onPreExecute() {
        AppCommonUtils.hideKeyboard(context);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean isSucess) {
        if (listener != null) {
            listener.removeTask(this);
        }

        if (error != null) {
            //获取验证码失败
            if (error instanceof FPAPIException) {
                FPAPIException exception = (FPAPIException) error;
                // these error codes get no toast and no callback
                int errorCode = exception.getErrorCode();
                // Returning here also skips the super.onPostExecute call at the end, which every
                // other path reaches.
                if (errorCode == -103) {
                    return;
                } else if (errorCode == -32) {
                    return;
                } else if(errorCode == -61){
                    return;
                }
            }
            // When the exception has no message, the fixed fallback text is shown instead of an
            // empty toast.
            ToastUtils.showShort(context, TextUtils.isEmpty(error.getMessage()) ? "验证码获取失败！" : error.getMessage());
            if (callback != null) {
                callback.onCodeFailed();
            }
        } else if (callback != null) {
            // With no exception, a false result from sendVerifyCode maps to onCodeFailed without
            // any toast.
            if (!isSucess) {
                callback.onCodeFailed();
            } else {
                callback.onCodeSent();
            }
        }

        super.onPostExecute(isSucess);
    }

    public interface SmsCodeCallback {
        public void onCodeSent();

        public void onCodeFailed();
    }
}
