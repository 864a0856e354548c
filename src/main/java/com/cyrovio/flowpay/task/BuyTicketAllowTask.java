package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketAllowBean;

/**
 * 查询号码能否使用该流量券（归属地、运营商是否相符）
 */
public class BuyTicketAllowTask extends BaseAsyncTask<Void, Void, BuyTicketAllowBean> {

    public interface AllowListener {
        void onAllowResult(BuyTicketAllowBean allowBean);

        void onAllowError(String message);
    }

    private AutoCancelController taskManager;
    private String ticketId;
    private String mobile;
    private AllowListener listener;
    private Exception error;

    public BuyTicketAllowTask(AutoCancelController taskManager, Context context, String ticketId, String mobile, boolean editable,
                              AllowListener listener) {
        super(taskManager);
        if (taskManager != null) {
            this.taskManager = taskManager;
            taskManager.addTask(this);
        }
        this.ticketId = ticketId;
        this.mobile = mobile;
        this.listener = listener;
    }

    @Override
    protected BuyTicketAllowBean doInBackground(Void... params) {
        try {
            return new FlowPayApi().getBuyTicketAllow(ticketId, mobile);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(BuyTicketAllowBean result) {
        super.onPostExecute(result);
        if (taskManager != null) {
            taskManager.removeTask(this);
        }
        if (result != null) {
            listener.onAllowResult(result);
        } else {
            listener.onAllowError(error == null ? "" : error.getMessage());
        }
    }
}
