/*
 * Checks a verification code against a path id through the FlowPay API on a worker thread behind a
 * loading dialog, and reports the result to a PathVerifyCallback together with an error code.
 * onPreExecute shows the dialog. doInBackground calls checkPathVerify and keeps any cancellation,
 * API or I/O exception in the error field. deliverPathVerify turns an error, missing data or a
 * non-zero result into onError, and a zero result into onSuccess. Closing the dialog removes the
 * task from the optional controller and cancels it.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.HasPathVerify;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.PathVerifyCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class HasPathVerifyTask extends BaseAsyncTask<Void, Void, HasPathVerify> {
	
	private Context context;
	private String verifyCode;
	private String pathId;
	AutoCancelController listener;
	private FlowPayApi apiClient;
	/**
	 * This is written by doInBackground and read once it finishes. A non-null value means the
	 * returned data is ignored.
	 */
	private Exception error = null;
	private Dialog progressDialog = null;
	private PathVerifyCallback<HasPathVerify> callback;
	
	public HasPathVerifyTask(AutoCancelController listener,
							 Context context,							
							 String pathId,
							 String verifyCode, 
							 PathVerifyCallback<HasPathVerify> callback) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.verifyCode = verifyCode;
		this.pathId = pathId;
		this.context = context;
		this.callback = callback;		
	}

	@Override
	protected HasPathVerify doInBackground(Void... params) {
		apiClient = new FlowPayApi();
		HasPathVerify data = null;
		try {
			data = apiClient.checkPathVerify(pathId,verifyCode);			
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

		return data;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogFactory.showLoadingDialog(context, null, true,
				true);

		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Removal is done here because cancel() in this class only delegates to the base
				// class.
				if (listener != null) {
					listener.removeTask(HasPathVerifyTask.this);
				}
				cancel();
			}
		});

		progressDialog.show();

		super.onPreExecute();
	}

	@Override
	public void cancel() {
		super.cancel();

	}

	@Override
	protected void onPostExecute(HasPathVerify data) {
		deliverPathVerify(data);
	}

	protected void deliverPathVerify(HasPathVerify data) {
		super.onPostExecute(data);
		if (listener != null) {
			listener.removeTask(this);
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// With a null callback no result is reported, but the controller entry and the dialog are
		// still cleaned up first.
		if (callback == null) {
			return;
		}
		if (error != null) {
			// instanceof also accepts subclasses, so they keep their own error code. Any other
			// exception reports -1.
			if ((error instanceof FPAPIException)) {
				callback.onError(error.getMessage(), ((FPAPIException) error).getErrorCode());
			} else {
				callback.onError(error.getMessage(), -1);
			}
		} else {			
			if (data == null) {
				callback.onError(null, -1);
				return;
			}
			// 数据返回成功
			if (data.result == 0) {

				callback.onSuccess(data);
			} else {
				callback.onError(null, data.result);
			}
		}
	}
	
}
