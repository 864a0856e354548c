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

public class SingleRechargeOrderTask extends BaseAsyncTask {
	private AutoCancelController listener;
	private Context context;
	private String ticketNo;
	private String orderNo;
	private SingleRechargeOrderCallback callback;
	private Dialog progressDialog;
	private boolean showProgress;
	private Exception error;

	public SingleRechargeOrderTask(AutoCancelController listener, Context context,
			String ticketNo, String orderNo, SingleRechargeOrderCallback callback,
			boolean showProgress) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}

		this.context = context;
		this.ticketNo = ticketNo;
		this.orderNo = orderNo;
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

	protected RechargeOrder requestSingleOrder(Void... params) {
		final FlowPayApi api = new FlowPayApi();
		RechargeOrder result = null;
		try {
			result = api.createRechargeOrderSimple(ticketNo, orderNo);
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
		return requestSingleOrder();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverSingleOrder((RechargeOrder) result);
	}

	protected void deliverSingleOrder(RechargeOrder result) {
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

	public interface SingleRechargeOrderCallback {
		void onOrderSuccess(String ticketNo, RechargeOrder order);
		void onOrderError(String errMsg);
	}
}
