package com.cyrovio.flowpay.redpkg.biz;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.task.RedPkgTask;

import java.io.IOException;

/** The friends' red packets the user may grab. */
public class GetFriendRedListBiz extends RedPkgTask {
	private final int lastRedId;

	public GetFriendRedListBiz(AutoCancelController controller, String userId, String token, int lastRedId, RedPkgCallback callback) {
		super(controller, callback);
		this.lastRedId = lastRedId;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.getFriendRedList(String.valueOf(lastRedId));
	}
}
