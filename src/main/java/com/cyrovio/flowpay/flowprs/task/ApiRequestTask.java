/*
 * Sends flow to a phone number, with a message and coin amount, through
 * FlowPayApi.sendFlowToFriend, and shows a loading dialog while the request runs. Exceptions
 * thrown in the background are stored in the error field. onPostExecute turns every outcome into a
 * single onSuccess or onError call on the callback, with an error code. The task registers with
 * the AutoCancelController so the owning screen can cancel it, and unregisters itself when it
 * finishes.
 */
package com.cyrovio.flowpay.flowprs.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class ApiRequestTask extends BaseAsyncTask<Void, Void, BaseResponse> {
    private String phoneNumber;
    private String message;
    private String coin;
    private Context context;
    private AutoCancelController parentController;

    private Dialog progressDialog;

    private ErrorCodeCallback<BaseResponse> callback;
    /**
     * Written by doInBackground and read in onPostExecute; when it is non-null the request threw
     * and the result is null.
     */
    private Exception error;

    public ApiRequestTask(Context context, AutoCancelController parent, String phoneNumber, String coin, String message, ErrorCodeCallback<BaseResponse> callback) {
        super(parent);
        if (parent != null) {
            parentController = parent;
            parentController.addTask(this);
        }

        this.context = context;
        this.phoneNumber = phoneNumber;
        this.coin = coin;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
            progressDialog = DialogFactory.showLoadingDialog(context, null,
                    true, false);
        }
        // Dismissing the dialog cancels the task, so closing the loading indicator abandons the
        // request.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancel();
            }
        });
        progressDialog.show();
    }

    @Override
    protected BaseResponse doInBackground(Void... params) {
        BaseResponse response = null;
        // Only these three exception types are caught; each is recorded rather than rethrown so
        // that onPostExecute can report it.
        try {
            response = new FlowPayApi().sendFlowToFriend(phoneNumber, message, coin);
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
        return response;
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        super.onPostExecute(result);
        if (parentController != null) {
            parentController.removeTask(this);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // An FPAPIException passes on its own error code, and any other exception uses -10000. A
        // response with result 0 is a success. Any other response, or none, fails with -10000 and
        // carries the server's msg when one is present, or the default message otherwise.
        if (callback != null) {
            if (error != null) {
                if (error instanceof FPAPIException) {
                    callback.onError(error, ((FPAPIException) error).getErrorCode());
                } else {
                    callback.onError(error, -10000);
                }
            } else if (result != null && result.result == 0) {
                callback.onSuccess(result);
            } else {
                String msg = "网络大塞车，请晚点试试哦";
                if(result!=null &&!TextUtils.isEmpty(result.msg)){
                    msg = result.msg;
                }
                callback.onError(new Exception(msg), -10000);
            }
        }
    }


}
