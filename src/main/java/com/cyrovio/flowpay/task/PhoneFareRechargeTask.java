package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class PhoneFareRechargeTask extends BaseAsyncTask {
	private Context context;
	private boolean showProgress;

	/** Exception from call of this asynctask. Could be null. */
	private Exception exception;

	private Dialog progressDialog = null;

	private AutoCancelController callback = null;

	private PhoneFareRechargeCallback resultCallback;

	private int faceValue;
	private int requestId;
	private int phoneNumber;

	public PhoneFareRechargeTask(AutoCancelController cController,
								 Context context, int faceValue, int phoneNumber, int requestId,
								 boolean showProgress, PhoneFareRechargeCallback callback) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}
		this.context = context;
		this.faceValue = faceValue;
		this.phoneNumber = phoneNumber;
		this.requestId = requestId;
		this.showProgress = showProgress;
		resultCallback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							cancel();
						}

					});
			progressDialog.show();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		if (this.callback != null) {
			this.callback.removeTask(this);
			callback = null;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestRecharge();
	}

	protected PhoneFareRechargeBean requestRecharge(Void... params) {
		FlowPayApi fpApi = new FlowPayApi();
		PhoneFareRechargeBean result = null;

		try {
			result = fpApi.getPhoneFareRechargeBean("" + faceValue, "" + phoneNumber);
		} catch (CancellationException e) {
			e.printStackTrace();
			exception = e;
		} catch (FPAPIException e) {
			e.printStackTrace();
			exception = e;
		} catch (IOException e) {
			e.printStackTrace();
			exception = e;
		}
		return result;
	}

	protected void onPostExecute(Object result) {
		deliverRecharge((PhoneFareRechargeBean) result);
	}

	protected void deliverRecharge(PhoneFareRechargeBean result) {
		if (this.callback != null) {
			this.callback.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (resultCallback != null) {
			if (exception != null) {
				resultCallback.onError(exception.getMessage());
			} else if (result != null) {
				if (result.result == 0) {
					resultCallback.onSuccess(result, requestId);
				} else {
					resultCallback.onError(result.msg);
				}
			}
		}
		super.onPostExecute(result);
	}

	public interface PhoneFareRechargeCallback {
		void onSuccess(PhoneFareRechargeBean phoneFareRechargeBean, int requestId);

		void onError(String result);
	}
}
