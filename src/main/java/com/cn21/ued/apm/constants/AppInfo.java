/*
 * Holds app and device attributes as private static fields behind static getters and setters, so
 * every caller in the process reads and writes one shared copy and no instance is ever needed. An
 * unset value shows by its initial contents: null for strings, -1 for latitude, longitude,
 * accuracy, timestamp and totalMemory, and 0 for createTime. Setters store whatever they are
 * given, without checks or conversion. sdkVersion and osType have getters only, so they keep their
 * initial values.
 */
package com.cn21.ued.apm.constants;

/**
 * 应用和设备的相关信息
 *
 */
public final class AppInfo {

	private static String sdkVersion = "2.2.3"; // SDK版本
	private static int osType = 1; // 手机操作系统(1:Android)
	/**
	 * Latitude, longitude and accuracy all use -1 as the not-yet-known marker; a stored reading
	 * replaces it, and nothing in this class resets it.
	 */
	private static double latitude = -1; // 纬度值
	private static double longitude = -1; // 经度值
	private static double accuracy = -1; // 精度值
	private static String imei = null;
	private static String userId = null; // 用户ID或姓名
	private static String appName = null; // 应用名称
	private static String appVersion = null; // 应用版本
	/**
	 * Starts at -1, while createTime starts at 0L, so a check for "not set" has to use a different
	 * value for each of the two fields.
	 */
	private static long timestamp = -1; // 时间戳
	private static String appChannel = null; // 应用渠道
	private static String brand = null; // 设备品牌
	private static String screenResolution = null; // 屏幕尺寸
	private static String operator = null; // 运营商
	private static String phoneNum = null; // 手机号码
	private static String deviceName = null; // 设备名称
	private static String model = null; // 设备型号
	private static String deviceId = null; // 设备标识
	private static String screenSize = null; // 屏幕对象
	/**
	 * Kept as a double, unlike the screen fields, which are strings; -1 means no value has been
	 * stored yet.
	 */
	private static double totalMemory = -1; // 内存对象
	private static String mac = null; // Mac地址
	private static long createTime = 0L; // Session起始时间
	private static String pid = null; // 当前进程Pid

	public static int getOsType() {
		return osType;
	}

	public static double getLatitude() {
		return latitude;
	}

	/**
	 * Overwrites the shared value for every reader with no range check, so a value outside
	 * -90..90, or NaN, is kept exactly as given.
	 */
	public static void setLatitude(double latitude) {
		AppInfo.latitude = latitude;
	}

	public static double getLongitude() {
		return longitude;
	}

	public static void setLongitude(double longitude) {
		AppInfo.longitude = longitude;
	}

	public static double getAccuracy() {
		return accuracy;
	}

	public static void setAccuracy(double accuracy) {
		AppInfo.accuracy = accuracy;
	}

	public static String getImei() {
		return imei;
	}

	/**
	 * Accepts null, which puts the field back into its unset state.
	 */
	public static void setImei(String imei) {
		AppInfo.imei = imei;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		AppInfo.userId = userId;
	}

	public static String getAppName() {
		return appName;
	}

	public static void setAppName(String appName) {
		AppInfo.appName = appName;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static void setAppVersion(String appVersion) {
		AppInfo.appVersion = appVersion;
	}

	public static long getTimestamp() {
		return timestamp;
	}

	public static void setTimestamp(long timestamp) {
		AppInfo.timestamp = timestamp;
	}

	public static String getAppChannel() {
		return appChannel;
	}

	public static void setAppChannel(String appChannel) {
		AppInfo.appChannel = appChannel;
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}

	public static String getBrand() {
		return brand;
	}

	public static void setBrand(String brand) {
		AppInfo.brand = brand;
	}

	public static String getScreenResolution() {
		return screenResolution;
	}

	public static void setScreenResolution(String screenResolution) {
		AppInfo.screenResolution = screenResolution;
	}

	public static String getOperator() {
		return operator;
	}

	public static void setOperator(String operator) {
		AppInfo.operator = operator;
	}

	public static String getPhoneNum() {
		return phoneNum;
	}

	public static void setPhoneNum(String phoneNum) {
		AppInfo.phoneNum = phoneNum;
	}

	public static String getDeviceName() {
		return deviceName;
	}

	public static void setDeviceName(String deviceName) {
		AppInfo.deviceName = deviceName;
	}

	public static String getModel() {
		return model;
	}

	public static void setModel(String model) {
		AppInfo.model = model;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		AppInfo.deviceId = deviceId;
	}

	public static String getScreenSize() {
		return screenSize;
	}

	public static void setScreenSize(String screenSize) {
		AppInfo.screenSize = screenSize;
	}

	public static double getTotalMemory() {
		return totalMemory;
	}

	public static void setTotalMemory(double totalMemory) {
		AppInfo.totalMemory = totalMemory;
	}

	public static String getMac() {
		return mac;
	}

	public static void setMac(String mac) {
		AppInfo.mac = mac;
	}

	public static long getCreateTime() {
		return createTime;
	}

	/**
	 * Each call replaces the earlier start time; this class keeps no record of the first value.
	 */
	public static void setCreateTime(long createTime) {
		AppInfo.createTime = createTime;
	}

	public static String getPid() {
		return pid;
	}

	public static void setPid(String pid) {
		AppInfo.pid = pid;
	}

	private static String appId = null; // 产品ID
	private static String apmid = null; // 设备APM标识
	private static String imsi = null;
	private static String osVersion = null;
	private static String mode = null; // 运行模式
	/**
	 * All four are declared in one statement, and each starts null; this class reads them only
	 * through getReserved30 to getReserved33.
	 */
	private static String reserved30, reserved31, reserved32, reserved33; // 保留字段

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		AppInfo.appId = appId;
	}

	public static String getApmid() {
		return apmid;
	}

	public static void setApmid(String apmid) {
		AppInfo.apmid = apmid;
	}

	public static String getImsi() {
		return imsi;
	}

	public static void setImsi(String imsi) {
		AppInfo.imsi = imsi;
	}

	public static String getOsVersion() {
		return osVersion;
	}

	public static void setOsVersion(String osVersion) {
		AppInfo.osVersion = osVersion;
	}

	public static String getMode() {
		return mode;
	}

	public static String getReserved30() {
		return reserved30;
	}

	public static String getReserved31() {
		return reserved31;
	}

	public static String getReserved32() {
		return reserved32;
	}

	public static String getReserved33() {
		return reserved33;
	}
}
