package com.cyrovio.flowpay.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;

@SuppressLint("NewApi")
public class FlowMonitorService extends ForegroundService {
	
	public static boolean isRunning;

	private SharedPreferences prefs;
	
	private ActionReceiver receiver;
	
	/* (non-Javadoc)
	 * @see com.cyrovio.flowpay.service.ForegroundService#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		isRunning = true;
		initialize();
		updateSimState();
	}

	private void initialize() {
		registerLoginReceiver();
		prefs = PrefsHelper.getPrefsCompat(this);
	}
	
	/**
	 * 记录SIM卡序列号，并标记是否更换了SIM卡
	 */
	private void updateSimState() {
		boolean isChangeSimCard = false;
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String imsi = "";
		SharedPreferences.Editor editor = prefs.edit();
		if (AppCommonUtils.isAndroidMOrLater()) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				imsi = manager.getSimSerialNumber();
			} else {
				imsi = "";
			}
		} else {
			imsi = manager.getSimSerialNumber();
		}
		String oldSimNumber = prefs.getString("SimNumber", "null");

		if (!TextUtils.isEmpty(imsi)) {
			if (!TextUtils.isEmpty(imsi) && !imsi.equals(oldSimNumber)) {
				isChangeSimCard = true;
			}
			editor.putString("SimNumber", imsi);
		}
		editor.putBoolean("isChangeSimCard", isChangeSimCard);
		editor.commit();
	}
	
	/**
	 * 登陆广播监听
	 */
	private void registerLoginReceiver(){
    	if (receiver == null) {
    		receiver = new ActionReceiver();
    	}
    	
        IntentFilter filter = new IntentFilter();
        filter.addAction("flowMonitorLogoutAction");
        filter.addAction("flowMonitorLoginAction");
        filter.addAction("flowMonitorQianDaoAction");
        filter.addAction("flowMonitorUserClickAction");
        registerReceiver(receiver, filter);
    }
	
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY; //sticky
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver != null)
			unregisterReceiver(receiver);
		
		stopForeground(true);
	}
	
	private class ActionReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if("flowMonitorLogoutAction".equals(action)){
			} else if("flowMonitorQianDaoAction".equals(action)){
			} else if("flowMonitorUserClickAction".equals(action)){
			} else if("flowMonitorLoginAction".equals(action)){
			}
		}
	}
}
