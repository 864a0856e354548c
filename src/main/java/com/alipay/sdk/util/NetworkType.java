package com.alipay.sdk.util;

import android.telephony.TelephonyManager;

public enum NetworkType {
	WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, NONE;

	public static NetworkType fromSubtype(int subtype) {
		switch (subtype) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return MOBILE_2G;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return MOBILE_4G;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return NONE;
			default:
				return MOBILE_3G;
		}
	}
}
