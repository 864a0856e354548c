/*
 * Collects per-session cellular, traffic, speed and Wi-Fi data and queues it for reporting. start
 * registers a signal-strength listener and traffic receiver and seeds a stored network-system
 * level. startLocationAndNetwork resumes listening, raises that level when the current type is
 * higher, and subscribes to GPS updates when allowed. stopAndReport unsubscribes, merges all data
 * into one map and enqueues it. State is shared through static fields on ActivityUtils and
 * UedApplicaionData, so one of the start methods must run before stopAndReport or getNetworkInfo,
 * which dereference cellSignalMonitor without a null check.
 */
package com.cn21.ued.apm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.c.NetworkData;
import com.cn21.ued.apm.service.CellSignalMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络信息采集类
 *
 */
public final class NetworkCollector {
	/**
	 * SharedPreferences file that persists the highest network-system level seen; it is opened
	 * with mode 0, which is private mode.
	 */
	private static String key = "usernetwork";

	/**
	 * Non-null only while GPS updates are registered, so stopAndReport removes updates only when
	 * they were requested.
	 */
	private static LocationManager lm = null;

	private static final LocationListener ll = new SpeedLocationListener();

	 /**
	  * Reset to 0 on each startLocationAndNetwork and set to -1 when permission is missing or GPS
	  * is off; stopAndReport reports it as is.
	  */
	 static float speed = 0.0f;

