package com.cn21.ued.apm.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.ReportConfig;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.config.ConfigProto;
import com.cn21.ued.apm.metrics2.HttpRecordProto;
import com.cn21.ued.apm.metrics2.EventProto;
import com.cn21.ued.apm.metrics2.PageTraceProto;
import com.cn21.ued.apm.metrics2.PerfData;
import com.cn21.ued.apm.metrics2.ReportProto;
import com.cn21.ued.apm.metrics2.SignalStatsProto;
import com.cn21.ued.apm.metrics2.TrafficProto;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.util.UEDAgent;
import com.cn21.ued.apm.util.database.DatabaseHelper;
import com.cn21.ued.apm.util.database.ProtoTableDao;
import com.cn21.ued.apm.util.exceptiondb.ExceptionTableDao;
import com.cn21.ued.apm.util.session.SessionUtils;
import com.cn21.ued.apm.util.sysinfo.AppMetaDataReader;
import com.cn21.ued.apm.util.sysinfo.DeviceUtils;
import com.cn21.ued.apm.util.sysinfo.EmulatorDetector;
import com.cn21.ued.apm.util.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 项目名称：			UEDAgent
 * 类名称：				DataUploader (数据上传控制)
 */
public final class DataUploader extends Thread {
	private static boolean released = false;
	private static long delay = 20 * 1000;
	private static long period = 60 * 1000;
	private SQLiteDatabase database = null;
	private Timer timer = null;
	private UploadTask timerTask = null;
	private boolean sendPending = false;
	Context context;

	public DataUploader(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
        //加载产品信息
		if (!ProtoTableDao.loadProductInfo(this.context, this.database)) {
			String appID = AppMetaDataReader.getMetaData(this.context, "UED_APM_APP_ID");
			String appKey = AppMetaDataReader.getMetaData(this.context, "UED_APM_APP_KEY");
			if (!CommonUtils.isBlankText(appID)) {
				appID = CommonUtils.trimOrDefault(appID, "");
				AppInfo.setAppId(appID);
			}
			if (!CommonUtils.isBlankText(appKey)) {
				appKey = CommonUtils.trimOrDefault(appKey, "");
				UedApplicaionData.appKey = appKey;
			}
			if (!CommonUtils.isBlankText(appID)
					&& !CommonUtils.isBlankText(appKey)) {
				ProtoTableDao.insertProductInfo(this.context, appID, appKey, this.database);
			}
		}
		if (CommonUtils.isBlankText(AppInfo.getAppChannel())) {
			String appChannel = AppMetaDataReader.getMetaData(this.context, "UED_APM_APP_CHANNEL");
			if (!CommonUtils.isBlankText(appChannel)) {
				AppInfo.setAppChannel(CommonUtils.trimOrDefault(appChannel, ""));
			}
		}
		boolean flag = false;
		Object msg = ProtoTableDao.loadLatestUser(this.context, this.database) == null ? DeviceUtils
				.createDeviceInfo(this.context, this.database) : "";
		if (msg == null) {
			flag = false;
		} else {
			flag = true;
			collectDeviceInfo();
			ApiTrace.init(this.context);
		}
		if (flag) {
			sendPending = false;
			try {
				this.database = DatabaseHelper.getInstance(this.context).getReadableDatabase();
			} catch (Exception e) {
				this.database = null;
			}
			try {
				ProtoTableDao.deleteOldData(this.context, this.database, "proto_uxInfo");
			} catch (Exception e) {
			}
			if (isNetworkUsable()) {
				requestInit();
			}
		}
	}

	private void requestInit() {
		if (!UedApplicaionData.initRunning) {
			UedApplicaionData.initRunning = true;
			SessionUtils.uploadSession(this.context, new UploadCallback(this));
			UedApplicaionData.initRunning = false;
		}
	}

	final void resendStoredPackage() {
		byte[] dbPackage = ProtoTableDao.queryFirstBlob(this.context, this.database, "proto_uxInfo");
		if (CommonUtils.isEmptyBytes(dbPackage)) {
			clearStoredData();
		} else {
			ByteArrayInputStream in = new ByteArrayInputStream(dbPackage);
			ReportProto.Report report = null;
			try {
				report = ReportProto.Report.parseFrom(in);
			} catch (Exception e) {
				clearStoredData();
				return;
			}
			sendData(report.toByteArray(), "package", 1);
		}
	}

