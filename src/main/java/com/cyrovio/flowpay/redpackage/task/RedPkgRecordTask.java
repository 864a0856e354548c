package com.cyrovio.flowpay.redpackage.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.RedPkgRecordList;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgRecordTask extends
		BaseAsyncTask<Void, Integer, RedPkgRecordList> {
	private Exception error = null;
	private Dialog progressDialog;
	private Context context;
	private int pageIndex;
	private int pageSize;
	private String redType, redId;
	private AutoCancelController taskController = null;
	private RecordCallback callback;
	private boolean showProgress;
	private int requestCode;

	public RedPkgRecordTask(AutoCancelController taskController,
							Context context, int requestCode, String redId,
							String redType, int pageIndex, int pageSize, boolean showProgress,
							RecordCallback callback) {
		super(taskController);
		if (taskController != null) {
			this.taskController = taskController;
			this.taskController.addTask(this);
		}
		this.context = context;
		this.requestCode = requestCode;
		this.callback = callback;
		this.redType = redType;
		this.redId = redId;
		this.showProgress = showProgress;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress && progressDialog == null) {
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			progressDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							RedPkgRecordTask.this.cancel();
						}
					});
			progressDialog.show();
		}
	}

	@Override
	public void cancel() {
		if (taskController != null) {
			taskController.removeTask(this);
		}
		super.cancel();
	}

	@Override
	protected RedPkgRecordList doInBackground(Void... params) {
		return requestRecords(params);
	}

	@Override
	protected void onPostExecute(RedPkgRecordList result) {
		deliverRecords(result);
	}

	protected RedPkgRecordList requestRecords(Void... params) {
		FlowPayApi api = new FlowPayApi();
		RedPkgRecordList result = null;
		try {
			result = api.getRedPkgRecords(redId, redType, "" + pageIndex, ""
					+ pageSize);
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

	protected void deliverRecords(RedPkgRecordList result) {
		if (taskController != null) {
			taskController.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (error != null) {
			if (callback != null) {
				callback.onFailure(error.getMessage(), requestCode);
			}
		} else {
			if (callback != null) {
				if (result != null && result.result == 0) {
					callback.onSuccess(result, requestCode, pageSize);
				} else {
					callback.onFailure(context.getResources().getString(R.string.error_msg), requestCode);
				}
			}
		}
		super.onPostExecute(result);
	}

	public interface RecordCallback {
		public void onSuccess(Object result, int requestCode, int pageSize);

		public void onFailure(String errorMsg, int requestCode);
	}
}
