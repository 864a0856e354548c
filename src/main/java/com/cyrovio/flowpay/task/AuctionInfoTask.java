package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.VoiceCodeBaseActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 拍卖详情信息接口
 */
public class AuctionInfoTask extends BaseAsyncTask {

    private AutoCancelController manager = null;
    private Context context = null;
    private String ticketId = "";
    private String userId = "";
    private AuctionInfoCallback callback = null;
    private Exception error = null;
    private Dialog progressDialog = null;
    private boolean showProgress = true;
    private boolean delayRequest = false;

    @Override
    protected Object doInBackground(Object[] params) {
        return request();
    }

    @Override
    protected void onPostExecute(Object params) {
        deliverResult((AuctionFlowBaseTicketInfo) params);
    }

    public AuctionInfoTask(AutoCancelController manager, 
            Context context, 
            String ticketId,
            String userId,
            AuctionInfoCallback callback, 
            boolean showProgress,
            boolean delayRequest) {
        super(manager);
        if (manager != null) {
            this.manager = manager;
            this.manager.addTask(this);
        }
        this.context = context;
        this.ticketId = ticketId;
        this.userId = userId;
        this.callback = callback;
        this.showProgress = showProgress;
        this.delayRequest = delayRequest;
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

    protected AuctionFlowBaseTicketInfo request(Void... params) {
        FlowPayApi api = new FlowPayApi();
        AuctionFlowBaseTicketInfo result = null;
        try {
            if (delayRequest) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            result = api.placeAuctionBidStrict(ticketId, userId);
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

    protected void deliverResult(AuctionFlowBaseTicketInfo result) {
        if (manager != null) {
            manager.removeTask(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (error != null) {
            if (error instanceof FPAPIException) {
                if (((FPAPIException) error).getErrorCode() == -390) {
                    VoiceCodeBaseActivity.start((BaseActivity) context, 0, error.getMessage(), 3908);
                } else {
                    SmsErrorMessages.getErrorMessage(context, ((FPAPIException) error).getErrorCode(), error.getMessage());
                }
            } else {
                ToastUtils.showShort(context, error.getMessage());
            }
        } else if (result != null) {
            if (result.result != 0 && !TextUtils.isEmpty(result.msg)) {
                ToastUtils.showShort(context, result.msg);
            }
            if (callback != null) {
                callback.onResult(result, context);
            }
        }
        super.onPostExecute(result);
    }

    public interface AuctionInfoCallback {
        void onResult(AuctionFlowBaseTicketInfo result, Context context);
    }
    
}
