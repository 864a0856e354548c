package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;

public class ApiBooleanTask extends BaseAsyncTask
{

	String accountId;
	String code;
	String sign;
	String password;
	
	private AutoCancelController listener = null;
	
	public ApiBooleanTask(AutoCancelController listener, String accountId,
			String password, final String code, final String sign) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.accountId = accountId;
		this.code = code;
		this.sign = sign;
		this.password = password;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return runRequest();
	}

	protected Boolean runRequest(Void... params){
		FlowPayApi api = new FlowPayApi();
		return api.updateAccountInfo(accountId, password, code, sign);
	}

	@Override
	protected void onPostExecute(Object result) {
		onRequestResult((Boolean)result);
	}

	protected void onRequestResult(Boolean result) {
		super.onPostExecute(result);
		if (listener != null) {
			this.listener.removeTask(this);
		}
	}
	
}
