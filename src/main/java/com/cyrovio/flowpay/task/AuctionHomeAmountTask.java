package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionHomeAmountList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 拍卖首页额度列表接口
 */
public class AuctionHomeAmountTask extends BaseAsyncTask {

    private AutoCancelController manager = null;
    private Context context = null;
    private String userId = "";
    private AuctionHomeAmountCallback callback = null;
    private Exception error = null;
    private Dialog progressDialog = null;
    private boolean showProgress = true;

    @Override
    protected Object doInBackground(Object[] params) {
        return request();
    }

    @Override
    protected void onPostExecute(Object params) {
        deliverResult((AuctionHomeAmountList) params);
    }

    public AuctionHomeAmountTask(AutoCancelController manager, 
            Context context, 
            String userId, 
            boolean showProgress,
            AuctionHomeAmountCallback callback) {
        super(manager);
        if (manager != null) {
            this.manager = manager;
            this.manager.addTask(this);
        }
        this.context = context;
        this.userId = userId;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (manager != null) {
            manager.removeTask(this);
            manager = null;
        }
    }

    protected AuctionHomeAmountList request(Void... params) {
        FlowPayApi api = new FlowPayApi();
        AuctionHomeAmountList result = null;
        try {
            result = api.getAuctionHomeAmount(userId);
        } catch (CancellationException e) {
            e.printStackTrace();
            error = e;
        } catch (FPAPIException e) {
            e.printStackTrace();
            error = e;
        } catch (IOException e) {
            e.printStackTrace();
            error = e;
        }
        return result;
    }

    protected void deliverResult(AuctionHomeAmountList result) {
        if (manager != null) {
            manager.removeTask(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (callback != null) {
            if (error != null) {
                if (error instanceof FPAPIException) {
                    SmsErrorMessages.getErrorMessage(context, ((FPAPIException) error).getErrorCode(), error.getMessage());
                } else {
                    ToastUtils.showShort(context, error.getMessage());
                }
                callback.onFailure(error.getMessage());
            } else if (result != null) {
                if (result.result == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result.msg);
                }
            }
            super.onPostExecute(result);
        }
    }

    public interface AuctionHomeAmountCallback {
        void onSuccess(AuctionHomeAmountList result);
        void onFailure(String msg);
    }
    
}
