package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ExchangeTicketRecordList;
import com.cyrovio.flowpay.api.data.ExchangeTraceInfoList;
import com.cyrovio.flowpay.dialog.DialogFactory;

/**
 * 兑换记录列表（分页），即流量券兑换记录
 */
public class ExchangeTraceTask extends BaseAsyncTask<Void, Void, ExchangeTraceInfoList> {

    public interface ExchangeTraceCallback {
        void onSuccess(ExchangeTraceInfoList itemList, int loadMode);

        void onFailure(String message);
    }

    private AutoCancelController taskManager;
    private Context context;
    private int pageSize;
    private int page;
    private int loadMode;
    private boolean showLoading;
    private ExchangeTraceCallback callback;
    private Dialog dialog;
    private Exception error;

    public ExchangeTraceTask(AutoCancelController taskManager, Context context, int exchangeType, int pageSize, int page, int loadMode,
                             boolean showLoading, ExchangeTraceCallback callback) {
        super(taskManager);
        if (taskManager != null) {
            this.taskManager = taskManager;
            taskManager.addTask(this);
        }
        this.context = context;
        this.pageSize = pageSize;
        this.page = page;
        this.loadMode = loadMode;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading) {
            dialog = DialogFactory.showLoadingDialog(context, null, true, false);
            dialog.show();
        }
    }

    @Override
    protected ExchangeTraceInfoList doInBackground(Void... params) {
        try {
            ExchangeTicketRecordList records = new FlowPayApi().getExchangeTicketRecords(String.valueOf(page), String.valueOf(pageSize));
            ExchangeTraceInfoList list = new ExchangeTraceInfoList();
            list.setmExchangeTraceInfo(records.getTicketExchangeList());
            return list;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ExchangeTraceInfoList result) {
        super.onPostExecute(result);
        if (taskManager != null) {
            taskManager.removeTask(this);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result != null) {
            callback.onSuccess(result, loadMode);
        } else {
            callback.onFailure(error == null ? "" : error.getMessage());
        }
    }
}
