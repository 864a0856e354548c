package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;

import java.io.IOException;

/** The rank of who gained most from red packets. */
public class RiseRankTask extends RedPkgTask {

	public RiseRankTask(AutoCancelController controller, String userId, String token, RedPkgCallback callback) {
		super(controller, callback);
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.getRedRank("2");
	}
}
