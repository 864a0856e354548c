package com.cyrovio.flowpay.api.wificard.core;

import android.content.Context;

import com.cyrovio.flowpay.receiver.WifiCardUsedReceiver;

/**
 * WiFi卡服务启动时注册WLAN和WiFi卡状态的广播接收
 */
public class WifiCardInitializer {

	public WifiCardInitializer(Context context) {
		context.getApplicationContext().registerReceiver(new WifiCardUsedReceiver(), WifiCardUsedReceiver.createFilter());
	}
}
