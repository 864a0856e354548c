/*
 * Searches public accounts by keyword through NetAccessor.searchPubAccount on a worker thread. The
 * response string is handed to the optional callback on the UI thread.
 */
package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cn21.push.net.NetAccessor;

public class SearchPubAccountTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private long appId;
	/**
	 * Search text, forwarded to NetAccessor unchanged.
	 */
	private String keywork;
	private String appSecret;
	private TaskCallBack mCallBack;

	public interface TaskCallBack {
		public void callBackResult(String json);
	}

	public SearchPubAccountTask(Context context, long appId, String keywork, String appSecret, TaskCallBack callBack) {
		this.context = context;
		this.appId = appId;
		this.keywork = keywork;
		this.appSecret = appSecret;
		this.mCallBack = callBack;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetAccessor.searchPubAccount(context, appId, keywork, appSecret);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null callback is allowed; the result is then discarded.
		if (mCallBack != null) {
			mCallBack.callBackResult(result);
		}
	}

}
