package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

/**
 * 界面发起的后台调用：运行期间登记在界面的 AutoCancelController 里；后台调用抛出的(受检)异常留给 onFinished，
 * 此时结果为 null；未受检的异常照旧抛出
 */
public abstract class ControlledTask<T> extends BaseAsyncTask<Void, Void, T> {

    private AutoCancelController controller;
    private Exception error;

    protected ControlledTask(AutoCancelController controller) {
        super(controller);
        if (controller != null) {
            this.controller = controller;
            controller.addTask(this);
        }
    }

    /** 在后台运行 */
    protected abstract T runInBackground() throws Exception;

    /** 在主线程、任务从 controller 移除后调用；成功时 error 为空 */
    protected abstract void onFinished(T result, Exception error);

    @Override
    protected T doInBackground(Void... params) {
        try {
            return runInBackground();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        if (controller != null) {
            controller.removeTask(this);
        }
        onFinished(result, error);
    }
}
