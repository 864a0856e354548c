package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class VerifyTask extends BaseAsyncTask
{
	private VerifyCallback callback;
	private String token;
	private String account;
	private AutoCancelController listener;
	private Context context;
	private Dialog progressDialog = null;
	private Exception error;
	
	public interface VerifyCallback {
		void onVerified();
		void onVerifyFailed(String message);
	}
	
	public VerifyTask(AutoCancelController listener, Context context, String account, String token, VerifyCallback callback) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.context = context;
		this.account = account;
		this.token = token;
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return requestVerify();
	}
	
	protected BaseResponse requestVerify(Void... params) {
		FlowPayApi api = new FlowPayApi();
		BaseResponse response = null;
		try {
			response = api.bindPhoneNumber(account, token);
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
		return response;
	}
	
	@Override
	protected void onPreExecute() {
		AppCommonUtils.hideKeyboard(context);
		progressDialog = DialogFactory.showLoadingDialog(context, null, true, true);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					VerifyTask.this.listener.removeTask(VerifyTask.this);
				}
				cancel();
			}
		});
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		onVerifyResult((BaseResponse) result);
	}
	
	protected void onVerifyResult(BaseResponse response) {
		if (listener != null) {
			this.listener.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (callback != null) {
			if (error != null) {
				callback.onVerifyFailed(error.getMessage());
			} else if (response != null && response.result == 0) {
				callback.onVerified();
			} else {
				if (response != null && !TextUtils.isEmpty(response.msg)) {
					callback.onVerifyFailed(response.msg);
					return;
				}
				callback.onVerifyFailed("验证失败！");
			}
		}
		super.onPostExecute(response);
	}

}
