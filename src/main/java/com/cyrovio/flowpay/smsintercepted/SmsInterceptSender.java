package com.cyrovio.flowpay.smsintercepted;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;

/** Sends text messages from the phone, and tells the user when one could not be sent; release() stops listening. */
public class SmsInterceptSender {

	private static final String ACTION_SENT = "com.cyrovio.flowpay.SMS_SENT";

	private final Context context;
	private BroadcastReceiver sentReceiver;

	public SmsInterceptSender(Context context) {
		this.context = context;
	}

	public void sendSms(String mobile, String text) {
		if (sentReceiver == null) {
			sentReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					if (getResultCode() != Activity.RESULT_OK) {
						ToastUtils.showShort(context, "短信发送失败");
					}
				}
			};
			context.registerReceiver(sentReceiver, new IntentFilter(ACTION_SENT));
		}
		SmsManager manager = SmsManager.getDefault();
		ArrayList<String> parts = manager.divideMessage(text);
		ArrayList<PendingIntent> sent = new ArrayList<PendingIntent>();
		for (int i = 0; i < parts.size(); i++) {
			sent.add(PendingIntent.getBroadcast(context, 0, new Intent(ACTION_SENT).setPackage(context.getPackageName()),
					PendingIntent.FLAG_IMMUTABLE));
		}
		manager.sendMultipartTextMessage(mobile, null, parts, sent, null);
	}

	public void release() {
		if (sentReceiver != null) {
			context.unregisterReceiver(sentReceiver);
			sentReceiver = null;
		}
	}
}
