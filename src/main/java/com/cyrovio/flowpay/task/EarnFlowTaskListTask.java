package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.EarnFlowTaskInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class EarnFlowTaskListTask extends BaseAsyncTask {
	private Context context;
	private boolean showProgress;

	/** Exception from call of this asynctask. Could be null. */
	private Exception exception;

	private Dialog progressDialog = null;

	private AutoCancelController callback = null;

	private ErrorCodeCallback<EarnFlowTaskInfoList> resultCallback;

	private String userId;
	private String channel;
	private String phoneNumber;
	private String token;
	private int pageNo;
	private int pageSize;

	public EarnFlowTaskListTask(AutoCancelController cController,
								Context context, String userId, String channel,
								String phoneNumber, String token, int pageSize,
								int pageNo, boolean showProgress,
								ErrorCodeCallback<EarnFlowTaskInfoList> callback) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}
		this.context = context;
		this.showProgress = showProgress;
		this.pageNo = pageNo;
		this.pageSize = pageSize;

		this.userId = userId;
		this.channel = channel;
		this.phoneNumber = phoneNumber;
		this.token = token;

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
		return fetchTaskList();
	}

	protected EarnFlowTaskInfoList fetchTaskList(Void... params) {
		FlowPayApi fpApi = new FlowPayApi();
		EarnFlowTaskInfoList list = null;

		try {
			list = fpApi.getEarnFlowTaskList(phoneNumber, token, pageNo,
					pageSize);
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
		return list;
	}

	protected void onPostExecute(Object result) {
		deliverTaskList((EarnFlowTaskInfoList) result);
	}

	protected void deliverTaskList(EarnFlowTaskInfoList list) {
		if (this.callback != null) {
			this.callback.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (exception != null) {
			if (resultCallback != null) {
				if (exception instanceof FPAPIException) {
					FPAPIException fpApiException = (FPAPIException) exception;
					resultCallback.onError(exception,
							fpApiException.getErrorCode());
				} else {
					resultCallback.onError(exception, -10000);
				}
			}
		} else if (list != null && list.result == 0) {
			if (resultCallback != null) {
				resultCallback.onSuccess(list);
			}
		} else {
			if (resultCallback != null) {
				resultCallback.onError(null, -10000);
			}
		}
		super.onPostExecute(list);
	}

}
