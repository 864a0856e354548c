package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class ClaimTask extends BaseAsyncTask<Void, Void, Boolean>{
    private Context context;
    private FlowPayApi api;
    private Exception error;
    private Dialog dialog;
    private String code;
    private ClaimCallback callback;
    private AutoCancelController listener;
    public ClaimTask(Context context, AutoCancelController listener,ClaimCallback callback, String code) {
        super(listener);
        if(listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }

        this.context = context;
        this.callback = callback;
        this.code = code;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog == null) {
            dialog = DialogFactory.showLoadingDialog(context, null, true, true);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ClaimTask.this.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        api = new FlowPayApi();
        boolean flag = false;
        try {
            flag = api.grantTicket(code);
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
        return flag;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if(listener != null) {
            listener.removeTask(this);
        }


        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (error != null) {
            ToastUtils.showShort(context, error.getMessage());
        } else {

            if (aBoolean) {
                //领取成功
                ToastUtils.showShort(context, "领取成功");
                if (callback != null) {
                    callback.onClaimed();
                }
            } else {
                ToastUtils.showShort(context, "领取失败，请重试");
            }
        }
    }

    public interface ClaimCallback {
        void onClaimed();
    }
}
