package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RechargeOrderTask extends BaseAsyncTask {
	private AutoCancelController listener;
	private Context context;
	private String ticketNo;
	private String ticketSource;
	private String orderUrl;
	private String ticketKey;
	private RechargeOrderCallback callback;
	private Dialog progressDialog;
	private boolean showProgress;
	private Exception error;

	public RechargeOrderTask(AutoCancelController listener, Context context,
			String ticketNo, String ticketSource, String orderUrl,
			String ticketKey, RechargeOrderCallback callback,
			boolean showProgress) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}

		this.context = context;
		this.ticketNo = ticketNo;
		this.ticketSource = ticketSource;
		this.orderUrl = orderUrl;
		this.ticketKey = ticketKey;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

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

		if (listener != null) {
			listener.removeTask(this);
			listener = null;
		}
	}

	protected RechargeOrder requestRechargeOrder(Void... params) {
		final FlowPayApi api = new FlowPayApi();
		RechargeOrder result = null;
		try {
			if (orderUrl != null && orderUrl.contains("jsflowpay://FTicketPay")) {
				result = api.createRechargeOrderExtra(ticketNo, ticketSource,
						ticketKey);
			}
			if (orderUrl != null && orderUrl.contains("jsflowpay://fareAndFlowPay")) {
				result = api.createRechargeOrderBasic(ticketNo, ticketSource);
			}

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
	protected Object doInBackground(Object[] params) {
		return requestRechargeOrder();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverRechargeOrder((RechargeOrder) result);
	}

	protected void deliverRechargeOrder(RechargeOrder result) {
		if (listener != null) {
			listener.removeTask(this);
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (callback != null) {
			if (null != error) {
				if(error instanceof FPAPIException){
					callback.onOrderError(error.getMessage());
				}else{
					callback.onOrderError(context.getResources().getString(R.string.toast_text_outtime_network));
				}
			} else if (result != null) {
				if (result.result == 0) {
					callback.onOrderSuccess(ticketNo, result);
				} else {
					callback.onOrderError(result.msg);
				}
			}
			super.onPostExecute(result);
		}
	}

	public interface RechargeOrderCallback {
		void onOrderSuccess(String ticketNo, RechargeOrder order);
		void onOrderError(String errMsg);
	}
}
