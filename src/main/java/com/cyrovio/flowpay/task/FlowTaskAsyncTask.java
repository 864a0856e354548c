package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;

/**
 * 赚流量网页任务：打开页面前向服务器报告任务已开始
 */
public class FlowTaskAsyncTask extends BaseAsyncTask<Void, Void, Object> {

    /** 浏览器任务 */
    private static final int TASK_TYPE_WAP = 5;

    public interface TaskCallback {
        void onDataLoaded(Object data);

        void onLoadFailed();
    }

    private AutoCancelController controller;
    protected Context context;
    private String taskId;
    private TaskCallback callback;
    private Exception error;

    public FlowTaskAsyncTask(AutoCancelController controller, Context context, String taskId, TaskCallback callback) {
        super(controller);
        if (controller != null) {
            this.controller = controller;
            controller.addTask(this);
        }
        this.context = context;
        this.taskId = taskId;
        this.callback = callback;
    }

    protected Object request(FlowPayApi api) throws Exception {
        return api.reportTaskProgress(Integer.parseInt(taskId), TASK_TYPE_WAP, 0, 1);
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return request(new FlowPayApi());
        } catch (Exception e) {
            error = e;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (controller != null) {
            controller.removeTask(this);
        }
        if (callback != null) {
            if (error == null && result != null) {
                callback.onDataLoaded(result);
            } else {
                callback.onLoadFailed();
            }
        }
    }
}
