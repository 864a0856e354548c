package com.cn21.ued.apm.util.sysinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.metrics.SessionInfo;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.database.ProtoTableDao;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * @description 获取设备信息
 */ 
public final class DeviceUtils {
    private static String TAG = "DeviceUtils";
	/**
	 * 用户管理
	 * @param context
	 * @param db
	 * @return 返回数据库本次保存的用户信息 
	 */
	public static SessionInfo createDeviceInfo(Context context, SQLiteDatabase db) {
		SessionInfo info = null;
		try{
			//设备ID
			String phone = DeviceUtils.getPhoneInfo(context)
					.get("DeviceId");
			
			//无线网络Mac
			String wifiMac = getWifiMac(context);
			
			if(CommonUtils.isBlankText(wifiMac))//无法获得wifiMac
				wifiMac = UUID.randomUUID().toString();//生成随机数
			
			String secretKey=UedApplicaionData.appKey;
			long time = System.currentTimeMillis();
			SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMddHHmmss");
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			String osVersion= formatter.format(new Date(time));
			String uuid = "";
			//Serial
			int sdkVersion = getSdkVersion();
			if(sdkVersion>=9){
				String serial = getSerial();
				if (!CommonUtils.isBlankText(serial) && !"unknown".equalsIgnoreCase(serial)) {
					uuid = new UUID(getBuildSignature().hashCode(), serial.hashCode())
							.toString();
				}else{
					uuid = new UUID(getBuildSignature().hashCode(), getAndroidId(context).hashCode())
							.toString();
				}
			}else{
				uuid = new UUID(getBuildSignature().hashCode(), getAndroidId(context).hashCode())
						.toString();
			}

			String deviceToken = uuid.replaceAll("-", "");
			String auth=CommonUtils.hmacSha1(deviceToken, secretKey);
			//用户日志将用此号码标识
			if(!CommonUtils.isBlankText(auth)){
				deviceToken=auth.charAt(0)+deviceToken+auth.charAt(auth.length()-1);
				SessionInfo userInfo = new SessionInfo();
				userInfo.setAppVersion(deviceToken);
				userInfo.setOsVersion(osVersion);
				userInfo.setUserId(phone);
				userInfo.setAppName(wifiMac);
				AppInfo.setApmid(deviceToken);
				AppInfo.setCreateTime(time);
				AppInfo.setImei(phone);
				AppInfo.setMac(wifiMac);
				if(ProtoTableDao.insertUser(context, userInfo, db)) {
					info=userInfo;
				}
			}
		}catch(Exception e){
		}
		return info;
	}
	
	/**
	 * 获取wifiMac地址
	 * 
	 * @param context
	 * @return
	 */
	private static String getWifiMac(Context context) {
		try {
			if (!ApiTrace.hasPermission(context,
					android.Manifest.permission.ACCESS_WIFI_STATE)) {
				return "";
			}
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String wifiMac = info.getMacAddress();
			if (wifiMac == null || wifiMac.equals("null")) {
				wifiMac = "";
			}
			return wifiMac;
		} catch (Exception e) {
			return "";
		}
	}
	
	
	public static Map<String, String> getPhoneInfo(Context context){
		Map<String, String> info=null;
		try{
			info = new HashMap<String, String>(3);
			if(!ApiTrace.hasPermission(context,
					android.Manifest.permission.READ_PHONE_STATE)){
				info.put("Line1Number", "");
				info.put("SubscriberId", "");
				info.put("SimOperator", "");
				info.put("DeviceId","");
			}else{
				try{
					info.put("Line1Number", CommonUtils.trimOrKeep(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number(),""));
					info.put("SubscriberId", CommonUtils.trimOrKeep(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId(),""));
					info.put("SimOperator", CommonUtils.trimOrKeep(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator(),""));
					info.put("DeviceId", CommonUtils.trimOrKeep(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(),""));
				}catch(Exception ex){
					info.put("Line1Number", "");
					info.put("SubscriberId", "");
					info.put("SimOperator", "");
					info.put("DeviceId","");
				}
			}
		}catch(Exception e){
			info = null;
		}
		return info;
	}
	
	
	private static int getSdkVersion(){
		int version = 0;
		try{
			String version_string = Build.VERSION.SDK;
			version = Integer.valueOf(version_string);
		}catch(NumberFormatException e){
		}
		return version;
	}
	
