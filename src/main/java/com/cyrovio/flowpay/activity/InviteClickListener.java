package com.cyrovio.flowpay.activity;

import android.view.View;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.task.BaseResponseDialogTask;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.Collections;

/** Invites a contact: the server texts the invitation to the number. */
class InviteClickListener implements View.OnClickListener {

	private final String mobile;

	InviteClickListener(PhoneContactActivity.ContactAdapter adapter, String mobile) {
		this.mobile = mobile;
	}

	@Override
	public void onClick(final View v) {
		final BaseActivity activity = (BaseActivity) v.getContext();
		new BaseResponseDialogTask(activity.getAutoCancelController(), activity, JsonUtils.toJson(Collections.singletonList(mobile)),
				new BaseResponseDialogTask.BaseResponseDialogCallback() {
					@Override
					public void onSuccess(BaseResponse data) {
						ToastUtils.showShort(activity, "邀请短信发送成功");
						v.setEnabled(false);
					}

					@Override
					public void onError(String msg) {
						ToastUtils.showShort(activity, msg);
					}
				}).executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
}
