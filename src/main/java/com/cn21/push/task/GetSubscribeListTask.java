/*
 * Fetches the subscription list in two steps on a worker thread: first the device ID from the
 * network, then the list for that ID. The result string goes to the callback on the UI thread.
 */
package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cn21.push.net.NetAccessor;

public class GetSubscribeListTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private long appId;
	private String appSecret;
	private TaskCallBack mCallBack;

	public interface TaskCallBack {
		public void callBackResult(String json);
	}

	public GetSubscribeListTask(Context context, long appId, String appSecret, TaskCallBack callBack) {
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
		this.mCallBack = callBack;
	}

	@Override
	protected String doInBackground(Void... params) {
		String deviceId = NetAccessor.getDeviceIdFromNetwork(context, appId, appSecret);
		// A null or empty device ID skips the list request, and the callback receives null.
		if (!TextUtils.isEmpty(deviceId)) {
			return NetAccessor.getSubscribeList(context, appId, deviceId, appSecret);
		}
		
		return null;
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
