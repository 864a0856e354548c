package com.cyrovio.flowpay.api.wificard.exception;

import android.content.Context;

import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;

/**
 * WiFi卡接口（热点认证门户）返回的错误
 */
public class WifiCardApiException extends IOException {

	public WifiCardApiException(String message) {
		super(message);
	}

	/**
	 * 提示WiFi卡接口的错误信息，其他错误提示默认信息
	 */
	public static void toastWifiCardApiException(Context context, Exception e, String defaultMsg) {
		ToastUtils.showShort(context, e instanceof WifiCardApiException ? e.getMessage() : defaultMsg);
	}
}
