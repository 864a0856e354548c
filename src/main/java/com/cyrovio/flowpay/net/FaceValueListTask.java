package com.cyrovio.flowpay.net;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketFaceValueList;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 购买流量券/牛币：某运营商、地区的面值列表
 */
public class FaceValueListTask extends ControlledTask<BuyTicketFaceValueList> {

	public interface Callback {
		void onSuccess(BuyTicketFaceValueList result);

		void onFailure(String msg);
	}

	private final Context context;
	private final int type;
	private final String providerCode;
	private final String areaCode;
	private final boolean showProgress;
	private Dialog progressDialog;
	private final Callback callback;

	public FaceValueListTask(AutoCancelController controller, Context context, int type, String providerCode, String areaCode, boolean showProgress, Callback callback) {
		super(controller);
		this.context = context;
		this.type = type;
		this.providerCode = providerCode;
		this.areaCode = areaCode;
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
	protected BuyTicketFaceValueList runInBackground() throws IOException {
		return new FlowPayApi().getBuyTicketFaceValues(type, providerCode, areaCode);
	}

	@Override
	protected void onFinished(BuyTicketFaceValueList result, Exception error) {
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
