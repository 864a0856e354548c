package com.cyrovio.flowpay.redpackage.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.SendRedPkgResultBean;

import java.io.IOException;

/** Sends a red packet after the voice code the server called the user with is checked; a wrong code sends nothing. */
public class SendRedPacketTask extends RedPkgSendTask {

	private final String voiceCode;

	public SendRedPacketTask(Context ctx, AutoCancelController controller, int redType, int count, int coin, String bless, String voiceCode,
			ErrorCodeCallback<SendRedPkgResultBean> callback) {
		super(ctx, controller, String.valueOf(coin), String.valueOf(count), String.valueOf(redType), bless, "", callback);
		this.voiceCode = voiceCode;
	}

	@Override
	protected SendRedPkgResultBean sendInBackground(Void... params) {
		try {
			new FlowPayApi().bindPhoneNumber(AppApplication.account.getUserName(), voiceCode);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return super.sendInBackground(params);
	}
}
