package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.LoginSignBaseResponse;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class LoginTask extends BaseAsyncTask {

    private LoginCallback callback;
    private Exception error = null;
    private Dialog progressDialog = null;
    private AutoCancelController listener;
    private Context context;
    private String phoneNumber;
    private FlowPayApi apiClient;

    public LoginTask(AutoCancelController listener, Context context, String phoneNumber, LoginCallback callback) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            listener.addTask(this);
        }
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected LoginSignBaseResponse loadData(Void... params) {
        apiClient = new FlowPayApi();

        LoginSignBaseResponse result = null;
        try {
            result = apiClient.getLoginSign(phoneNumber);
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
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onPreExecute() {
        progressDialog = DialogFactory.showLoadingDialog(context, null, true, true);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.removeTask(LoginTask.this);
                }
                cancel();
            }
        });
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((LoginSignBaseResponse) result);
    }

    protected void deliverResult(LoginSignBaseResponse result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.removeTask(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (callback != null) {
            if (error != null) {
                if (error instanceof FPAPIException) {
                    callback.onFailure(((FPAPIException) error).getErrorCode(), error.getMessage());
                } else
                    callback.onFailure(-1, error.getMessage());
            } else {
                if (result != null && result.result == 0)
                    callback.onSuccess(result);
                else if (result != null)
                    callback.onFailure(-1, result.msg);
            }
        }

    }


    /**
     * 回调结果
     */
    public interface LoginCallback {
        void onFailure(int errorCode, String msg);

        void onSuccess(LoginSignBaseResponse result);
    }
}
