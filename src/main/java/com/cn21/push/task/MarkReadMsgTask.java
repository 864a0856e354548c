package com.cn21.push.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cn21.push.net.NetAccessor;

/**
 * 设置某条消息为已读状态
 */
public class MarkReadMsgTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private long appId;
    private String msgId;
    private String appSecret;

    private TaskCallBack mCallBack;

    public MarkReadMsgTask(Context context, long appId, String msgId, String appSecret, TaskCallBack callBack) {
        this.context = context;
        this.appId = appId;
        this.msgId = msgId;
        this.appSecret = appSecret;
        this.mCallBack = callBack;
    }

    @Override
    protected String doInBackground(Void... voids) {

        String result = null;
        String deviceId = null;

        deviceId = NetAccessor.getDeviceIdFromNetwork(this.context, this.appId, this.appSecret);

        if(!TextUtils.isEmpty(deviceId)) {
            result = NetAccessor.markReadMsg(this.context, this.appId, this.msgId, deviceId, this.appSecret);
        }

        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mCallBack.callBackResult(s);
    }

    public interface TaskCallBack {
        void callBackResult(String result);
    }
}
