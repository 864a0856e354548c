package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.data.TicketExchangeInfo;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class TicketExchangeTask extends BaseAsyncTask<Void, Void, TicketExchangeInfo> {
	private AutoCancelController taskManager;
	
	private Context mContext;
	private boolean showProgress;
	private Dialog dialog;
	
	private String exchangeKey;
	private String exchangeValue;
	private Callback callback;
	private Exception exception;
	
	public TicketExchangeTask(AutoCancelController taskManager, Context context, boolean showProgress, String key, String value, Callback callback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			this.taskManager.addTask(this);
		}
		this.mContext = context;
		this.showProgress = showProgress;
		this.exchangeKey = key;
		this.exchangeValue = value;
		this.callback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress == true) {
			dialog = DialogFactory.showLoadingDialog(mContext, "兑换充值中…", true, false);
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
	protected TicketExchangeInfo doInBackground(Void... params) {
		return requestExchange(params);
	}

	protected TicketExchangeInfo requestExchange(Void... params) {
		FlowPayApi api = new FlowPayApi();
		TicketExchangeInfo result = null;
		
		try {
			result = api.exchangeTicket(exchangeKey, exchangeValue);
		} catch (CancellationException e) {
		    exception = e;
		} catch (FPAPIException ae) {
			exception = ae;
		} catch (IOException ioe) {
			exception = ioe;
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(TicketExchangeInfo ticketExchange) {
		deliverResult(ticketExchange);
	}

	protected void deliverResult(TicketExchangeInfo ticketExchange) {
		super.onPostExecute(ticketExchange);
		if (taskManager != null){
			taskManager.removeTask(this);
			taskManager = null;
		}
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		if (callback != null) {
			if (exception != null) {
				if(exception instanceof FPAPIException){
					FPAPIException fpExpception = (FPAPIException)exception;
					callback.onError(fpExpception.getErrorCode(), fpExpception.getMessage());
				}
				else{
					callback.onError(-10000, exception.getMessage());
				}
			} else {
				if(ticketExchange.result==0)
					callback.onSuccess(ticketExchange);
				else
					callback.onError(-10000, ticketExchange.msg);
			}
		}
	}
	
	public interface Callback {
		public void onSuccess(TicketExchangeInfo ticketExchange);
		
		public void onError(int errCode, String errMsg);
	}
}
