package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;

import java.io.IOException;

/** The members of a shared address book. */
public class ShareLinkmanTask extends RedPkgTask {
	private final String shareId;

	public ShareLinkmanTask(AutoCancelController controller, String userId, String token, String shareId, RedPkgCallback callback) {
		super(controller, callback);
		this.shareId = shareId;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.getShareLinkmen(shareId);
	}
}
