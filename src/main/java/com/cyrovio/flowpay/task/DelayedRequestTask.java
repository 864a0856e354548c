package com.cyrovio.flowpay.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class DelayedRequestTask extends BaseAsyncTask {
	private String requestParam;
	private int delayMillis = 0;
	private ErrorCodeCallback<BaseResponse> callback;
	private Exception error;

	public DelayedRequestTask(AutoCancelController listener, String param,
			int delay, ErrorCodeCallback<BaseResponse> callback) {
		super(listener);

		this.requestParam = param;
		this.delayMillis = delay;
		this.callback = callback;
	}

	protected BaseResponse executeRequest(Void... params) {
		final FlowPayApi api = new FlowPayApi();
		BaseResponse result = null;
		try {
			if (delayMillis > 0) {
				Thread.sleep(delayMillis);
			}
			result = api.cancelOrder(requestParam);
		} catch (InterruptedException | CancellationException | IOException e) {
			e.printStackTrace();
			error = e;
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return executeRequest();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResponse((BaseResponse) result);
	}

	protected void deliverResponse(BaseResponse result) {		
		if (callback != null) {
			if (error == null) {
				callback.onSuccess(result);
			} else {
				if(error instanceof FPAPIException){
					callback.onError(error,((FPAPIException) error).getErrorCode());
				}else{
					callback.onError(error, -10000);
				}
			}
		}

		super.onPostExecute(result);
	}

}
