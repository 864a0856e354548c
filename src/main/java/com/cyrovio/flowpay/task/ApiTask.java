package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class ApiTask extends BaseAsyncTask {

    private AutoCancelController manager = null;
    private Context context = null;
    private int pageIndex = 0;
    private int pageSize = 0;
    private String token = "";
    private String account = "";
    private ApiCallback<Boolean> callback = null;
    private Exception error = null;
    
    @Override
    protected Object doInBackground(Object[] params) {
        return request();
    }

    @Override
    protected void onPostExecute(Object params) {
        deliverResult((Boolean) params);
    }

    public ApiTask(AutoCancelController manager, Context context, int pageIndex, int pageSize, String token, String account, ApiCallback<Boolean> callback) {
        super(manager);
        if(manager != null){
            this.manager = manager;
            this.manager.addTask(this);
        }
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.token = token;
        this.account = account;
        this.callback = callback;
    }

    protected Boolean request(Void... params) {
        FlowPayApi api = new FlowPayApi();
        boolean result = false;
        try {
            result = api.submitComplaint(token, account, String.valueOf(pageSize));
        } catch (CancellationException | IOException e) {
            e.printStackTrace();
            error = e;
        }
        return result;
    }

    protected void deliverResult(Boolean result) {
        if (manager != null) {
            manager.removeTask(this);
        }
        
        if (callback != null) {
            if (error != null) {
                if (error instanceof FPAPIException) {
                    callback.onError(error, ((FPAPIException) error).getErrorCode(), pageIndex, pageSize);
                } else {
                    callback.onError(error, -1, pageIndex, pageSize);
                }
            } else if (result != null) {
                callback.onSuccess(result, pageIndex, pageSize);
            }
        }
        super.onPostExecute(result);
    }
    
    public interface ApiCallback<T> {
        void onSuccess(T t, int pageIndex, int pageSize);
        
        void onError(Exception e, int errorId, int pageIndex, int pageSize);
    }
}
