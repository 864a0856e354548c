/*
 * Fetches the detail picture list for one app id through FlowPayApi and hands it to a Callback.
 * The constructor registers the task with the optional AutoCancelController. onPreExecute can show
 * a loading dialog, and dismissing that dialog cancels the task. doInBackground delegates to
 * requestPicList, which records any failure in the exception field instead of throwing.
 * onPostExecute delegates to deliverResult, which unregisters the task, closes the dialog and
 * picks onSuccess or onError.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AppDetailPicList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class AppDetailPicTask extends BaseAsyncTask<Void, Void, AppDetailPicList> {
	/**
	 * Null when the constructor got no controller, so every use of it is null-checked.
	 */
	private AutoCancelController taskManager;
	
	private Context mContext;
	
	private Callback callback;
	private boolean showProgress = false;
	private Dialog dialog = null;
	/**
	 * Written by requestPicList and read by deliverResult; when it is set, an error is reported
	 * whatever the result holds.
	 */
	private Exception exception;
	
	private String appId;
	/**
	 * Sent as the second argument to getAppDetailPics; nothing shown here assigns it, so it stays
	 * null.
	 */
	private String extra = null;
	
	public AppDetailPicTask(AutoCancelController taskManager, Context context, String appId, Callback callback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			this.taskManager.addTask(this);
		}
		this.mContext = context;
		this.callback = callback;
		this.appId = appId;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if (showProgress) {
			dialog = DialogFactory.showLoadingDialog(mContext, null, true, false);
			// Dismissing the dialog, whether by the user or by code, cancels the task.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
			dialog.show();
		}
	}

	@Override
	protected AppDetailPicList doInBackground(Void... params) {
		return requestPicList(params);
	}

	protected AppDetailPicList requestPicList(Void... params) {
		FlowPayApi api = new FlowPayApi();
		AppDetailPicList result = null;
		
		try {
			// Any of the three caught exceptions leaves result null and stores the exception for
			// deliverResult.
			result = api.getAppDetailPics(appId, extra);
		} catch (CancellationException e) {
			e.printStackTrace();
		    exception = e;
		} catch (FPAPIException ae) {
			ae.printStackTrace();
			exception = ae;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			exception = ioe;
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(AppDetailPicList result) {
		deliverResult(result);
	}

	protected void deliverResult(AppDetailPicList result) {
		if (taskManager != null){
			taskManager.removeTask(this);
		}
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		if (callback == null) {
			return;
		}
		// An exception and an empty result both reach onError with a null message, so the message
		// alone cannot tell them apart.
		if (exception != null) {
			callback.onError(null);
		} else if(null != result) {
			callback.onSuccess(result);
		} else {
			callback.onError(null);
		}
		// Not reached when callback is null, because of the early return above.
		super.onPostExecute(result);
	}
	
	public interface Callback {
		public void onSuccess(AppDetailPicList result);
		public void onError(String errMsg);
	}
}
