/*
 * Collects device identifiers once and normalises them to fixed forms. The private constructor
 * reads the device ID, the subscriber ID and the Wi-Fi MAC address. getInstance keeps the first
 * instance in a static field, so contexts passed later are ignored. The getters put fifteen zeros
 * in place of empty IDs, and getShortId cuts the joined IDs to eight characters. getNetworkType
 * works apart from the cached instance.
 */
package com.alipay.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceInfo {
	private static DeviceInfo instance = null;
	private String macAddress;
	private String deviceId;
	private String subscriberId;
	
	private DeviceInfo(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			setDeviceId(telephonyManager.getDeviceId());
			subscriberId = telephonyManager.getSubscriberId();
			if (subscriberId != null) {
				String prefix = subscriberId;
				String padding = "000000000000000";
				
				// Appending zeros and cutting to 15 pads short IDs and trims long ones; for
				// example, "12345" becomes "123450000000000".
				subscriberId = (prefix + padding).substring(0, 15);
			}
			
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			macAddress = wifiManager.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
		}  finally {
			if (TextUtils.isEmpty(macAddress)) {
				macAddress = "00:00:00:00:00:00";
			}
		}
	}

	public static DeviceInfo getInstance(Context context) {
		// The first caller's context is used for every later call.
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		
		return instance;
	}

	private void setDeviceId(String deviceId) {
		if (deviceId != null) {
			// non-digit characters are replaced by '0'
			byte[] deviceIdB = deviceId.getBytes();
			for (int i = 0; i < deviceIdB.length; i++) {
				// Bytes outside '0' to '9' become '0', so "35-12ab" becomes "3501200" and then
				// "350120000000000" after padding.
				if (deviceIdB[i] < 48 || deviceIdB[i] > 57) {
					deviceIdB[i] = 48;
				}
			}

			String digits = new String(deviceIdB);
			String padding = "000000000000000";
			
			deviceId = (digits + padding).substring(0, 15);
		}

		this.deviceId = deviceId;
	}

	public static NetworkType getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Mobile connections are mapped by their subtype; no active network, or any other
				// type, gives NONE.
				return NetworkType.fromSubtype(activeNetworkInfo.getSubtype());
			} else if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return NetworkType.WIFI;
			} else {
				return NetworkType.NONE;
			}
		} catch (Exception e) {
			return NetworkType.NONE;
		}
	}

	public static String getShortId(Context context) {
		DeviceInfo deviceInfo = getInstance(context);
		
		String deviceId = deviceInfo.getDeviceId();
		String part = "|";
		String id = deviceId + part;
		
		part = deviceInfo.getSubscriberId();

		if (TextUtils.isEmpty(part)) {
			part = "000000000000000";
		}
		
		String combined = id + part;
		
		// The device ID always has 15 characters at this point, so only its first eight appear and
		// the subscriber part never does; for example, "350120000000000" gives "35012000".
		return combined.substring(0, 8);
	}

	/**
	 * An empty ID is replaced by fifteen zeros and stored, so later calls return the same value.
	 */
	public final String getSubscriberId() {
		if (TextUtils.isEmpty(subscriberId)) {
			subscriberId = "000000000000000";
		}
		
		return subscriberId;
	}

	public final String getDeviceId() {
		if (TextUtils.isEmpty(deviceId)) {
			deviceId =  "000000000000000";
		}
		
		return deviceId;
	}

	public final String getMacAddress() {
		return macAddress;
	}
}
