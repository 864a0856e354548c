package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cn21.push.net.NetAccessor;

import java.util.List;

public class UnSubscribePubTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private long appId;
    private String appSecret;
    private long pubId;
    private int event;
    private List<String> tagList;

    private TaskCallBack mCallBack;

    public UnSubscribePubTask(Context context, long appId, String appSecret, long pubId, int event, List<String> tagList, TaskCallBack callBack) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.pubId = pubId;
        this.event = event;
        this.tagList = tagList;
        this.mCallBack = callBack;
    }

    @Override
    protected String doInBackground(Void... voids) {

        String result = null;
        String deviceId = null;

        deviceId = NetAccessor.getDeviceIdFromNetwork(context, appId, appSecret);
        if(!TextUtils.isEmpty(deviceId)) {
            result = NetAccessor.unSubscribePub(context, appId, deviceId, pubId, event, tagList, appSecret);
        }

        return result;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (mCallBack != null) {
            mCallBack.callBackResult(s);
        }
    }

    public interface TaskCallBack {
        void callBackResult(String result);
    }
}
