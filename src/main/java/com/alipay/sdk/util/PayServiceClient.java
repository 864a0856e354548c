/*
 * Pays through the payment service of a separately installed wallet app. pay finds that app among
 * the installed packages and compares a hash of its first signature with a fixed value. Only on a
 * match does payWithService bind, wait for PayServiceConnection to publish the IAlixPay binder
 * under the lock, call Pay with a registered callback, and unbind. A missing app yields "failed",
 * and a mismatched one yields AppInfo.getSdkInfo().
 */
package com.alipay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.alipay.sdk.app.AppInfo;

import java.util.List;

public class PayServiceClient {

	Activity activity;
	/**
	 * The class object is the monitor that PayServiceConnection notifies once the binder arrives.
	 */
	Object lock = IAlixPay.class;
	IAlixPay payService;
	private ServiceConnection connection;
	private IRemoteServiceCallback callback;
	private boolean binding;

	public PayServiceClient(Activity activity) {
		binding = false;
		connection = new PayServiceConnection(this);
		callback = new RemoteServiceCallback(this);
		this.activity = activity;
	}

	private String payWithService(String payInfo, Intent intent) {
		String result = null;
		// A call made while another is in progress returns an empty string without binding.
		if (binding) {
			result = "";
		} else {
			binding = true;
			
			if (payService == null) {
				Context context = activity.getApplicationContext();
				context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
			}

			try {
				synchronized (lock) {
					if (payService == null) {
						// Waits up to 3000 ms. Checking payService inside the lock covers a
						// connection that arrived before the wait began.
						lock.wait(3000);
					}
				}

				if (payService != null) {
					payService.registerCallback(callback);
					result = payService.Pay(payInfo);
					payService.unregisterCallback(callback);
					// payService is cleared after each payment, so each call binds again.
					payService = null;
				} else {
					result = "failed";
				}
			} catch (Exception e) {
				result = "failed";
			} finally {
				try {
					// unbind from the same context the service was bound with
					activity.getApplicationContext().unbindService(connection);
				} catch (Exception e2) {
					payService = null;
				}
				binding = false;
			}
		}
		
		return result;
	}

	public final String pay(String payInfo) {
		String result;
		
		// 64 is PackageManager.GET_SIGNATURES, which fills info.signatures.
		List<PackageInfo> list = activity.getPackageManager().getInstalledPackages(64);
		String packageName = "com.eg.android.AlipayGphone";
		
		byte[] bArr = null;
		for (PackageInfo info : list) {
			if (info.packageName.equals(packageName)) {
				bArr = info.signatures[0].toByteArray();
				break;
			}
		}
		
		String hash = SignatureUtil.hash(bArr);
		
		// When the package is not installed, bArr stays null and the result is "failed".
		if (bArr == null) {
			result = "failed";
		} else if (!TextUtils.equals(hash, "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")) {
			result = AppInfo.getSdkInfo();
		} else {
			Intent intent = new Intent();
			intent.setClassName(packageName, "com.alipay.android.app.MspService");
			intent.setAction("com.eg.android.AlipayGphone.IAlixPay");
			
			result = payWithService(payInfo, intent);
		}
		
		return result;
	}
}
