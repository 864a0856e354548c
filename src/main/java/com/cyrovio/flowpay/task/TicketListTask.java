package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 我的卖券/买券列表接口
 */
public class TicketListTask extends BaseAsyncTask {

    private AutoCancelController manager = null;
    private Context context = null;
    private int index = 0;
    private String action = "";
    private String userId = "";
    private String token = "";
    private String startTime = "";
    private String endTime = "";
    // Never assigned; passed to the sell list request as null
    private String status;
    private String priceMin = "";
    private String priceMax = "";
    private String sortBy = "";
    private String sortOrder = "";
    private String pageIndex = "";
    private String pageSize = "";
    private TicketListCallback callback = null;
    private Exception error = null;
    private Dialog progressDialog = null;
    private boolean showProgress = true;

    @Override
    protected Object doInBackground(Object[] params) {
        return request();
    }

    @Override
    protected void onPostExecute(Object params) {
        deliverResult((AuctionFlowBaseTicketInfoList) params);
    }

    public TicketListTask(AutoCancelController manager, 
            Context context,
            int index,
            String action,
            String userId, 
            String token, 
            String startTime, 
            String endTime, 
            String priceMin,
            String priceMax, 
            String sortBy, 
            String sortOrder, 
            String pageIndex, 
            String pageSize,
            TicketListCallback callback, 
            boolean showProgress) {
        super(manager);
        if (manager != null) {
            this.manager = manager;
            this.manager.addTask(this);
        }
        this.context = context;
        this.action = action;
        this.userId = userId;
        this.token = token;
        this.startTime = startTime;
        this.endTime = endTime;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
        this.showProgress = showProgress;
        this.index = index;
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

    protected AuctionFlowBaseTicketInfoList request(Void... params) {
        FlowPayApi api = new FlowPayApi();
        AuctionFlowBaseTicketInfoList result = null;
        try {
            if("sell_ticket_list".equals(action)) {
                result = api.getAuctionTicketList(userId, token, startTime, endTime, status, priceMin, priceMax, sortBy, sortOrder, pageIndex, pageSize);
            } else if("buy_ticket_list".equals(action)){
                result = api.getAuctionTicketListByFilter(userId, token, startTime, endTime, sortBy, sortOrder, pageIndex, pageSize);
            }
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

    protected void deliverResult(AuctionFlowBaseTicketInfoList result) {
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
                    callback.onSuccess(result, index);
                } else {
                    callback.onFailure(result.msg);
                }
            }
            super.onPostExecute(result);
        }
    }

    public interface TicketListCallback {
        void onSuccess(AuctionFlowBaseTicketInfoList result, int index);
        void onFailure(String msg);
    }
    
}
