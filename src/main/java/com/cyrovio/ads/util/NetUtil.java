package com.cyrovio.ads.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.SmsManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetUtil {

	public static int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context).length() > 0;
	}

	/** wifi、mobile，无网络时为空 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** 本机IPv4地址与其网卡MAC */
	public static String[] getIpAndMac(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						StringBuilder mac = new StringBuilder();
						byte[] hw = ni.getHardwareAddress();
						for (int i = 0; hw != null && i < hw.length; i++) {
							mac.append(String.format(i == 0 ? "%02x" : ":%02x", hw[i]));
						}
						return new String[] { address.getHostAddress(), mac.toString() };
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	public static File getCacheDir(Context context, String name) {
		File folder = new File(context.getCacheDir(), name);
		return folder.isDirectory() || folder.mkdirs() ? folder : null;
	}

	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void dial(Context context, String number) {
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void sendEmail(Context context, String[] to, String content, String title, String[] cc) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_CC, cc);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void sendSms(Context context, String number, String content) {
		SmsManager.getDefault().sendTextMessage(number, null, content, null, null);
	}
}
