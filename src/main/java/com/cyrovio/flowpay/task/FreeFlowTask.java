package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BaseFreeFlowResult;

/**
 * 免流量应用列表
 */
public class FreeFlowTask extends BaseAsyncTask<Void, Void, BaseFreeFlowResult> {

    public interface FreeFlowCallback {
        void onResult(BaseFreeFlowResult result);
    }

    private AutoCancelController taskManager;
    private int type;
    private int pageSize;
    private int page;
    private FreeFlowCallback callback;

    public FreeFlowTask(AutoCancelController taskManager, Context context, int type, int pageSize, int page, FreeFlowCallback callback) {
        super(taskManager);
        if (taskManager != null) {
            this.taskManager = taskManager;
            taskManager.addTask(this);
        }
        this.type = type;
        this.pageSize = pageSize;
        this.page = page;
        this.callback = callback;
    }

    @Override
    protected BaseFreeFlowResult doInBackground(Void... params) {
        try {
            return new FlowPayApi().getFreeFlowList(type, pageSize, page);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BaseFreeFlowResult result) {
        super.onPostExecute(result);
        if (taskManager != null) {
            taskManager.removeTask(this);
        }
        callback.onResult(result);
    }
}