	private static String getSerial() {
		String getSerial = null;
		try {
			Class<?> c = Build.class;
			Field f = c.getField("SERIAL");
			getSerial = f.get(null).toString();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return getSerial;
	}
	
	private static String getBuildSignature(){
		StringBuilder str = new StringBuilder("35");
		str.append(Build.BOARD.length() % 10);
		str.append(Build.BRAND.length() % 10);
		str.append(Build.CPU_ABI.length() % 10);
		str.append(Build.DEVICE.length() % 10);
		str.append(Build.DISPLAY.length() % 10);
		str.append(Build.HOST.length() % 10);
		str.append(Build.ID.length() % 10);
		str.append(Build.MANUFACTURER.length() % 10);
		str.append(Build.MODEL.length() % 10);
		str.append(Build.PRODUCT.length() % 10);
		str.append(Build.TAGS.length() % 10);
		str.append(Build.TYPE.length() % 10);
		str.append(Build.USER.length() % 10);
		return str.toString();
	}
	
	private static String getAndroidId(Context context) {
		String androidId = "";
		try{
			androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}catch(Exception e){
			
		}
		return androidId;
	}
	
	
	/**
	 * 获取位置信息
	 * @param context
	 * @return
	 */
	public static Location getLastKnownLocation(Context context) {
		Location location=null;
		try{
			LocationManager locationManager = 
			    (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			if(ApiTrace.hasPermission(context,android.Manifest.permission.ACCESS_FINE_LOCATION))
				location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location!=null)
				return location;
			if(ApiTrace.hasPermission(context,android.Manifest.permission.ACCESS_COARSE_LOCATION))
				location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}catch(Exception e){
			location=null;
		}
		
		return location;
	}
	
	/**
	 * 
	 * @Title: getTotalMemory 
	 * @description: 获取总的内存大小(K)
	 * @return
	 */
	public static long getTotalMemory() {  
		long total = 0;
		String MemTotal = "";
		String line;
		try {  
			FileReader fileReader = new FileReader("/proc/meminfo");  
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);  
			
			while((line = bufferedReader.readLine()) != null){
				if(line.contains("MemTotal")){
					MemTotal = line.split(":")[1].trim();
				}
			}
			bufferedReader.close();
			
			String[] arrayOfString = MemTotal.split(" ");  
			total = Long.parseLong(arrayOfString[0].trim());
		} catch (IOException e) {
		}  
		
		return total;
	}
	
	/**
	 * 获取屏幕分辨率
	 * @Title: getScreenResolution 
	 * @return
	 */
	public static String getScreenResolution(Context context) {
		String reso = null;
		try {
			int height = getScreenHeight(context);
			
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			
			reso = dm.widthPixels + "X" + height;
		} catch (Exception ex) {
			
		}
		return reso;
	}
	/**
	 * 获取屏幕准确的高度（包括状态栏和底部按键操作栏）
	 * @param context
	 * @return
	 */
	private static int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		if ((Build.VERSION.SDK_INT >= 14) && (Build.VERSION.SDK_INT < 17)) {
			try {
				Method realHeight = Display.class.getMethod("getRawHeight");
				screenHeight = ((Integer) realHeight.invoke(display)).intValue();
			} catch (Exception ignored) {

			}
		}
		if (Build.VERSION.SDK_INT >= 17) {
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
				screenHeight = realSize.y;
			} catch (Exception ignored) {
				
			}
		}
		return screenHeight;
	}
	
	/**
	 * 是否是debug模式的apk
	 * @return
	 */
	public static boolean isDebuggable(Context context){
		boolean debuggable = true;
		try{
			debuggable=(0 != (context.getApplicationInfo().flags&ApplicationInfo.FLAG_DEBUGGABLE));
		}catch (Exception e) {
			
		}
		return debuggable;
	}
	
	
	
}