	void sendData(byte[] data, String type, int isMatch) {
		try {
			String url = null;
			HashMap<String, Object> param = new HashMap<String, Object>();
			if ("exception".equalsIgnoreCase(type)) {
				param.put("v", ReportConfig.getPackageVersion());
				url = ReportConfig.getExceptionUrl();
			} else if ("package".equalsIgnoreCase(type)) {
				param.put("v", ReportConfig.getDataVersion());
				url = ReportConfig.getPackageUrl();
			}
			param.put("pid", AppInfo.getPid());
			param.put("t", String.valueOf(CommonUtils.getServerTime()));
			param.put("SDKVersion", AppInfo.getSdkVersion());
			param.put("data", data);
			param.put("sid", UedApplicaionData.sessionId);
			ConfigProto.ConfigResponse cfgResp = postRequest(url, param, 10000);
			if (null != cfgResp) {
				int code = cfgResp.getCode();
				if (code == 0) {
					if ("exception".equalsIgnoreCase(type) && isMatch == 1) {
						ExceptionTableDao.clearExceptions(this.context);
					} else if ("package".equalsIgnoreCase(type) && isMatch == 1) {
						clearStoredData();
					} else if ("package".equalsIgnoreCase(type)
							&& isMatch == 0) {
						resendStoredPackage();
					}
				} else if (code == -1) {
					requestInit();
				} else if (code == -2 || code == -4 || code == -5 || code == -6) {
					if ("exception".equalsIgnoreCase(type)
							&& isMatch == 1) {
						ExceptionTableDao.clearExceptions(this.context);
					}
					if ("package".equalsIgnoreCase(type)
							&& isMatch == 1) {
						clearStoredData();
					}
				}
			} else {
				if ("package".equalsIgnoreCase(type) && isMatch == 0) {
					ProtoTableDao.insertData(this.context, data,
							this.database, "proto_uxInfo");
				}
			}
		} catch (Exception e) {
		}
	}

	public final void flushData(boolean isMatch) {
		ReportProto.Report.Builder builder = collectPendingData();
		if (builder != null) {
			byte[] data = builder.build().toByteArray();
			if (isMatch || (!canSendPackage())) {
				ProtoTableDao.insertData(this.context, data, this.database, "proto_uxInfo");
			} else {
				sendData(data, "package", 0);
			}
		}
	}

