package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class TokenValidTask extends BaseAsyncTask<Void, Void, BaseResponse> {
    private Context context;
    private AutoCancelController listener = null;

    private String code;

    public TokenValidTask(AutoCancelController listener, Context context, String code) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }
        this.context = context;
        this.code = code;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected BaseResponse doInBackground(Void... params) {
        BaseResponse response = null;
        if (AppApplication.account != null && AppApplication.account.isFlowPayTokenVaid()) {
            FlowPayApi api = new FlowPayApi();
            try {
                response = api.reportInvite(code);
            } catch (CancellationException e) {
                e.printStackTrace();
            } catch (FPAPIException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        if (listener != null) {
            listener.removeTask(this);
        }
    }

}
