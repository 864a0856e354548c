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
import com.cyrovio.flowpay.redpackage.bean.SendRedPkgResultBean;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgSendTask extends BaseAsyncTask {

	private String mobile = null;
	private String userId = null;
	private String pkgType = null;
	private String message = null;
	private String pkgId = null;
	private Context context = null;

	private Exception exception = null;
	private Dialog progressDialog = null;
	private AutoCancelController taskCallback = null;
	private ErrorCodeCallback<SendRedPkgResultBean> resultCallback = null;
	
	public RedPkgSendTask(Context ctx, AutoCancelController task, String mobile, String userId, String pkgType, String message, String pkgId, 
			ErrorCodeCallback<SendRedPkgResultBean> callback) {
		super(task);
		if (task != null) {
			this.taskCallback = task;
			this.taskCallback.addTask(this);
		}
		this.context = ctx;
		this.mobile = mobile;
		this.userId = userId;
		this.pkgType = pkgType;
		this.message = message;
		this.pkgId = pkgId;
		this.resultCallback = callback;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return sendInBackground();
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
	public void cancel() {
		if (taskCallback != null) {
			taskCallback.removeTask(this);
		}
		super.cancel();
	}
	
	protected SendRedPkgResultBean sendInBackground(Void... params) {
		FlowPayApi api = new FlowPayApi();
		SendRedPkgResultBean reponse = null;
		try {
			reponse = api.sendRedPkg(mobile, userId, pkgType, message, pkgId);
		} catch (CancellationException ce) {
			ce.printStackTrace();
			exception = ce;
		} catch (FPAPIException fpe) {
			fpe.printStackTrace();
			exception = fpe;
		} catch (IOException ie) {
			ie.printStackTrace();
			exception = ie;
		} 
		return reponse;
	}
	
	@Override
	protected void onPostExecute(Object object) {
		deliverSendResult((SendRedPkgResultBean)object);
	}

	protected void deliverSendResult(SendRedPkgResultBean sendResult) {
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
				if (sendResult != null && sendResult.result == 0) {
					resultCallback.onSuccess(sendResult);
				}else {
					resultCallback.onError(null,-10000);
				}
			}
		}
		super.onPostExecute(sendResult);
	}

}
