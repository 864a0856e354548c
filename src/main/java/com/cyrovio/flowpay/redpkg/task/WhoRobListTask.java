package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;

import java.io.IOException;

/** Who grabbed from a friend's red packet. */
public class WhoRobListTask extends RedPkgTask {
	private final String friendUserId;

	public WhoRobListTask(AutoCancelController controller, String friendUserId, String token, String pageSize, String pageIndex, RedPkgCallback callback) {
		super(controller, callback);
		this.friendUserId = friendUserId;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.getRushRedUsers(friendUserId);
	}
}
