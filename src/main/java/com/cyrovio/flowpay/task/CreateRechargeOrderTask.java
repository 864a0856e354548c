/*
 * Creates a recharge order through FlowPayApi on a background thread behind a loading dialog and
 * hands the outcome to a RechargeCallback. The mode field picks the request: 0 sends the package
 * code, and 1 sends the amount plus province and area. Closing the dialog cancels the task.
 * onPostExecute both unregisters from the AutoCancelController and dismisses the dialog, so the
 * order of those two steps matters.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class CreateRechargeOrderTask extends BaseAsyncTask<Void, Void, RechargeOrder> {
    private Context context;

    private int rechargeType;
    private int mode;
    private String account;//充值号码
    private String rechargeCode;//套餐的code
    private String rechargeValue;//充值额度

    private String province;
    private String area;

    private RechargeCallback callback;

    private Exception error;
    private Dialog progressDialog;
    private AutoCancelController listener;

    public CreateRechargeOrderTask(AutoCancelController listener, Context context,
                         int rechargeType, int mode, String account, String rechargeCode, String rechargeValue,
                         String province, String area,
                         RechargeCallback callback) {
        super(listener);

        if (listener != null) {
            this.listener = listener;
            this.listener.addTask(this);
        }
        this.context = context;
        this.rechargeType = rechargeType;
        this.mode = mode;
        this.account = account;
        this.rechargeCode = rechargeCode;
        this.rechargeValue = rechargeValue;
        this.province = province;
        this.area = area;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
        // Dismissing the dialog, whether the user does it or onPostExecute does, calls cancel(),
        // which runs super.cancel() and unregisters from the controller if the task is still
        // registered.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CreateRechargeOrderTask.this.cancel();
            }
        });
        progressDialog.show();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (listener != null) {
            listener.removeTask(this);
            listener = null;
        }
    }

    @Override
    protected RechargeOrder doInBackground(Void... voids) {
        FlowPayApi api = new FlowPayApi();
        RechargeOrder order = null;
        try {
            // Only the detailed request uses the mapped area; area "全国" is sent as "中国", and any
            // other value is sent unchanged.
            String area1 = "全国".equals(area) ? "中国" : area;

            // A mode other than 0 or 1 makes no request, so order and error both stay null and
            // onPostExecute calls no callback.
            if (mode == 0) {
                order = api.createRechargeOrder(account, rechargeType, rechargeCode);
            } else if (mode == 1) {
                order = api.createRechargeOrderDetailed(account, rechargeValue, rechargeType, province, area1);
            }
        } catch (CancellationException e) {
            error = e;
        } catch (FPAPIException e) {
            error = e;
        } catch (IOException e) {
            error = e;
        }

        return order;
    }

    @Override
    protected void onPostExecute(RechargeOrder order) {
        super.onPostExecute(order);

        // The listener is cleared before the dialog is dismissed, so the cancel() fired by the
        // dismiss listener finds it null and does not call removeTask a second time.
        if (listener != null) {
            listener.removeTask(this);
            listener = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (error != null) {
            if (callback != null) {
                callback.onRechargeFailed(error.getMessage());
            }
        } else {
            // A result of 0 counts as success, but onRechargeSuccess is called only for
            // rechargeType 1, 2 or 4; any other type gets no callback.
            if (order != null && order.result == 0) {
                if (rechargeType == 1 || rechargeType == 2 || rechargeType == 4) {
                    if (callback != null) {
                        callback.onRechargeSuccess(order);
                    }
                }
            } else if (order != null) {
                if (callback != null) {
                    callback.onRechargeFailed(order.msg);
                }
            }
        }
    }

    public interface RechargeCallback {
        public void onRechargeSuccess(RechargeOrder order);

        public void onRechargeFailed(String errorInfo);
    }
}