	/**
	 * 注册信号强度监听
	 */
	public static void start(Context context_) {
		final Context realContext = context_.getApplicationContext();
		ActivityUtils.cellSignalMonitor = CellSignalMonitor.create(realContext);
		ActivityUtils.telephonyManager = (TelephonyManager) realContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		ActivityUtils.telephonyManager.listen(ActivityUtils.cellSignalMonitor,
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		TrafficReceiverManager.registerReceiver(realContext);

		// Only runs while the in-memory level is unset. On first install nothing is stored, so 2
		// is saved as the baseline; later launches load the stored value instead.
		if (UedApplicaionData.networkSystem == 0) {

			SharedPreferences count = realContext.getSharedPreferences(key,
					0);

			int networkSystem = count.getInt("networksystem", 0);

			if (networkSystem == 0) {
				Editor editor = count.edit();
				editor.putInt("networksystem", 2);
				editor.commit();
				UedApplicaionData.networkSystem = 2;
			} else {
				UedApplicaionData.networkSystem = networkSystem;
			}
		}

	}

	/**
	 * 开始采集网络与位置信息
	 */
	public static void startLocationAndNetwork(Context context_) {
		final Context realContext = context_.getApplicationContext();
		if(ActivityUtils.cellSignalMonitor == null){
			ActivityUtils.cellSignalMonitor = CellSignalMonitor.create(realContext);
			ActivityUtils.telephonyManager = (TelephonyManager) realContext
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		ActivityUtils.telephonyManager.listen(ActivityUtils.cellSignalMonitor,
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		ActivityUtils.cellSignalMonitor.refreshOnNetworkChange();

		TrafficReceiverManager.startTracking(realContext);

		int currentNetworkSystem = ActivityUtils.cellSignalMonitor.getNetworkType();

		// Types of 1 or below are ignored, and the stored level only ever rises: with 2 stored, a
		// current type of 3 is saved, while a current type of 2 changes nothing.
		if (currentNetworkSystem > 1) {
			if (currentNetworkSystem > UedApplicaionData.networkSystem) {

				SharedPreferences count = realContext.getSharedPreferences(key,
						0);

				Editor editor = count.edit();
				editor.putInt("networksystem", currentNetworkSystem);
				editor.commit();

				UedApplicaionData.networkSystem = currentNetworkSystem;
			}
		}

		speed = 0.0f;

		//检查位置权限，权限检查不过，直接不获取位置
		if (ApiTrace.hasPermission(realContext, "android.permission.ACCESS_FINE_LOCATION")) {
			// 获取系统的位置服务（LocationManager）
			lm = (LocationManager) realContext.getSystemService(Context.LOCATION_SERVICE);
			if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// The returned location is discarded.
				lm.getLastKnownLocation((LocationManager.GPS_PROVIDER));
				// 注册位置侦听器
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3 * 1000, 3, ll);

			} else {// gps没打开
				speed = -1.0f;
			}
		}else{
			speed = -1.0f;
		}

	}

	public static void stopAndReport(Context context_) {
		final Context realContext = context_.getApplicationContext();
		if (lm != null) {
			lm.removeUpdates(ll);
			lm = null;
		}

		// Stats are read before the listener is detached.
		Map<String, Object> tempMap = ActivityUtils.cellSignalMonitor.buildStatsMap();

		ActivityUtils.telephonyManager.listen(ActivityUtils.cellSignalMonitor,
				PhoneStateListener.LISTEN_NONE);

		Map<String, Object> tempTraffic = TrafficReceiverManager.stopTracking(
				realContext);

		tempMap.putAll(tempTraffic);

		tempMap.put("operaTime", System.currentTimeMillis());
		tempMap.put("sessionId", UedApplicaionData.sessionId);
		tempMap.put("speed", speed);//速度

		Map<String, Object> wifiInfoMap = getWifiInfo(realContext);

		tempMap.putAll(wifiInfoMap);

		// 数据项数量足够时才上报
		if(tempMap.size() >= 42){
			NetworkData.enqueue(tempMap);
		}

	}

	public static String getNetworkInfo(final Context context_) {
		return ActivityUtils.cellSignalMonitor.describeCell();
	}

	public static String getWifiSummary(final Context context_) {
		String bssid , ssid;
		Map<String, Object> info = getWifiInfo(context_);
		// Builds "bssid,linkSpeed,ssid,rssi,networkId,frequency", for example "-,-1,-,-127,0,0"
		// when Wi-Fi info is unavailable. A null BSSID and the platform's "<unknown ssid>"
		// placeholder both become "-".
		if(info.get("wifiBssid") == null){
			bssid = "-";
		}else{
			bssid = info.get("wifiBssid") + "";
		}
		if((info.get("wifiSsid") + "").equalsIgnoreCase("<unknown ssid>")){
			ssid = "-";
		}else{
			ssid = info.get("wifiSsid") + "";
		}
		return new StringBuilder(bssid).append(",")
				.append(info.get("wifiLinkSpeed")).append(",")
				.append(ssid).append(",")
				.append(info.get("wifiRssi")).append(",")
				.append(info.get("wifiNetworkId")).append(",")
				.append(info.get("wifiFrequency"))
				.toString();
	}


	/**
	 * Always returns the same six keys, so the report's entry count and the summary layout stay
	 * fixed whether or not Wi-Fi data is available.
	 */
	private static Map<String, Object> getWifiInfo(final Context context_) {
		Map<String, Object> result = new HashMap<String, Object>();

        WifiManager wifiManager = (WifiManager) context_.getSystemService(Context.WIFI_SERVICE);
		if(wifiManager != null){
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if(wifiInfo != null){

				result.put("wifiBssid", wifiInfo.getBSSID());
				result.put("wifiLinkSpeed", wifiInfo.getLinkSpeed());
				result.put("wifiSsid", wifiInfo.getSSID());
				result.put("wifiRssi", wifiInfo.getRssi());
				result.put("wifiNetworkId", wifiInfo.getNetworkId());

                // Frequency is read only above KITKAT_WATCH, which means API 21 or later; older
                // devices report 0.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
                    result.put("wifiFrequency", wifiInfo.getFrequency());
                }else{
					result.put("wifiFrequency", 0);
				}
			} else {
				// Fallback values: link speed -1, RSSI -127 and frequency 0 mark missing data.
				result.put("wifiBssid", "-");
				result.put("wifiLinkSpeed", -1);
				result.put("wifiSsid", "-");
				result.put("wifiRssi", -127);
				result.put("wifiNetworkId", 0);
				result.put("wifiFrequency", 0);
			}
		}else {
			result.put("wifiBssid", "-");
			result.put("wifiLinkSpeed", -1);
			result.put("wifiSsid", "-");
			result.put("wifiRssi", -127);
			result.put("wifiNetworkId", 0);
			result.put("wifiFrequency", 0);
		}

		return result;
	}

}
