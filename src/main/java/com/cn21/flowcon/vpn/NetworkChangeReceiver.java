package com.cn21.flowcon.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cn21.utils.LogUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
	private Handler handler;
	private int lastState;

	public NetworkChangeReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			int newState = 0;
			String appInfo = null;

			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNet = conn.getActiveNetworkInfo();

				if (null != activeNet && activeNet.isConnected()) {
					switch (activeNet.getType()) {
						case ConnectivityManager.TYPE_MOBILE:
							newState = ICGVpnProxyManager.getInstance().isWifiMode() ? 101 : 100;
							break;
						case ConnectivityManager.TYPE_WIFI:
							newState = !ICGVpnProxyManager.getInstance().isWifiMode() ? 101 : 100;
							break;
					}
				} else {
					newState = 102;
				}
			} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				// 安装应用
				LogUtil.d("监听到应用安装：" + intent.getDataString());

				appInfo = intent.getDataString().replace("package:", "");
				newState = 106;
			} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
				// 关闭系统弹窗事件
				String reason = intent.getStringExtra("reason");

				LogUtil.d("监听到关闭系统弹窗事件:" + reason);

				if (TextUtils.equals(reason, "recentapps")) {
					newState = 107;
				}
			}

			// 状态未变化时不重复通知
			if (null != handler && (lastState != newState || newState == 106)) {
				lastState = newState;

				Message semessage = handler.obtainMessage(newState);
				semessage.obj = appInfo;
				semessage.sendToTarget();
			}
		} catch (Exception e) {
			LogUtil.e("后台网络状态监听失败", e);
		}
	}
}
