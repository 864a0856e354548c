package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cn21.push.net.NetAccessor;

/**
 * 解除账号信息与公众号之间的绑定
 */
public class UnbindAccountInfoTask extends AsyncTask<Void, Void, String> {

    public interface TaskCallback {
        void callbackResult(String result);
    }

    private Context context;
    private long appId;
    private String openId;
    private long timestamp;
    private String appSecret;
    private TaskCallback mCallback;

    public UnbindAccountInfoTask(Context context, long appId, String openId, long timestamp,
                                 String appSecret, TaskCallback callback) {
        this.context = context;
        this.appId = appId;
        this.openId = openId;
        this.timestamp = timestamp;
        this.appSecret = appSecret;
        this.mCallback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return unbindAccountInfo(context, appId, openId, timestamp, appSecret);
    }

    @Override
    protected void onPostExecute(String s) {
        if (mCallback != null) {
            mCallback.callbackResult(s);
        }
    }

    public String unbindAccountInfo(Context context, long appId, String openId, long timestamp, String appSecret) {
        return NetAccessor.unbindAccountInfo(context, appId, null, -1, openId, timestamp, appSecret);
    }
}