	private ReportProto.Report.Builder collectPendingData() {
		ReportProto.Report.Builder reportBuilder = null;
		ArrayList<PageTraceProto.PageEvent> behaviors = null;
		ArrayList<PerfData.PerfRecord> perfs = null;
		ArrayList<HttpRecordProto.HttpRecord> httpRecords = null;
		ArrayList<EventProto.EventRecord> eventRecords = null;
		ArrayList<SignalStatsProto.Stats> networks = null;
		ArrayList<TrafficProto.TrafficRecord> traffics = null;
		synchronized (UedApplicaionData.behaviorQueue) {
			int len = UedApplicaionData.behaviorQueue.size();
			if (len > 0) {
				UedApplicaionData.hasBehavior = true;
			}
			behaviors = new ArrayList<PageTraceProto.PageEvent>();
			for (int i = 0; i < len; i++) {
				PageTraceProto.PageEvent pageEvent = UedApplicaionData.behaviorQueue.poll();
				if (!pageEvent.hasText()) {
					pageEvent = PageTraceProto.PageEvent.newBuilder(pageEvent)
							.setText(UedApplicaionData.sessionId)
							.build();
				}
				if (pageEvent != null) {
					behaviors.add(pageEvent);
				}
			}
		}
		synchronized (UedApplicaionData.perfQueue) {
			int len = UedApplicaionData.perfQueue.size();
			if (len > 0) {
				UedApplicaionData.hasPerf = true;
			}
			perfs = new ArrayList<PerfData.PerfRecord>();
			for (int i = 0; i < len; i++) {
				PerfData.PerfRecord perfRecord = UedApplicaionData.perfQueue.poll();
				if (perfRecord != null) {
					perfs.add(perfRecord);
				}
			}
		}
		synchronized (UedApplicaionData.httpQueue) {
			int len = UedApplicaionData.httpQueue.size();
			if (len > 0) {
				UedApplicaionData.hasHttp = true;
			}
			httpRecords = new ArrayList<HttpRecordProto.HttpRecord>();
			for (int i = 0; i < len; i++) {
				HttpRecordProto.HttpRecord httpRecord = UedApplicaionData.httpQueue.poll();
				if (httpRecord != null) {
					httpRecords.add(httpRecord);
				}
			}
		}
		synchronized (UedApplicaionData.eventQueue) {
			int len = UedApplicaionData.eventQueue.size();
			if (len > 0) {
				UedApplicaionData.hasEvent = true;
			}
			eventRecords = new ArrayList<EventProto.EventRecord>();
			for (int i = 0; i < len; i++) {
				EventProto.EventRecord eventRecord = UedApplicaionData.eventQueue.poll();
				if (eventRecord != null) {
					eventRecords.add(eventRecord);
				}
			}
		}
		synchronized (UedApplicaionData.networkQueue) {
			int len = UedApplicaionData.networkQueue.size();
			if (len > 0) {
				UedApplicaionData.hasNetwork = true;
			}
			networks = new ArrayList<SignalStatsProto.Stats>();
			for (int i = 0; i < len; i++) {
				SignalStatsProto.Stats stats = UedApplicaionData.networkQueue.poll();
				if (stats != null) {
					networks.add(stats);
				}
			}
		}
		synchronized (UedApplicaionData.trafficQueue) {
			int len = UedApplicaionData.trafficQueue.size();
			if (len > 0) {
				UedApplicaionData.hasTraffic = true;
			}
			traffics = new ArrayList<TrafficProto.TrafficRecord>();
			for (int i = 0; i < len; i++) {
				TrafficProto.TrafficRecord trafficRecord = UedApplicaionData.trafficQueue.poll();
				if (trafficRecord != null) {
					traffics.add(trafficRecord);
				}
			}
		}
		if ((behaviors.size() > 0) || (perfs.size() > 0)
				|| (httpRecords.size() > 0) || (eventRecords.size() > 0)
				|| (networks.size() > 0) || (traffics.size() > 0)) {
			UedApplicaionData.sendTimes += 1;
			if ((UedApplicaionData.sendTimes == 3)
					&& (UedApplicaionData.debuggable)) {
				boolean hasBehavior = UedApplicaionData.hasBehavior;
				boolean hasNetwork = UedApplicaionData.hasNetwork;
				boolean hasTraffic = UedApplicaionData.hasTraffic;
				if ((hasBehavior) && (hasNetwork) && (hasTraffic)) {
					Log.i("uxSDK", "uxSDK:------数据采集完全，SDK接入成功------");
					Log.i("uxSDK",
							"uxSDK:------注意：自定义事件当中，event_id和 key为 1~128 个字符，可使用字母、数字、下划线，使用其他字符的event_id和key将被过滤------");
				} else {
					Log.i("uxSDK", "uxSDK:------数据采集不完全，SDK接入失败------");
				}
			}
			reportBuilder = ReportProto.Report.newBuilder();
			reportBuilder.setOsType(AppInfo.getOsType());
			if (-1.0D != AppInfo.getLatitude()) {
				reportBuilder.setLatitude(AppInfo.getLatitude());
			}
			if (-1.0D != AppInfo.getLongitude()) {
				reportBuilder.setLongitude(AppInfo.getLongitude());
			}
			reportBuilder.setTotalMemory(AppInfo.getTotalMemory());
			if (AppInfo.getPid() != null) {
				reportBuilder.setPid(AppInfo.getPid());
			}
			if (AppInfo.getImei() != null) {
				reportBuilder.setImei(AppInfo.getImei());
			}
			if (AppInfo.getMac() != null) {
				reportBuilder.setMac(AppInfo.getMac());
			}
			if (AppInfo.getApmid() != null) {
				reportBuilder.setApmid(AppInfo.getApmid());
			}
			if (0L != AppInfo.getCreateTime()) {
				reportBuilder.setCreateTime(AppInfo.getCreateTime());
			}
			if (AppInfo.getAppChannel() != null) {
				reportBuilder.setAppChannel(AppInfo.getAppChannel());
			}
			if (AppInfo.getSdkVersion() != null) {
				reportBuilder.setSdkVersion(AppInfo.getSdkVersion());
			}
			if (AppInfo.getOsVersion() != null) {
				reportBuilder.setOsVersion(AppInfo.getOsVersion());
			}
			if (AppInfo.getAppVersion() != null) {
				reportBuilder.setAppVersion(AppInfo.getAppVersion());
			}
			if (AppInfo.getImsi() != null) {
				reportBuilder.setImsi(AppInfo.getImsi());
			}
			if (AppInfo.getBrand() != null) {
				reportBuilder.setBrand(AppInfo.getBrand());
			}
			if (AppInfo.getDeviceName() != null) {
				reportBuilder.setDeviceName(AppInfo.getDeviceName());
			}
			if (AppInfo.getScreenResolution() != null) {
				reportBuilder.setScreenResolution(AppInfo.getScreenResolution());
			}
			if (AppInfo.getOperator() != null) {
				reportBuilder.setOperator(AppInfo.getOperator());
			}
			if (AppInfo.getPhoneNum() != null) {
				reportBuilder.setPhoneNum(AppInfo.getPhoneNum());
			}
			if (AppInfo.getReserved30() != null) {
				reportBuilder.setReserved30(AppInfo.getReserved30());
			}
			if (AppInfo.getReserved31() != null) {
				reportBuilder.setReserved30(AppInfo.getReserved31());
			}
			if (AppInfo.getReserved32() != null) {
				reportBuilder.setReserved30(AppInfo.getReserved32());
			}
			if (AppInfo.getReserved33() != null) {
				reportBuilder.setReserved30(AppInfo.getReserved33());
			}
			if (behaviors.size() > 0) {
				reportBuilder.addAllBehaviors(behaviors);
			}
			if (perfs.size() > 0) {
				reportBuilder.addAllBlockCanaries(perfs);
			}
			if (httpRecords.size() > 0) {
				reportBuilder.addAllHttpRecords(httpRecords);
			}
			if (eventRecords.size() > 0) {
				reportBuilder.addAllCustomEvents(eventRecords);
			}
			if (networks.size() > 0) {
				reportBuilder.addAllNetworks(networks);
			}
			if (traffics.size() > 0) {
				reportBuilder.addAllUserTraffics(traffics);
			}
		}
		return reportBuilder;
	}

