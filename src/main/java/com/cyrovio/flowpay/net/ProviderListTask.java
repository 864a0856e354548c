package com.cyrovio.flowpay.net;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketProviderBean;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;

/**
 * 购买流量券：可选的运营商
 */
public class ProviderListTask extends BaseAsyncTask<Void, Void, BuyTicketProviderBean> {

	public interface Callback {
		void onSuccess(BuyTicketProviderBean result);

		void onFailure(String msg);
	}

	private AutoCancelController controller;
	private final Context context;
	private final boolean showProgress;
	private Dialog progressDialog;
	private final Callback callback;
	private Exception error;

	public ProviderListTask(AutoCancelController controller, Context context, boolean showProgress, Callback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.context = context;
		this.showProgress = showProgress;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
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
	protected BuyTicketProviderBean doInBackground(Void... params) {
		try {
			return new FlowPayApi().getBuyTicketProviders();
		} catch (IOException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuyTicketProviderBean result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (callback != null) {
			if (result != null) {
				callback.onSuccess(result);
			} else {
				callback.onFailure(error != null ? error.getMessage() : "");
			}
		}
	}
}
