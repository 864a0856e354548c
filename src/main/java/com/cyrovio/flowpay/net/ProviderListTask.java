package com.cyrovio.flowpay.net;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketProviderBean;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 购买流量券：可选的运营商
 */
public class ProviderListTask extends ControlledTask<BuyTicketProviderBean> {

	public interface Callback {
		void onSuccess(BuyTicketProviderBean result);

		void onFailure(String msg);
	}

	private final Context context;
	private final boolean showProgress;
	private Dialog progressDialog;
	private final Callback callback;

	public ProviderListTask(AutoCancelController controller, Context context, boolean showProgress, Callback callback) {
		super(controller);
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
	protected BuyTicketProviderBean runInBackground() throws IOException {
		return new FlowPayApi().getBuyTicketProviders();
	}

	@Override
	protected void onFinished(BuyTicketProviderBean result, Exception error) {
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
