/*
 * Submits one answer to a guess task through FlowPayApi off the main thread and reports the
 * outcome to a CommitGuessCallback. onPreExecute prepares a loading dialog, and doInBackground
 * makes the call and keeps any caught exception in the error field. onPostExecute then unregisters
 * from the AutoCancelController, dismisses the dialog and picks one callback, with a recorded
 * error outranking the returned value.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CommitGuessTaskInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class CommitGuessTask extends BaseAsyncTask<Void, Void, CommitGuessTaskInfo> {
    private Context context;

    private FlowPayApi api;

    private Exception error;
    private Dialog progressDialog;
    private int taskId,guessId,answerIndex,timeLeft,hintCount,retryCount;
    private CommitGuessCallback callback;
    private boolean silent;
    private AutoCancelController listener;

    /**
     * The task registers with the controller only when one is given; with null it still runs, but
     * nothing tracks it.
     */
    public CommitGuessTask(AutoCancelController listener, Context context,boolean silent,
                           int taskId,int guessId,int answerIndex,int timeLeft,int hintCount,int retryCount,
                           CommitGuessCallback callback) {

        super(listener);
        if(listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }

        this.context = context;
        this.silent = silent;
        this.taskId = taskId;
        this.guessId = guessId;
        this.answerIndex = answerIndex;
        this.timeLeft = timeLeft;
        this.hintCount = hintCount;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is built in both modes, but only non-silent mode calls show() on it here;
        // onPostExecute dismisses it only if it is showing.
        progressDialog = DialogFactory.showLoadingDialog(context, "正在提交答案…", true, true);
        if(!silent){
            progressDialog.show();
        }
    }

    /**
     * Cancelling unregisters the task and clears the reference, so a later onPostExecute skips its
     * own removeTask.
     */
    @Override
    public void cancel() {
        super.cancel();
        if(listener != null) {
            listener.removeTask(this);
            listener = null;
        }
    }

    @Override
    protected CommitGuessTaskInfo doInBackground(Void... voids) {
        api = new FlowPayApi();

        CommitGuessTaskInfo commitResult = null;
        try {

            // Only these three exception types are caught; the caught one is kept in error and
            // commitResult stays null.
            commitResult = api.commitGuessTask(taskId, guessId, answerIndex, timeLeft, hintCount, retryCount);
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

        return commitResult;
    }

    @Override
    protected void onPostExecute(CommitGuessTaskInfo info) {
        super.onPostExecute(info);

        if(listener != null) {
            listener.removeTask(this);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // While the application is paused no callback runs at all, so the caller gets neither a
        // result nor an error, though the dialog has already been dismissed.
        if (AppApplication.instance.isPaused()) {
            return;
        }

        if (callback != null) {
            // A null info with no recorded error goes to onEmpty.
            if (error != null) {
                callback.onCommitError(error.getMessage());
            } else if (info != null) {
                callback.onCommitted(info);
            } else {
                callback.onEmpty();
            }
        }
    }

    public interface CommitGuessCallback {
        void onCommitError(String errorInfo);
        void onCommitted(CommitGuessTaskInfo info);
        void onEmpty();
    }
}
