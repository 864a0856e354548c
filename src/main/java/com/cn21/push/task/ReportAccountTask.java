/*
 * Background job that reports a public account. It sends the account, reason ID, extra reason text
 * and message ID through NetAccessor.reportAccount on a worker thread. The response string is
 * delivered to the callback on the UI thread. No null check is made, so the callback must be
 * non-null.
 */
package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cn21.push.net.NetAccessor;

public class ReportAccountTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private long appId;
	private long pubId;
	private String reasonId;
	private String extraReason;
	private long msgId;
	private String appSecret;
	private TaskCallBack mCallBack;

	public interface TaskCallBack {
		public void callBackResult(String json);
	}

	/**
	 * All values are stored unchanged and passed in this order to NetAccessor.reportAccount.
	 */
	public ReportAccountTask(Context context, long appId, long pubId, String reasonId, String extraReason, long msgId, String appSecret, TaskCallBack callBack) {
		this.context = context;
		this.appId = appId;
		this.pubId = pubId;
		this.reasonId = reasonId;
		this.extraReason = extraReason;
		this.msgId = msgId;
		this.appSecret = appSecret;
		this.mCallBack = callBack;
	}

	@Override
	protected String doInBackground(Void... params) {
		return NetAccessor.reportAccount(context, appId, pubId, reasonId, extraReason, msgId, appSecret);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mCallBack.callBackResult(result);
	}

}
