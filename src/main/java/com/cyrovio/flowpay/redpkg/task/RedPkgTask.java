package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;

import java.io.IOException;

/**
 * A red packet call run in the background: the answer goes to the callback's onSuccess; an error, or an answer with a negative
 * result, to its onFailure.
 */
public abstract class RedPkgTask extends BaseAsyncTask<Void, Void, BaseResponse> {

	private final AutoCancelController controller;
	private final RedPkgCallback callback;
	private FPAPIException error;

	protected RedPkgTask(AutoCancelController controller, RedPkgCallback callback) {
		super(controller);
		this.controller = controller;
		this.callback = callback;
		if (controller != null) {
			controller.addTask(this);
		}
	}

	protected abstract BaseResponse call(ContactsApi api) throws IOException;

	@Override
	protected BaseResponse doInBackground(Void... params) {
		try {
			BaseResponse response = call(new ContactsApi());
			if (response != null && response.result < 0) {
				error = new FPAPIException(response.result, response.msg);
			}
			return response;
		} catch (FPAPIException e) {
			error = e;
		} catch (IOException e) {
			error = new FPAPIException(FPAPIException.ERRORCODE_NET_ERROR, FPAPIException.ERROR_MESSAGE_NET_ERROR);
		}
		return null;
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback == null) {
			return;
		}
		if (error != null) {
			callback.onFailure(error);
		} else {
			callback.onSuccess(response);
		}
	}
}
