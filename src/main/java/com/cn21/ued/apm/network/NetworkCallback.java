package com.cn21.ued.apm.network;

import android.content.Context;

import com.cn21.ued.apm.receive.NetWorkStateReceiver;

/**
 * 取得当前网络类型后写入 UedApplicaionData.currentPage
 */
public class NetworkCallback {
    public void onNetwork(Context context) {
        new NetWorkStateReceiver().onReceive(context, null);
    }
}
