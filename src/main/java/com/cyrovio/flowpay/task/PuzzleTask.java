package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;

/**
 * 拼图接口的请求：可选的加载框，后台调用接口，结果或错误信息交给回调
 */
public abstract class PuzzleTask<T> extends ControlledTask<T> {

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(String msg);
    }

    private final Context context;
    private final boolean showLoading;
    private final Callback<T> callback;
    private Dialog loading;

    protected PuzzleTask(AutoCancelController controller, Context context, boolean showLoading, Callback<T> callback) {
        super(controller);
        this.context = context;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    protected abstract T request(FlowPayApi api) throws IOException;

    /** 成功时 error 为空 */
    protected void onResult(T result, String error) {
        if (error == null) {
            callback.onSuccess(result);
        } else {
            callback.onError(error);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading) {
            loading = DialogFactory.showLoadingDialog(context, null, true, false);
            loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                }
            });
            loading.show();
        }
    }

    @Override
    protected T runInBackground() throws IOException {
        return request(new FlowPayApi());
    }

    @Override
    protected void onFinished(T result, Exception error) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        if (error != null) {
            onResult(result, error.getMessage() == null ? "" : error.getMessage());
        } else {
            onResult(result, result == null ? "" : null);
        }
    }
}
