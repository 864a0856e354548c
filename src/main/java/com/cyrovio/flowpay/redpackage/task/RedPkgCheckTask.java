package com.cyrovio.flowpay.redpackage.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgCheckTask extends BaseAsyncTask {

	private String mobile = null;
	private Context context = null;

	private Exception exception = null;
	private Dialog progressDialog = null;
	private AutoCancelController taskCallback = null;
	private ErrorCodeCallback<Boolean> resultCallback = null;

	public RedPkgCheckTask(Context ctx, AutoCancelController task, String mobile, 
			ErrorCodeCallback<Boolean> callback) {
		super(task);
		if (task != null) {
			this.taskCallback = task;
			this.taskCallback.addTask(this);
		}
		this.context = ctx;
		this.mobile = mobile;
		this.resultCallback = callback;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return checkInBackground();
	}

	protected Boolean checkInBackground(Void... voids) {
		AccountApi api = new AccountApi();
		boolean result = false;
		try {
			result = api.updateNickname(this.mobile);
		} catch (CancellationException ce) {
			exception = ce;
			ce.printStackTrace();
		} catch (FPAPIException fpe) {
			exception = fpe;
			fpe.printStackTrace();
		} catch (IOException ie) {
			exception = ie;
			ie.printStackTrace();
		} 
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogFactory.showLoadingDialog(context, null,
				true, false);
		// dismissing the loading dialog cancels the task
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				cancel();
			}
		});
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Object object) {
		deliverCheckResult((Boolean)object);
	}

	protected void deliverCheckResult(Boolean sendResult) {
		if (taskCallback != null) {
			taskCallback.removeTask(this);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (resultCallback != null) {
			if (exception != null) {
				if (exception instanceof FPAPIException) {
					resultCallback.onError(exception, ((FPAPIException)exception).getErrorCode());
				}else {
					resultCallback.onError(exception, -10000);
				}
			}else {
				if (sendResult) {
					resultCallback.onSuccess(sendResult);
				}else {
					resultCallback.onError(null,-10000);
				}
			}
		}
		super.onPostExecute(sendResult);
	}

}
