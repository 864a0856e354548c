package com.cyrovio.flowpay.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Service基类，创建时通过反射查找前台服务相关的方法
 */
@SuppressWarnings("rawtypes")
public class ForegroundService extends Service {
	private static final Class[] startForegroundParamTypes = new Class[]{int.class, Notification.class};
	private static final Class[] stopForegroundParamTypes = new Class[]{boolean.class};
	private static final Class[] setForegroundParamTypes = new Class[]{boolean.class};

	private Method startForegroundMethod;
	private Method stopForegroundMethod;
	private Method setForegroundMethod;
	
	private Object[] startArgs = new Object[2];
	private Object[] stopArgs = new Object[1];
	private Object[] singleArgHolder = new Object[1];
	
	private NotificationManager notificationManager;
	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            startForegroundMethod = getClass().getMethod("startForeground", startForegroundParamTypes);
            stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundParamTypes);
            return;
        } catch (NoSuchMethodException e) {
            startForegroundMethod = stopForegroundMethod = null;
        }
        try {
            setForegroundMethod = getClass().getMethod("setForeground", setForegroundParamTypes);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(
                    "OS doesn't have Service.startForeground OR Service.setForeground!");
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
	}
	
	/* (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}
}
