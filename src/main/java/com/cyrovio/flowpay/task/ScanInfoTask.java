/*
 * Fetches the scan-info list for one code in the background and routes the result to one of four
 * ScanCallback methods. The constructor records the code and registers with the
 * AutoCancelController, and onPreExecute may show a progress dialog. doInBackground calls the API
 * and keeps any exception in error. onPostExecute unregisters the task, dismisses the dialog and
 * chooses the callback from the error and the result code.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ScanInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class ScanInfoTask extends BaseAsyncTask<Void, Void, ScanInfoList> {
    /**
     * onError means an exception was caught, onFailure means no exception but no usable list, and
     * onCancel is fired from cancel().
     */
    public interface ScanCallback {
        void onSuccess(ScanInfoList scanInfoList);
        void onError();
        void onFailure();
        void onCancel();
    }

    private AutoCancelController manager;
    private FlowPayApi api = null;
    private String code;
    private ScanCallback callback;
    private Exception error = null;
    private Dialog progressDialog = null;
    private Context context;
    private boolean showProgress = false;

    public ScanInfoTask(AutoCancelController manager, Context context, String code,
                        ScanCallback callback, boolean showProgress) {
        super(manager);

        if (manager != null) {
            this.manager = manager;
            this.manager.addTask(this);
        }

        this.context = context;
        this.code = code;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (showProgress) {
            // The dialog reference is kept so onPostExecute can dismiss it and clear the field.
            progressDialog = DialogFactory.showLoadingDialog(context, null, true, true);
            progressDialog.show();
        }
    }

    @Override
    protected ScanInfoList doInBackground(Void... params) {
        api = new FlowPayApi();
        ScanInfoList scanInfoList = null;
        try {
            // Each caught exception is logged and stored, and the list stays null.
            scanInfoList = api.getScanInfoList(code);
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
        return scanInfoList;
    }

    @Override
    public void cancel() {
        // The callback is told before the base class cancels the task.
        if (callback != null) {
            callback.onCancel();
        }
        super.cancel();
    }

    @Override
    protected void onPostExecute(ScanInfoList result) {
        super.onPostExecute(result);

        if (manager != null) {
            manager.removeTask(this);
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (callback != null) {
            // A caught exception takes precedence over any result. Success needs a non-null list
            // whose result code is exactly 0, so a code of 1 or -1, or a null list, goes to
            // onFailure.
            if (error != null) {
                callback.onError();
            } else if (result != null && result.result == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFailure();
            }
        }
    }
}
