package com.cyrovio.flowpay.redpackage.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.RedPkgIsGrabOutBean;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgIsGrabOutTask extends
		BaseAsyncTask<Void, Integer, RedPkgIsGrabOutBean> {
	private Context context;
	private Dialog progressDialog;
	private Exception error = null;
	private AutoCancelController taskController = null;
	private ErrorCodeCallback<RedPkgIsGrabOutBean> callback;

	public RedPkgIsGrabOutTask(Context context,
			AutoCancelController taskController,
			ErrorCodeCallback<RedPkgIsGrabOutBean> callback) {
		super(taskController);
		if (taskController != null) {
			this.taskController = taskController;
			this.taskController.addTask(this);
		}
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogFactory.showLoadingDialog(context, null, true,
				false);
		progressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						RedPkgIsGrabOutTask.this.cancel();
					}
				});
		progressDialog.show();
	}

	@Override
	public void cancel() {
		if (taskController != null) {
			taskController.removeTask(this);
		}
		super.cancel();
	}

	@Override
	protected RedPkgIsGrabOutBean doInBackground(Void... params) {
		FlowPayApi api = new FlowPayApi();
		RedPkgIsGrabOutBean result = null;
		try {
			result = api.getRedPkgIsGrabOut();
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
		return result;
	}

	@Override
	protected void onPostExecute(RedPkgIsGrabOutBean result) {
		deliverResult(result);
	}

	protected void deliverResult(RedPkgIsGrabOutBean result) {
		if (taskController != null) {
			taskController.removeTask(this);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if (callback != null) {
			if (error != null) {
				if (error instanceof FPAPIException) {
					callback.onError(error,
							((FPAPIException) error).getErrorCode());
				}else{
					callback.onError(error,-10000);
				}
			} else {
				if (result != null && result.result == 0) {
					callback.onSuccess(result);
				} else {
					callback.onError(null,-10000);
				}
			}
		}
		super.onPostExecute(result);
	}

}
