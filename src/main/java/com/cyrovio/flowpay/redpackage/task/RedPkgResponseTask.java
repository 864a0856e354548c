package com.cyrovio.flowpay.redpackage.task;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgResponseTask extends BaseAsyncTask{

	private ErrorCodeCallback<BaseResponse> callback = null;
	private Exception exception = null;
	private AutoCancelController listener = null;
	
	public RedPkgResponseTask(AutoCancelController auto, ErrorCodeCallback<BaseResponse> cb) {
		super(auto);
		if (auto != null) {
			this.listener = auto;
			this.listener.addTask(this);
		}
		callback = cb;
	}

	@Override
	protected Object doInBackground(Object[] arg0) {
		return fetchResponse();
	}

	protected BaseResponse fetchResponse(Void... params) {
		FlowPayApi api = new FlowPayApi();
		BaseResponse reponse = null;
		try {
			reponse = api.syncAccountInfo();
		} catch (CancellationException ce) {
			exception = ce;
			ce.printStackTrace();
		} catch (FPAPIException fpe) {
			exception = fpe;
			fpe.printStackTrace();
		} catch (IOException ie) {
			exception = ie;
			ie.printStackTrace();
		} 
		return reponse;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Object object) {
		deliverResult((BaseResponse)object);
	}
	
	protected void deliverResult(BaseResponse reponse){
		
		if (this.listener != null) {
			this.listener.removeTask(this);
		}
		if (this.callback != null) {
			if (exception != null) {
				if (exception instanceof FPAPIException) {
					callback.onError(exception, ((FPAPIException) exception).getErrorCode());
				}else {
					callback.onError(exception, -10000);
				}
			}else {
				if (reponse != null && reponse.result == 0) {
					callback.onSuccess(reponse);
				}else {
					callback.onError(null, -10000);
				}
			}
		}
		super.onPostExecute(reponse);
	}

}
