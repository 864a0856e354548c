package com.cyrovio.flowpay.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.Encryptor;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.UserInfo;
import com.cyrovio.flowpay.config.AccountConfig;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;

import cn.com.chinatelecom.account.lib.api.AuthApi;
import cn.com.chinatelecom.account.lib.apk.MsgBroadcastReciver;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.PreGetMobileResModel;

/**
 * 天翼账号本机号码登录：取号换取 accessToken，登录流量宝并保存账号；
 * 结果以 "TelecomAccount" 广播(type 为 ACTION_VALIDATION 或 Validation_Failure)通知接收者，成功后回调重新登录。
 */
public class TelecomLoginTask extends BaseAsyncTask<Void, Void, FlowPayUserInfo> {

	public static final String ACTION = "TelecomAccount";

	private AutoCancelController controller;
	private final Context context;
	private final MsgBroadcastReciver receiver;
	private final ReloginManager.ReloginCallback callback;

	public TelecomLoginTask(AutoCancelController controller, Context context, MsgBroadcastReciver receiver,
			ReloginManager.ReloginCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.context = context;
		this.receiver = receiver;
		this.callback = callback;
	}

	@Override
	protected FlowPayUserInfo doInBackground(Void... params) {
		try {
			String secret = new Encryptor(AppApplication.instance).encrypt(AccountConfig.APP_SECRET.getBytes(),
					DeviceInfoUtil.getDeviceKey(context).getBytes());
			PreGetMobileResModel pre = AuthApi.preGetMobile(context, AccountConfig.APP_ID, secret,
					String.valueOf(System.currentTimeMillis()), "", false, null);
			if (pre == null || pre.result != 0 || TextUtils.isEmpty(pre.accessCode)) {
				return null;
			}
			AuthResultBean auth = AuthApi.requestAuthResult(context, AccountConfig.APP_ID, secret, pre.accessCode, true, null);
			if (auth == null || auth.result != 0 || TextUtils.isEmpty(auth.accessToken)) {
				return null;
			}
			UserInfo user = new AccountApi().getUserInfo(auth.accessToken);
			Account account = new Account(context);
			account.userId = user.userId;
			account.userName = user.userName;
			account.accessToken = auth.accessToken;
			AppApplication.account = account;
			FlowPayUserInfo info = new ApiClient().getUserInfo();
			return info.result == 0 ? info : null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(FlowPayUserInfo result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		Intent intent = new Intent(ACTION);
		if (result != null) {
			AppCommonUtils.saveLoginInfo(controller, result, context);
			try {
				PrefsHelper.saveObject(result);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			intent.putExtra("type", MsgBroadcastReciver.ACTION_VALIDATION);
		} else {
			if (AppApplication.account != null && TextUtils.isEmpty(AppApplication.account.flpToken)) {
				AppApplication.account.delete(PrefsManager.getInstance(context));
				AppApplication.account = null;
			}
			intent.putExtra("type", MsgBroadcastReciver.Validation_Failure);
		}
		context.sendBroadcast(intent);
		if (result != null && callback != null) {
			callback.onRelogin();
		}
	}
}
