package com.cyrovio.flowpay.api;

import android.content.Context;

import com.cn21.android.Account;
import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Tianyi (e189) account sign-in by password, and the password reset with an SMS code.
 */
public class PasswordApi extends BaseApi {

	private final String openUrl = AppApplication.instance.getString(R.string.open_url);

	public Account login(String userName, String password, Context context) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", userName);
		params.put("password", password);
		FlowPayUserInfo info = requestAs(params, openUrl, "/oauth/login.do", 0, FlowPayUserInfo.class);
		if (info.result < 0)
			throw new FPAPIException(info.result == -129 ? -129 : -3, info.msg);
		Account account = new Account(context);
		account.copyAccount(info);
		return account;
	}

	public boolean resetPassword(String mobile, String smsCode, String password) throws IOException {
		post(openUrl, "/oauth/resetPassword.do", false, BaseResponse.class, "mobile", mobile, "smsCode", smsCode, "password", password);
		return true;
	}
}
