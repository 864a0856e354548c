package com.cyrovio.flowpay.redpkg.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.bean.BatGrantRedResult;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * Sends general red packets: this many coins to each number of the JSON list, with a voice code where one was asked for. The
 * answer, with its result code, goes to onResult; a failed call to onError.
 */
public class GrantRedPkgTask extends ControlledTask<BatGrantRedResult> {

	public interface SendResultCallback {
		void onResult(Object o);

		void onError();
	}

	private final Context context;
	private final String coin;
	private final String bless;
	private final String mobiles;
	private final String voiceCode;
	private final SendResultCallback callback;
	private Dialog progressDialog;

	public GrantRedPkgTask(AutoCancelController controller, Context context, String userId, String token, String coin, String bless,
			String mobiles, String voiceCode, SendResultCallback callback) {
		super(controller);
		this.context = context;
		this.coin = coin;
		this.bless = bless;
		this.mobiles = mobiles;
		this.voiceCode = voiceCode;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogFactory.showLoadingDialog(context, null, false, false);
		progressDialog.show();
	}

	@Override
	protected BatGrantRedResult runInBackground() throws IOException {
		return new ContactsApi().batGrantRed(coin, bless, mobiles, voiceCode);
	}

	@Override
	protected void onFinished(BatGrantRedResult result, Exception error) {
		if (error != null) {
			error.printStackTrace();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result == null) {
			callback.onError();
		} else {
			callback.onResult(result);
		}
	}
}
