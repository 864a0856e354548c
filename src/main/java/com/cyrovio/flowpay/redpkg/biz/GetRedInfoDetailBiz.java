package com.cyrovio.flowpay.redpkg.biz;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.task.RedPkgTask;

import java.io.IOException;

/** A friend's red packet: what is left, who grabbed it and its share link. */
public class GetRedInfoDetailBiz extends RedPkgTask {
	private final String hashId;

	public GetRedInfoDetailBiz(AutoCancelController controller, String userId, String token, String hashId, RedPkgCallback callback) {
		super(controller, callback);
		this.hashId = hashId;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.getFriendRedDetail(hashId);
	}
}
