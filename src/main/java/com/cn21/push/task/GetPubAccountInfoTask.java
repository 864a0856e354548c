/*
 * Fetches one public account's information off the main thread: doInBackground passes the stored
 * context, app id, public-account id and secret to NetAccessor.getPubAccount, and onPostExecute
 * hands the returned string to the callback on the UI thread.
 */
package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;

import com.cn21.push.net.NetAccessor;

/**
 * 获取某个公众号信息
 */
public class GetPubAccountInfoTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private long appId;
    private long pubId;
    private String appSecret;

    /**
     * Called without a null check in onPostExecute, so the constructor must receive a non-null
     * callback.
     */
    private TaskCallBack mCallBack;

    public interface TaskCallBack {
        void callBackResult(String result);
    }

    public GetPubAccountInfoTask(Context context, long appId, long pubId, String appSecret, TaskCallBack callBack) {
        this.context = context;
        this.appId = appId;
        this.pubId = pubId;
        this.appSecret = appSecret;
        this.mCallBack = callBack;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return NetAccessor.getPubAccount(this.context, this.appId, this.pubId, this.appSecret);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs after super so the callback receives exactly the string doInBackground returned.
        mCallBack.callBackResult(s);
    }
}
