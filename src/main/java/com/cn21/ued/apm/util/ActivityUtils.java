/*
 * Helpers that report whether this app's process is in the foreground and capture an activity's
 * window as a bitmap. Both catch any exception and fall back, to false or to null.
 */
package com.cn21.ued.apm.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cn21.ued.apm.service.CellSignalMonitor;

import java.util.Iterator;
import java.util.List;

public class ActivityUtils {
	public static String packageName = null;
	static CellSignalMonitor cellSignalMonitor = null;
	static TelephonyManager telephonyManager;
	public static List<TrafficInfo> activityList = null;

	/**
	 * 判断程序是否在前台
	 */
	public static boolean isAppForeground(Context context) {
		boolean isAppForeground = false;
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// This local name hides the static field. Only a process whose name equals the package
			// name can match, which is the app's default process.
			String packageName = context.getPackageName();
			List<ActivityManager.RunningAppProcessInfo> processes = manager
					.getRunningAppProcesses();
			if (processes != null) {
				Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes
						.iterator();
				while (iterator.hasNext()) {
					ActivityManager.RunningAppProcessInfo process = iterator
							.next();
					if (process.processName
							.equals(packageName)
							&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						isAppForeground = true;
						break;
					}
				}
			}
		} catch (final Exception e) {
			// On any exception the flag is returned as it stood: false unless the matching process
			// had already been found.
			return isAppForeground;
		}

		return isAppForeground;
	}

	public static Bitmap captureScreen(Activity activity) {
		Bitmap mBitmap = null;
		try {
			View view = activity.getWindow().getDecorView();
			// The drawing cache must be enabled and built before getDrawingCache can return the
			// decor view's bitmap. A failure at any step leaves the result null.
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			mBitmap = view.getDrawingCache();
		} catch (Exception e) {
		}
		return mBitmap;
	}



}
