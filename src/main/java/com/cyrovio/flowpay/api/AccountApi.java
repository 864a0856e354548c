package com.cyrovio.flowpay.api;

import android.content.Context;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.UserInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.io.IOException;

import cn.com.chinatelecom.account.lib.model.SwitchStatusResModel;

/**
 * The Tianyi (e189) open-platform account calls: user info, nickname and gender, SMS codes, QR login and the
 * device-lock switch; and the FlowPay account sync after a login.
 */
public class AccountApi extends BaseApi {

	private final String openUrl = AppApplication.instance.getString(R.string.open_url);

	public UserInfo getUserInfo(String accessToken) throws IOException {
		return post(openUrl, "/user/getUserInfo.do", false, UserInfo.class, "accessToken", accessToken);
	}

	public UserInfo getUserInfo() throws IOException {
		checkLogin();
		return getUserInfo(AppApplication.account.accessToken);
	}

	public boolean updateNickname(String nickName) throws IOException {
		checkLogin();
		post(openUrl, "/user/updateUserInfo.do", false, BaseResponse.class, "accessToken", AppApplication.account.accessToken, "nickName", nickName);
		return true;
	}

	public boolean updateGender(String gender) throws IOException {
		checkLogin();
		post(openUrl, "/user/updateUserInfo.do", false, BaseResponse.class, "accessToken", AppApplication.account.accessToken, "gender",
				AppCommonUtils.mapCarrierName(gender));
		return true;
	}

	public boolean sendVerifyCode(String mobile, int codeType) throws IOException {
		post(openUrl, "/user/sendVerifyCode.do", false, BaseResponse.class, "mobile", mobile, "codeType", String.valueOf(codeType));
		return true;
	}

	public BaseResponse qrLogin(String qrCode) throws IOException {
		checkLogin();
		return post(openUrl, "/user/qrLogin.do", false, BaseResponse.class, "accessToken", AppApplication.account.accessToken, "qrCode", qrCode);
	}

	public SwitchStatusResModel getSwitchStatus(Context context, String accessToken) throws IOException {
		return post(openUrl, "/user/getSwitchStatus.do", false, SwitchStatusResModel.class, "accessToken", accessToken);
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