	private static ConfigProto.ConfigResponse postRequest(String url, Map<String, Object> param, int timeout) {
		String str = null;
		HttpURLConnection conn = null;
		try {
			StringBuffer paramSB = new StringBuffer();
			Iterator<?> iterator = param.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<?, ?> entry = (Entry<?, ?>) iterator.next();
				str = entry.getKey().toString();
				if (!str.equals("data")) {
					paramSB.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
				}
			}
			if (paramSB.length() > 0) {
				paramSB.deleteCharAt(paramSB.length() - 1);
			}
			String urlGet = url + "?" + paramSB.toString();
			URL link = new URL(urlGet);
			if ((UedApplicaionData.proxyHost != null)
					&& (UedApplicaionData.proxyPort != -1)) {
				String proxyHost = UedApplicaionData.proxyHost;
				conn = (HttpURLConnection) link
						.openConnection(new Proxy(Proxy.Type.HTTP,
								new InetSocketAddress(proxyHost,
										UedApplicaionData.proxyPort)));
			} else {
				conn = (HttpURLConnection) link.openConnection();
			}

			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setConnectTimeout(10000);
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.addRequestProperty("User-Agent", "UEDSprider");
			conn.setRequestProperty("Content-Type",
					"application/octet-stream;charset=utf-8");
			conn.connect();
			OutputStream os = conn.getOutputStream();

			byte[] tmp = (byte[]) param.get("data");
			os.write(tmp);
			os.flush();
			os.close();
			ConfigProto.ConfigResponse cfgResp = ConfigProto.ConfigResponse.parseFrom(conn.getInputStream());
			String d = conn.getHeaderField("uedDate");
			if (!CommonUtils.isBlankText(d)) {
				CommonUtils.syncServerTime(d);
			}
			conn.disconnect();
			return cfgResp;
		} catch (Exception e) {
			if (conn != null) {
				conn.disconnect();
			}
			return null;
		}
	}

	public final void startTimer() {
		try {
			synchronized (this) {
				if (this.timer != null) {
					this.timer.cancel();
					this.timer = null;
				}
				this.timer = new Timer(true);
				if (this.timerTask == null) {
					this.timerTask = new UploadTask();
				}
				if ((this.timer != null) && (this.timerTask != null)) {
					this.timer.schedule(this.timerTask, delay, period);
				}
			}
		} catch (Exception e) {

		}
	}

	public final void release() {
		stopTimer();
		released = true;
		this.timer = new Timer();
		this.timer.schedule(new UploadTask(), 0L);
		Message msg = new Message();
		msg.what = 1;
		UEDAgent.handler.sendMessage(msg);
	}

	public final void resumeSending() {
		if (!UedApplicaionData.initRunning) {
			UedApplicaionData.initRunning = true;
			if (isNetworkUsable()) {
				this.sendPending = true;
				stopTimer();
				this.timer = new Timer();
				this.timer.schedule(new UploadTask(), 0L);
			}
			UedApplicaionData.initRunning = false;
		}
	}

	private void stopTimer() {
		try {
			if (this.timer != null) {
				this.timer.cancel();
				this.timer.purge();
				this.timer = null;
			}
			if (this.timerTask != null) {
				this.timerTask.cancel();
				this.timerTask = null;
			}
		} catch (Exception e) {

		}
	}

	public final boolean isUploadBlocked() {
		boolean flag = false;
		UedApplicaionData.emulator = EmulatorDetector.isEmulator();
		if (!UedApplicaionData.emulator) {
			UedApplicaionData.debuggable = DeviceUtils
					.isDebuggable(this.context);
			if (!UedApplicaionData.debuggable) {
				UedApplicaionData.notDebuggable = true;
			}
			if (UedApplicaionData.notDebuggable) {
				flag = true;
			}
		}
		return flag;
	}

	private void collectDeviceInfo() {
		Location location = DeviceUtils.getLastKnownLocation(this.context);
		if (location != null) {
			AppInfo.setLatitude(location.getLatitude());
			AppInfo.setLongitude(location.getLongitude());
		}
		AppInfo.setTotalMemory(Double.valueOf(DeviceUtils.getTotalMemory())
				.doubleValue());
		AppInfo.setOsVersion(Build.VERSION.RELEASE);
		if (CommonUtils.isBlankText(AppInfo.getAppVersion())) {
			synchronized (this.context) {
				try {
					PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 1);
					if (packageInfo != null) {
						AppInfo.setAppVersion(CommonUtils.trimOrDefault(packageInfo.versionName, ""));
					}
				} catch (PackageManager.NameNotFoundException e) {
				}

			}
		}
		AppInfo.setBrand(Build.MANUFACTURER);
		AppInfo.setDeviceName(Build.MODEL);
		AppInfo.setScreenResolution(DeviceUtils.getScreenResolution(this.context));
		Map<String, String> phoneInfo = DeviceUtils.getPhoneInfo(this.context);
		if (null != phoneInfo) {
			AppInfo.setImsi(phoneInfo.get("SubscriberId"));
			AppInfo.setOperator(phoneInfo.get("SimOperator"));
			AppInfo.setPhoneNum(phoneInfo.get("Line1Number"));
		}
	}

	private void clearStoredData() {
		try {
			ProtoTableDao.deleteOneData(this.context, this.database,
					"proto_uxInfo");
		} catch (Exception e) {
		}
	}

	private static boolean isNetworkUsable() {
		return (!"NO_PERMISSION".equals(UedApplicaionData.currentPage))
				&& (!"NO_NET".equals(UedApplicaionData.currentPage))
				&& (!"UNKNOWN".equals(UedApplicaionData.currentPage));
	}

	final boolean canSendPackage() {
		return (isNetworkUsable())
				&& (!CommonUtils.isBlankText(UedApplicaionData.sessionId))
				&& (((("WIFI".equals(UedApplicaionData.currentPage))
						&& (UedApplicaionData.uploadStrategy == 0))
						|| (UedApplicaionData.uploadStrategy == 4)));
	}

	final class UploadTask extends TimerTask {
		private DataUploader uploader;

		private UploadTask() {
			this.uploader = DataUploader.this;
		}

		@Override
		public final void run() {
			if (!CommonUtils
					.isBlankText(UedApplicaionData.sessionId)) {
				this.uploader.flushData(DataUploader.released);
			}
			if (this.uploader.sendPending) {
				this.uploader.requestInit();
				this.uploader.sendPending = false;
			}
		}
	}
}
