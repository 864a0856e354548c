package com.cyrovio.flowpay.maindialog;

import android.content.Context;

import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ProtocalInfoListBean;

/**
 * 登录后取协议列表，有未确认的协议时弹出协议页
 */
public class MainDialogHelper {

    public void show(final Context context) {
        if (AppApplication.account == null) {
            return;
        }
        new BaseAsyncTask<Void, Void, ProtocalInfoListBean>(null) {
            @Override
            protected ProtocalInfoListBean doInBackground(Void... params) {
                try {
                    return new FlowPayApi().getProtocolInfoList("");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ProtocalInfoListBean result) {
                if (result != null && result.getProtocalInfoList() != null) {
                    new ProtocalSelector().showProtocal(context, result);
                }
            }
        }.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }
}
