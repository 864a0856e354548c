package com.cyrovio.flowpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class FlowAppService extends ForegroundService {

	private Runnable pollRunnable;
	private int timeCounter;
	private Handler handler = new Handler();
	
	/* (non-Javadoc)
	 * @see com.cyrovio.flowpay.service.ForegroundService#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		// 每秒重新投递自身并计数
		pollRunnable = new Runnable() {

			@Override
			public void run() {
				handler.postDelayed(pollRunnable, 1000);
				timeCounter++;
			}
		};
		handler.post(pollRunnable);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(pollRunnable);
		}
	}
}
