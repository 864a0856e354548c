/*
 * Loads one page of the exchange flow-coin list for an account and passes it to a Callback
 * together with the caller's requestTag. The constructor registers the task with the optional
 * controller. onPreExecute may show a loading dialog, and dismissing it cancels the task.
 * requestCoinList makes the API call and captures failures in the exception field. deliverResult
 * unregisters the task, closes the dialog and routes to onSuccess or onError, based on the
 * exception and the list's result code.
 */
package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ExchangeFlowCoinList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class ExchangeFlowCoinListTask extends BaseAsyncTask<Void, Void, ExchangeFlowCoinList> {
	private AutoCancelController taskManager;
	
	private Context mContext;
	private String accountId;
	private int pageIndex;
	private int pageSize;
	/**
	 * Never sent to the server; it is only echoed back in onSuccess so a caller can match a
	 * response to the request that produced it.
	 */
	private int requestTag;
	private boolean showProgress;
	private Dialog dialog;
	
	private Callback callback;
	private Exception exception;
	
	public ExchangeFlowCoinListTask(AutoCancelController taskManager, Context context, String accountId, int nextPage, int pageSize, int requestTag, boolean showProgress, Callback callback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			this.taskManager.addTask(this);
		}
		this.mContext = context;
		this.accountId = accountId;
		// The constructor's nextPage becomes the page index passed to the API.
		this.pageIndex = nextPage;
		this.pageSize = pageSize;
		this.requestTag = requestTag;
		this.showProgress = showProgress;
		this.callback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress == true) {
			dialog = DialogFactory.showLoadingDialog(mContext, null, true, false);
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
	public void cancel() {
		super.cancel();
		if (taskManager != null) {
			taskManager.removeTask(this);
			taskManager = null;
		}
	}

	@Override
	protected ExchangeFlowCoinList doInBackground(Void... params) {
		return requestCoinList(params);
	}

	protected ExchangeFlowCoinList requestCoinList(Void... params) {
		FlowPayApi api = new FlowPayApi();
		ExchangeFlowCoinList result = null;
		
		try {
			// accountId, pageIndex and pageSize go to the API as given, with no range checks here.
			result = api.getExchangeFlowCoinList(accountId, pageIndex, pageSize);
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
	protected void onPostExecute(ExchangeFlowCoinList coinList) {
		deliverResult(coinList);
	}

	protected void deliverResult(ExchangeFlowCoinList coinList) {
		
		if (taskManager != null){
			taskManager.removeTask(this);
		}
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		if (callback != null) {
			if (exception != null) {
				// A thrown exception reports its own message, which may be null.
				callback.onError(exception.getMessage());
			} else if(null != coinList) {
				// A parsed list counts as success only when its result code is 0; for example,
				// result 1 reports the list's msg instead. With no exception and no list, neither
				// callback method runs.
				if(coinList.result == 0)
					callback.onSuccess(coinList, requestTag);
				else
					callback.onError(coinList.msg);
			}
		}
		super.onPostExecute(coinList);
	}
	
	public interface Callback {
		public void onSuccess(ExchangeFlowCoinList coinList, int requestTag);
		public void onError(String errMsg);
	}
}
