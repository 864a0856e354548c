package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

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
 * 拍卖详情出价(出价或者获取当前价格)接口
 */
public class AuctionBidTask extends BaseAsyncTask {

    private AutoCancelController manager = null;
    private Context context = null;
    private String ticketId = "";
    private String price = "";
    private String action = "";
    private AuctionBidCallback callback = null;
    private Exception error = null;
    private Dialog progressDialog = null;
    private boolean showProgress = true;

    @Override
    protected Object doInBackground(Object[] params) {
        return request();
    }

    @Override
    protected void onPostExecute(Object params) {
        deliverResult((AuctionFlowBaseTicketInfo) params);
    }

    public AuctionBidTask(AutoCancelController manager, 
            Context context,
            String action,
            String ticketId, 
            String price,
            AuctionBidCallback callback, 
            boolean showProgress) {
        super(manager);
        if (manager != null) {
            this.manager = manager;
            this.manager.addTask(this);
        }
        this.context = context;
        this.action = action;
        this.ticketId = ticketId;
        this.price = price;
        this.callback = callback;
        this.showProgress = showProgress;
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
            if ("get_current_price".equals(action)) {
                result = api.getAuctionTicketDetail(ticketId);
            } else if ("bid".equals(action)) {
                result = api.placeAuctionBid(ticketId, price);
            }
        } catch(CancellationException e) {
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
        
        if (callback != null) {
            if (error != null) {
                if (error instanceof FPAPIException) {
                    if (((FPAPIException) error).getErrorCode() == -390) {
                        VoiceCodeBaseActivity.start((BaseActivity) context, 0, error.getMessage(), 3907);
                    } else {
                        SmsErrorMessages.getErrorMessage(context, ((FPAPIException) error).getErrorCode(), error.getMessage());
                    }
                } else {
                    ToastUtils.showShort(context, error.getMessage());
                }
            } else if (result != null) {
                callback.onResult(result);
            }
            super.onPostExecute(result);
        }
    }

    public interface AuctionBidCallback {
        void onResult(AuctionFlowBaseTicketInfo result);
    }
    
}
