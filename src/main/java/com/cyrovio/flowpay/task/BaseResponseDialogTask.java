/*
 * Sends a JSON string of phone data to the FlowPay user-info update on a worker thread while a
 * loading dialog is shown, then reports the outcome to a callback. onPreExecute opens the dialog.
 * doInBackground makes the call and stores any API or I/O exception in a field instead of throwing
 * it. onPostExecute passes the response on to deliverBaseResponse. Dismissing the dialog cancels
 * the task, and the optional AutoCancelController tracks the task from construction until cancel
 * or completion.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;

public class BaseResponseDialogTask extends BaseAsyncTask<Void, Void, BaseResponse> {

	private FlowPayApi apiClient;
	private String phonesJson;
	private Dialog progressDialog = null;
	private Context context = null;
	/**
	 * This is set on the worker thread and read in deliverBaseResponse. When it is non-null it
	 * takes precedence over the response.
	 */
	private Exception error;
	private BaseResponseDialogCallback callback;

	AutoCancelController listener;

	public interface BaseResponseDialogCallback {
		public void onSuccess(BaseResponse data);

		public void onError(String msg);
	}

	public BaseResponseDialogTask(AutoCancelController listener, Context context, String phonesJson,
			BaseResponseDialogCallback callback) {
		super(listener);
		// A null controller is allowed, and the task then skips every add and remove call.
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.callback = callback;
		this.phonesJson = phonesJson;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (progressDialog == null) {
			progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);

			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
		}

		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	protected BaseResponse doInBackground(Void... params) {
		apiClient = new FlowPayApi();
		BaseResponse response = null;
		try {
			response = apiClient.updateUserInfo(phonesJson);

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
	public void cancel() {
		if (listener != null) {
			listener.removeTask(this);
		}
		super.cancel();
	}

	@Override
	protected void onPostExecute(final BaseResponse response) {
		deliverBaseResponse(response);
	}

	protected void deliverBaseResponse(final BaseResponse response) {
		super.onPostExecute(response);

		if (listener != null) {
			listener.removeTask(this);
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			// Dismissing also fires the listener set in onPreExecute, so cancel() runs here too.
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (error != null) {
			FPAPIException myException;
			// This is an exact class match, so an IOException or any FPAPIException subclass is
			// rewrapped with code -1 and keeps only its message.
			if (error.getClass() == FPAPIException.class) {
				myException = (FPAPIException) error;
			} else {
				myException = new FPAPIException(-1, error.getMessage());
			}
			callback.onError(myException.getMessage());
		} else {

			// With no error, a result of -1 or lower produces no callback at all. A result of 0
			// calls onSuccess.
			if (response.result > -1) {
				callback.onSuccess(response);
			}

		}
	}

}
