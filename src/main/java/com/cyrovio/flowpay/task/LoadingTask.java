/*
 * Runs one ticket-flag change against the FlowPay API on a background thread, optionally behind a
 * loading dialog, and reports the outcome to a MessageCallback on the UI thread. The constructor
 * registers the task with an AutoCancelController, and onPreExecute shows the dialog.
 * doInBackground calls the API and keeps any exception in a field. onPostExecute then unregisters
 * the task, dismisses the dialog and picks success or failure from that field and the response.
 * The error field is written on the worker thread and read only after it finishes.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class LoadingTask extends BaseAsyncTask<Void, Void, BaseResponse> {
    /**
     * Receives the outcome; success is true only when no exception was caught and the response has
     * a non-negative result.
     */
    public interface MessageCallback {
        void onResult(boolean success, String msg);
    }

    private Context context;
    private MessageCallback callback;
    private boolean showLoading = false;
    private Dialog loadingDialog;
    private Exception error = null;
    private int flag;
    private AutoCancelController listener;
    private int mode;

    public LoadingTask(AutoCancelController listener, Context context, boolean showLoading, int flag, int mode, MessageCallback callback) {
        super(listener);
        // A null controller skips registration and leaves listener null, so every later removeTask
        // call is skipped too.
        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }

        this.showLoading = showLoading;
        this.context = context;
        this.flag = flag;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading) {
            loadingDialog = DialogFactory.showLoadingDialog(context, "加载中…", true, false);
            // Dismissing the dialog, for example by the user, cancels the task.
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            loadingDialog.show();
        }
    }

    @Override
    public void cancel() {
        // Unregisters first so the controller stops tracking a task that is being cancelled.
        if (listener != null) {
            listener.removeTask(this);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.cancel();
    }

    @Override
    protected BaseResponse doInBackground(Void... params) {
        FlowPayApi api = new FlowPayApi();
        BaseResponse response = null;
        try {
            // Only mode 1 sets the flag; any other value, such as 0 or 2, clears it.
            if (mode == 1) {
                response = api.setTicketFlag(flag);
            } else {
                response = api.clearTicketFlag(flag);
            }
        } catch (CancellationException e) {
            error = e;
        } catch (FPAPIException e) {
            error = e;
        } catch (IOException e) {
            error = e;
        }
        return response;
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        super.onPostExecute(response);
        if (listener != null) {
            listener.removeTask(this);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Failure covers a recorded exception, a missing response or a negative result code; a
        // result of 0 or above counts as success.
        if (error != null || response == null || response.result < 0) {
            // On failure the callback runs only when a non-empty server message exists, so a
            // caught exception or null response produces no callback.
            if (callback != null && response != null && !TextUtils.isEmpty(response.msg)) {
                callback.onResult(false, response.msg);
            }
        } else {
            if (callback != null) {
                callback.onResult(true, response.msg);
            }
        }
    }
}
