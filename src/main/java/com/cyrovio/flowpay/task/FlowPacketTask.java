package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.DirectFlowPacket;
import com.cyrovio.flowpay.api.data.DirectFlowPacketList;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.List;

/**
 * 已开通的定向流量包列表；失败时回调 null
 */
public class FlowPacketTask extends BaseAsyncTask<Void, Void, DirectFlowPacketList> {

    public interface FlowPacketCallback {
        void onResult(List<DirectFlowPacket> packets);
    }

    private AutoCancelController taskManager;
    private Context context;
    private boolean showProgress;
    private int page;
    private int pageSize;
    private int status;
    private FlowPacketCallback callback;
    private Dialog dialog;
    private Exception error;

    public FlowPacketTask(AutoCancelController taskManager, Context context, boolean showProgress, int page, int pageSize, int status,
                          FlowPacketCallback callback) {
        super(taskManager);
        if (taskManager != null) {
            this.taskManager = taskManager;
            taskManager.addTask(this);
        }
        this.context = context;
        this.showProgress = showProgress;
        this.page = page;
        this.pageSize = pageSize;
        this.status = status;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            dialog = DialogFactory.showLoadingDialog(context, null, true, false);
            dialog.show();
        }
    }

    @Override
    protected DirectFlowPacketList doInBackground(Void... params) {
        try {
            return new FlowPayApi().getDirectFlowPackets(page, pageSize, status);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(DirectFlowPacketList result) {
        super.onPostExecute(result);
        if (taskManager != null) {
            taskManager.removeTask(this);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (error != null) {
            ToastUtils.showShort(context, error.getMessage());
        }
        callback.onResult(result == null ? null : result.getDirectFlowPacketList());
    }
}
