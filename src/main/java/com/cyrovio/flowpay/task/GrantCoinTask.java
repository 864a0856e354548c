package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cn21.android.widget.popup.TipsPopup;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.GrantCoinInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class GrantCoinTask extends BaseAsyncTask
{
	private FlowPayApi apiClient;
	
	private String code;
	private AutoCancelController listener;
	private Context context;
	private Dialog progressDialog;
	private Exception error;
	private GrantCoinCallback callback;

	public interface GrantCoinCallback {
		void onCoinGranted();
	}
	
	public GrantCoinTask(Context context, AutoCancelController listener, GrantCoinCallback callback, String code) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.code = code;
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressDialog == null) {
			progressDialog = DialogFactory.showLoadingDialog(context, null, true, true);
		}
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchGrantCoin();
	}
	
	protected GrantCoinInfo fetchGrantCoin(Void... params) {
		GrantCoinInfo grantInfo = null;
		apiClient = new FlowPayApi();
		try {
			grantInfo = apiClient.grantCoin(code, AppApplication.account.userId, null);
		} catch (CancellationException e) {
			error = e;
			e.printStackTrace();
		} catch (FPAPIException e) {
			error = e;
			e.printStackTrace();
		} catch (IOException e) {
			error = e;
			e.printStackTrace();
		}
		return grantInfo;
	}

	@Override
	protected void onPostExecute(Object result) {
		showGrantResult((GrantCoinInfo) result);
	}

	protected void showGrantResult(GrantCoinInfo result) {
		if (listener != null) {
			this.listener.removeTask(this);
		}
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (error != null) {
			if (!AppCommonUtils.hasNetworkInfo(context)) {
				SmsErrorMessages.getErrorMessage(context, -404, context.getString(R.string.toast_text_check_network));
			} else {
				ToastUtils.showShort(context, "领取流量币失败");
			}
		} else if (result != null) {
			try {
				TipsPopup.show(context, 
						((BaseActivity)context).getWindow().getDecorView(),
						result.msg, 0, 0, new TipsPopup.OnCloseListener() {
							
							@Override
							public void onClose() {
								if (callback != null) {
									callback.onCoinGranted();
								}
							}
						});
			} catch (Exception e) {
				ToastUtils.showShort(AppApplication.instance, result.msg);
			}
		}
		super.onPostExecute(result);
	}

}
