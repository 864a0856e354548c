package com.cyrovio.flowpay.api;

import android.content.Context;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.UserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cn.com.chinatelecom.account.lib.model.SwitchStatusResModel;

/**
 * The Tianyi (e189) open-platform account calls: user info, nickname and gender, SMS codes, QR login and the
 * device-lock switch; and the FlowPay account sync after a login.
 */
public class AccountApi extends BaseApi {

	private final String openUrl = AppApplication.instance.getString(R.string.open_url);

	private <T extends BaseResponse> T post(String path, Class<T> type, String... pairs) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		T result = requestAs(params, openUrl, path, 0, type);
		if (result.result < 0)
			throw new FPAPIException(-3, result.msg);
		return result;
	}

	public UserInfo getUserInfo(String accessToken) throws IOException {
		return post("/user/getUserInfo.do", UserInfo.class, "accessToken", accessToken);
	}

	public UserInfo getUserInfo() throws IOException {
		checkLogin();
		return getUserInfo(AppApplication.account.accessToken);
	}

	public boolean updateNickname(String nickName) throws IOException {
		checkLogin();
		post("/user/updateUserInfo.do", BaseResponse.class, "accessToken", AppApplication.account.accessToken, "nickName", nickName);
		return true;
	}

	public boolean updateGender(String gender) throws IOException {
		checkLogin();
		post("/user/updateUserInfo.do", BaseResponse.class, "accessToken", AppApplication.account.accessToken, "gender", gender);
		return true;
	}

	public boolean sendVerifyCode(String mobile, int codeType) throws IOException {
		post("/user/sendVerifyCode.do", BaseResponse.class, "mobile", mobile, "codeType", String.valueOf(codeType));
		return true;
	}

	public BaseResponse qrLogin(String qrCode) throws IOException {
		checkLogin();
		return post("/user/qrLogin.do", BaseResponse.class, "accessToken", AppApplication.account.accessToken, "qrCode", qrCode);
	}

	public SwitchStatusResModel getSwitchStatus(Context context, String accessToken) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessToken", accessToken);
		return requestAs(params, openUrl, "/user/getSwitchStatus.do", 0, SwitchStatusResModel.class);
	}

	/** Sends the signed-in account's Tianyi user to the FlowPay server, in the background. */
	public void syncAccount(Context context) {
		AppApplication.instance.getWorkerPool().execute(new Runnable() {
			@Override
			public void run() {
				try {
					new FlowPayApi().syncAccountInfo();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
