package com.cyrovio.flowpay.redpkg.biz;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.task.RedPkgTask;

import java.io.IOException;

/** Grabs from a friend's red packet. */
public class RushRedBiz extends RedPkgTask {
	private final String friendMobile;

	public RushRedBiz(AutoCancelController controller, String userId, String token, String friendMobile, RedPkgCallback callback) {
		super(controller, callback);
		this.friendMobile = friendMobile;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.rushRed(friendMobile, null);
	}
}
