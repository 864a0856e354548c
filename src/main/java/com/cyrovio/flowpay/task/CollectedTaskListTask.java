package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CollectedTaskInfo;
import com.cyrovio.flowpay.api.data.CollectedTaskList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

public class CollectedTaskListTask extends BaseAsyncTask {
	private Context context;
	private boolean showProgress;

	/** Exception from call of this asynctask. Could be null. */
	private Exception exception;

	private Dialog progressDialog = null;

	private AutoCancelController callback = null;

	private CollectedTaskCallback resultCallback;

	private int taskType;
	private int requestId;
	private int pageNo;
	private int pageSize;

	public CollectedTaskListTask(AutoCancelController cController,
			Context context, CollectedTaskCallback resultCallback, int taskType,
			int pageNo, int pageSize, int requestId, boolean showProgress) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}
		this.context = context;
		this.resultCallback = resultCallback;
		this.requestId = requestId;
		this.taskType = taskType;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.showProgress = showProgress;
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
		return fetchCollectedTasks();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverCollectedTasks((CollectedTaskList) result);
	}

	protected CollectedTaskList fetchCollectedTasks(Void... params) {
		FlowPayApi fpApi = new FlowPayApi();
		CollectedTaskList taskList = null;

		try {
			taskList = fpApi.getCollectedTasks(pageNo, pageSize, taskType);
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
		return taskList;
	}

	protected void deliverCollectedTasks(CollectedTaskList result) {
		if (this.callback != null) {
			this.callback.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (resultCallback != null) {
			if (exception != null) {
				if (exception instanceof FPAPIException) {
					FPAPIException fpApiException = (FPAPIException) exception;
					SmsErrorMessages.getErrorMessage(context,
							fpApiException.getErrorCode(),
							exception.getMessage());
				} else {
					ToastUtils.showShort(context, exception.getMessage());
				}
				resultCallback.onError(exception.getMessage(), requestId);
			} else if (result != null && result.result == 0) {
				List<CollectedTaskInfo> recordLists = null;
				if (result.getMyList() != null && result.getMyList().size() > 0) {
					recordLists = result.getMyList();
				}
				resultCallback.onSuccess(recordLists, requestId);
			} else {
				resultCallback.onError("", requestId);
			}
		}
		super.onPostExecute(result);
	}

	public interface CollectedTaskCallback {
		public void onSuccess(List<CollectedTaskInfo> result, int requestId);

		public void onError(String result, int requestId);
	}
}
