package com.cyrovio.ads.manage;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.cyrovio.ads.log.LogUtil;

/**
 * 广告SDK全局配置：应用密钥、日志、定位以及广告事件的处理方
 */
public class AdManager {

	private static AdManager instance;
	private static boolean testMode = false;

	private Context context;
	private String appKey;
	private String appSecret;
	private boolean locationMode = false;
	private boolean adEventHandledByAccessParty = false;

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public static void setLogMode(boolean enabled) {
		LogUtil.setEnabled(enabled);
	}

	public static boolean isTestMode() {
		return testMode;
	}

	public void init(Context context, String appKey, String appSecret) {
		this.context = context.getApplicationContext();
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	/** 是否在广告请求中附带位置 */
	public void setLocationMode(Context context, boolean enabled) {
		this.context = context.getApplicationContext();
		this.locationMode = enabled;
	}

	/** 广告点击等事件是否交给接入方处理 */
	public void setAdEventHandledByAccessParty(boolean handled) {
		this.adEventHandledByAccessParty = handled;
	}

	public boolean isAdEventHandleByAccessParty() {
		return adEventHandledByAccessParty;
	}

	/** 应用与设备参数 */
	public String getConfigParamString() {
		if (context == null) {
			return null;
		}
		String params = "pkg=" + context.getPackageName() + "&os=android&osv=" + Build.VERSION.RELEASE;
		if (locationMode) {
			try {
				Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					params += "&lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
				}
			} catch (SecurityException e) {
				LogUtil.log("没有定位权限");
			}
		}
		return params;
	}
}
