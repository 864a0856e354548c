/*
 * Background job that fetches the feedback reason list. doInBackground calls NetAccessor.getReason
 * on a worker thread. onPostExecute then passes the returned string to the callback on the UI
 * thread. No null check is made, so the callback must be non-null.
 */
package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cn21.push.net.NetAccessor;

/**
 * 获取反馈列表
 */
public class GetReasonTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private long appId;
	private String appSecret;
	private TaskCallBack mCallBack;

	public interface TaskCallBack {
		public void callBackResult(String json);
	}

	public GetReasonTask(Context context, long appId, String appSecret, TaskCallBack callBack) {
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
		this.mCallBack = callBack;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetAccessor.getReason(context, appId, appSecret);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mCallBack.callBackResult(result);
	}

}
