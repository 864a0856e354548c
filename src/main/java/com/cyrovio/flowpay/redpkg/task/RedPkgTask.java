package com.cyrovio.flowpay.redpkg.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * A red packet call run in the background: the answer goes to the callback's onSuccess; an error, or an answer with a negative
 * result, to its onFailure.
 */
public abstract class RedPkgTask extends ControlledTask<BaseResponse> {

	private final RedPkgCallback callback;

	protected RedPkgTask(AutoCancelController controller, RedPkgCallback callback) {
		super(controller);
		this.callback = callback;
	}

	protected abstract BaseResponse call(ContactsApi api) throws IOException;

	@Override
	protected BaseResponse runInBackground() throws FPAPIException {
		BaseResponse response;
		try {
			response = call(new ContactsApi());
		} catch (FPAPIException e) {
			throw e;
		} catch (IOException e) {
			throw new FPAPIException(FPAPIException.ERRORCODE_NET_ERROR, FPAPIException.ERROR_MESSAGE_NET_ERROR);
		}
		if (response != null && response.result < 0) {
			throw new FPAPIException(response.result, response.msg);
		}
		return response;
	}

	@Override
	protected void onFinished(BaseResponse response, Exception error) {
		if (callback == null) {
			return;
		}
		if (error != null) {
			callback.onFailure((FPAPIException) error);
		} else {
			callback.onSuccess(response);
		}
	}
}
