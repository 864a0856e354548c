package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;

import java.io.IOException;

/** Asks friends for a red packet (讨红包). */
public class SendRedPkgTask extends RedPkgTask {
	private final String phones;
	private final String words;

	public SendRedPkgTask(AutoCancelController controller, String userId, String token, String phones, String words, RedPkgCallback callback) {
		super(controller, callback);
		this.phones = phones;
		this.words = words;
	}

	@Override
	protected BaseResponse call(ContactsApi api) throws IOException {
		return api.demandRed(phones, words);
	}
}
