package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;

import java.io.IOException;

/** The friends who asked the user for a red packet, a page at a time. */
public class DemandRedListTask extends RedPkgTask {
	private final String pageSize;
	private final String pageIndex;

	public DemandRedListTask(AutoCancelController controller, String userId, String token, String pageSize, String pageIndex, RedPkgCallback callback) {
		super(controller, callback);
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.getDemandRedList(pageSize, pageIndex);
	}
}
