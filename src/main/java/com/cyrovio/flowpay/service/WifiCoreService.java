/*
 * Android service whose startup initializes the wifi card components and the DAO factory, asks to
 * be restarted if killed, and refuses binding.
 */
package com.cyrovio.flowpay.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyrovio.flowpay.api.wificard.core.WifiCardInitializer;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardApi;
import com.cyrovio.flowpay.dao.DaoFactory;

/**
 * wifi 卡管理
 */
public class WifiCoreService extends ForegroundService {

	protected WifiCardApi  wifiCardApi;
	protected Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		new WifiCardInitializer(this);
		WifiCardManager.getInstance().init(context);
		DaoFactory.init();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY makes the system recreate the service after it is killed, which reruns the
		// initialization in onCreate.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		wifiCardApi = null;
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, never bind to it.
		return null;
	}
}
