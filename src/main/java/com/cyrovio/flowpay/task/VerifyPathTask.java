/*
 * Sends a map of path-verification parameters to the FlowPay API in the background and reports the
 * result to a PathVerifyCallback. The constructor registers with the AutoCancelController, and
 * doInBackground stores any caught exception in error. onPostExecute unregisters the task and
 * turns the exception or the response into onSuccess, or into onError with a message and code. No
 * dialog is involved.
 */
package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.VerifyPathData;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.PathVerifyCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CancellationException;

public class VerifyPathTask extends BaseAsyncTask<Void, Void, VerifyPathData> {
    private AutoCancelController listener;
    private Map<String, String> params;
    private PathVerifyCallback<VerifyPathData> callback;
    private Exception error = null;
    private FlowPayApi api;

    public VerifyPathTask(AutoCancelController listener,
                          Map<String, String> params, PathVerifyCallback<VerifyPathData> callback) {
        super(listener);

        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }

        this.params = params;
        this.callback = callback;
    }

    @Override
    protected VerifyPathData doInBackground(Void... params) {
        api = new FlowPayApi();
        VerifyPathData verifyPathData = null;
        try {
            verifyPathData = api.verifyPath(this.params);
        } catch (CancellationException e) {
            error = e;
            e.printStackTrace();
        } catch (FPAPIException e) {
            error = e;
            e.printStackTrace();
        } catch (IOException e) {
            error = e;
            e.printStackTrace();
        }
        return verifyPathData;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing listener after removal means a later onPostExecute skips removeTask.
        if (listener != null) {
            listener.removeTask(this);
            listener = null;
        }
    }

    @Override
    protected void onPostExecute(VerifyPathData result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.removeTask(this);
        }
        // A null result with no recorded exception invokes no callback.
        if (callback != null) {
            if (error != null) {
                // Only FPAPIException supplies a server error code; cancellation and I/O errors
                // are reported with -1.
                if (error instanceof FPAPIException) {
                    callback.onError(error.getMessage(), ((FPAPIException) error).getErrorCode());
                } else {
                    callback.onError(error.getMessage(), -1);
                }
            } else if (result != null) {
                if (result.result == 0) {
                    callback.onSuccess(result);
                } else {
                    // A non-zero result code also goes to onError, with the response message and
                    // code -1.
                    callback.onError(result.msg, -1);
                }
            }
        }
    }
}
