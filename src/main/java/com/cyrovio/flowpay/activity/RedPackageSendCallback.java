package com.cyrovio.flowpay.activity;

import android.text.TextUtils;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.SendRedPkgResultBean;
import com.cyrovio.flowpay.redpackage.ui.RedShareActivity;
import com.cyrovio.flowpay.utils.ToastUtils;

/** A red packet sent after the voice code: its share screen opens and the voice code screen closes; a failure is told. */
class RedPackageSendCallback implements ErrorCodeCallback<SendRedPkgResultBean> {

	private final VoiceCodeActivity activity;

	RedPackageSendCallback(VoiceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SendRedPkgResultBean result) {
		String name = TextUtils.isEmpty(AppApplication.account.nickName) ? AppApplication.account.getUserName() : AppApplication.account.nickName;
		RedShareActivity.startShare(activity, result.getRedId(), String.valueOf(activity.redPkgParams.getRedType()),
				activity.redPkgParams.getBless(), name + activity.getString(R.string.send_a_redpkg), result.getGetRedInfoUrl(),
				R.drawable.redpkg_share_icon, false);
		activity.setResult(VoiceCodeActivity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(Exception e, int code) {
		ToastUtils.showShort(activity, e != null ? e.getMessage() : activity.getString(R.string.insert_redpkg_fail));
	}
}
