package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class TaskResponseTask extends BaseAsyncTask {
	private Context context;
	private boolean showProgress;

	/** Exception from call of this asynctask. Could be null. */
	private Exception exception;

	private Dialog progressDialog = null;

	private AutoCancelController callback = null;

	private TaskResponseCallback resultCallback;

	private String itemId;
	private String moduleId;
	private String operation;

	public TaskResponseTask(AutoCancelController cController, Context context,
							TaskResponseCallback callback, String itemId, String moduleId, String operation, boolean showProgress) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}
		this.context = context;
		this.itemId = itemId;
		this.moduleId = moduleId;
		this.operation = operation;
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
		return requestTaskResponse();
	}

	protected BaseResponse requestTaskResponse(Void... params) {
		FlowPayApi fpApi = new FlowPayApi();
		BaseResponse baseResponse = null;

		try {
			final SharedPreferences share = PrefsHelper.getPrefs(context);
			int auction = share.getInt(AppConstants.auctionCollectDot, 0);

			if (auction == 0) {
				SharedPreferences.Editor editor = share.edit();
				editor.putInt(AppConstants.auctionCollectDot, 1);
				editor.commit();
			}

			baseResponse = fpApi.submitAccountCheck(operation, moduleId, itemId);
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
		return baseResponse;
	}

	protected void onPostExecute(Object result) {
		deliverTaskResponse((BaseResponse) result);
	}

	protected void deliverTaskResponse(BaseResponse baseResponse) {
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
				resultCallback.onError(exception.getMessage());
			} else if (baseResponse != null) {
				if (baseResponse.result == 0) {
					resultCallback.onSuccess(baseResponse);
				} else {
					resultCallback.onError(baseResponse.msg);
				}
			}
		}
		super.onPostExecute(baseResponse);
	}

	public interface TaskResponseCallback {
		public void onSuccess(BaseResponse result);

		public void onError(String message);
	}
}
