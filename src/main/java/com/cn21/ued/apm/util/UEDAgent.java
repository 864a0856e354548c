/*
 * Static entry points the host app calls. startUXAgent, in the main process only, starts the
 * upload thread, system broadcast receivers, a network thread, the scheduler and the crash
 * handler. Lifecycle hooks keep session state in UedApplicaionData, flush session and API trace
 * data on pause, and capture screenshots in test mode. Custom event methods hand named events to
 * EventRecorder. A new session begins when a resume follows a stop by at least 30 s. Almost every
 * method catches and drops its own exceptions.
 */
package com.cn21.ued.apm.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.listener.NetworkStateListener;
import com.cn21.ued.apm.network.NetworkCallback;
import com.cn21.ued.apm.network.NetworkThread;
import com.cn21.ued.apm.receive.BatteryReceiver;
import com.cn21.ued.apm.receive.HomeRecevier;
import com.cn21.ued.apm.receive.NetWorkStateReceiver;
import com.cn21.ued.apm.recorder.EventRecorder;
import com.cn21.ued.apm.recorder.SessionRecorder;
import com.cn21.ued.apm.upload.BitmapUploadThread;
import com.cn21.ued.apm.upload.DataUploader;
import com.cn21.ued.apm.util.crash.CrashHandler;
import com.cn21.ued.apm.util.database.ProtoTableDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UEDAgent {
	public static Handler handler = new ReleaseHandler(); 
	/**
	 * Returns false only for the three listed modes. Any other string, null included, counts as
	 * good, because "NO_NET".equals(null) is false.
	 */
	static boolean isNetWorkGood(String mode){
		if("NO_PERMISSION".equals(mode) || "NO_NET".equals(mode) ||
				"UNKNOWN".equals(mode))
			return false;
		return true;
	}
					
	static DataUploader agentThread = null;	
	public static void uploadData(){
		// Only raises the flag; no upload happens in this call.
		UedApplicaionData.forceUpload = true;
	}
	
	
	/**
	 * The gap, in milliseconds, between stopTime and resumeTime that onResume treats as the end of
	 * a session.
	 */
	private static final long sessionTimeout = 30 * 1000;
	private static NetWorkStateReceiver networkReceiver = null;
	private static BatteryReceiver batteryReceiver = null;
	private static HomeRecevier homeReceiver = null;
	public static void init(final Context activity) {
		try {
			String message = activity.getClass().getName() + " onCreate ！";
			NetworkCollector.start(activity);
			// Registers the same listener instance that release removes.
			UedApplicaionData.addListener(uedListener);
		} catch (final Exception e) {
			String message = activity.getClass().getName() + " init ！";
		}
	}
	public static void release() {
		try {
			// Removes the listener first, then releases the upload thread and clears the reference
			// so startUXAgent can create a new one.
			UedApplicaionData.removeListener(uedListener);
			//结束线程，释放资源，。
			if (agentThread !=null ||agentThread.isAlive() || agentThread.getState()== Thread.State.RUNNABLE){
				agentThread.release();
				agentThread = null;			
			}		
		} catch (final Exception e) {
		}
	}
	
	/**
	 * Worked case: stopTime 100,000 and resumeTime 135,000 give a gap of 35,000 ≥ 30,000, so a new
	 * session starts and the previous page and source are cleared. With a resume at 120,000 the
	 * gap is 20,000, and the old page carries over as previousPage.
	 */
	public static void onResume(final Context activity) {
		try {
			NetworkCollector.startLocationAndNetwork(activity);
			UedApplicaionData.resumeTime = System.currentTimeMillis();
			
			String message = activity.getClass().getName() + " onResume ！";
			if (!UedApplicaionData.isActive) {
				if (UedApplicaionData.resumeTime
						- UedApplicaionData.stopTime >= sessionTimeout) {
					UedApplicaionData.isActive = true;
					UedApplicaionData.previousPage = null;
					UedApplicaionData.previousSource = null;
					// 重新开始发包
					if (agentThread != null && agentThread.getState() != Thread.State.TERMINATED) {
						if (UedApplicaionData.appContext != null)
							if (UedApplicaionData.agentStarted)
								agentThread.resumeSending();
					}
				} else {
					UedApplicaionData.previousPage = UedApplicaionData.pageName;
					UedApplicaionData.previousSource = UedApplicaionData.source;
				}
			} else {
				UedApplicaionData.previousPage = UedApplicaionData.pageName;
				UedApplicaionData.previousSource = UedApplicaionData.source;
			}
			
			// Set last so that the branches above copy the prior page into previousPage before it
			// is overwritten.
			UedApplicaionData.pageName = activity.getClass().getName();
		} catch (final Exception e) {
		}
	}
	
	public static void onPause(Context activity) {
		try {
			NetworkCollector.stopAndReport(activity);
			UedApplicaionData.pauseTime = System.currentTimeMillis();
			final Long beginTime = UedApplicaionData.begin_time;
			// The timing fields are read here and by the session flush before the resets below.
			// Clearing them earlier would lose this page's timing.
			CommonUtils.calcTimeDelta(beginTime,
					UedApplicaionData.tempTime3, UedApplicaionData.tempTime1,
					UedApplicaionData.end_time);
			SessionRecorder.flushSession(activity);

			UedApplicaionData.begin_time = -1L;
			UedApplicaionData.end_time = 0L;
			UedApplicaionData.tempTime1 = 0L;
			UedApplicaionData.tempTime2 = 0L;
			UedApplicaionData.tempTime3 = 0L;
			// Touches collected by dispatchTouchEvent are discarded per page.
			UedApplicaionData.touchPath = "";

			ApiTrace.flush(activity);

			// 测试模式且 WIFI 下，对尚未记录的页面截图并异步上传
			if ("UXTestMode".equals(AppInfo.getMode())
					&& "WIFI"
							.equals(UedApplicaionData.currentPage)
					&& !CommonUtils.isBlankText(UedApplicaionData.pageUrl)
					&& !UedApplicaionData.skipCapture) {
				// Only pages with no stored page info are captured, so each page is shot at most
				// until its info is saved.
				if (!ProtoTableDao.hasPageInfo(activity,
						UedApplicaionData.pageName, null)) {
					SingletonHelper.getInstance();
					// The cast needs an Activity. Any other context throws ClassCastException,
					// which the outer catch takes, skipping the capture.
					Activity activity_ = (Activity) activity;
					final String pageName = UedApplicaionData.pageName;
					Bitmap image = ActivityUtils.captureScreen(activity_);
					if (image == null) {
						return;
					}
					// A new uploader thread is made only when none exists or the old one has
					// terminated. A live thread is kept, and this image is not handed to it.
					if (UedApplicaionData.bitmapUploader == null
							|| UedApplicaionData.bitmapUploader
									.getState() == Thread.State.TERMINATED) {
						UedApplicaionData.bitmapUploader = new BitmapUploadThread(
								activity_, pageName, image);
					}
					// This method never clears bitmapUploadStarted, so once it is set, later
					// pauses do not start an uploader from here.
					if (!UedApplicaionData.bitmapUploadStarted) {
						synchronized (UedApplicaionData.bitmapUploader) {
							UedApplicaionData.bitmapUploadStarted = true;
							if (!UedApplicaionData.bitmapUploader
									.isAlive()) {
								// The isAlive check avoids the IllegalThreadStateException that
								// start throws on a thread already started.
								UedApplicaionData.bitmapUploader.start();
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void onStop(Context context) {
		try {
			// Moving between the app's own activities keeps it in the foreground, so the session
			// is not ended. Only leaving the app stamps stopTime.
			if (!ActivityUtils.isAppForeground(context)) {
				UedApplicaionData.isActive = false;
				UedApplicaionData.stopTime = System.currentTimeMillis();
			}
		} catch (final Exception e) {
		}

	}
	
	public static void onHomeKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_HOME)) {
			// Unlike onStop, this ends the session without checking whether the app is in the
			// foreground.
			UedApplicaionData.isActive = false;
			UedApplicaionData.stopTime = System.currentTimeMillis();
		}
	}
	public static void dispatchTouchEvent(MotionEvent event) {
		try {
			if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
				// Each ACTION_DOWN appends "x,y", joined by ":", e.g. "10.0,20.0:30.5,40.0".
				// onPause resets the path.
				final String tempStr = String.valueOf(event.getX()) + ","+ String.valueOf(event.getY());
				if (CommonUtils.isBlankText(UedApplicaionData.touchPath)) {
					UedApplicaionData.touchPath = tempStr;
				} else {
					final String preStr = UedApplicaionData.touchPath;
					UedApplicaionData.touchPath = (preStr + ":" + tempStr);
				}
			}
		} catch (final Exception e) {
		}
	}
	
	public static void onResume(Context activity, String source) {
		// Stores the source, then runs the plain lifecycle hook.
		UedApplicaionData.source = source;
		onResume(activity);
	}
	
	public static void onPause(Context activity, String source) {
		UedApplicaionData.source = source;
		onPause(activity);
	}
	
	
	private static Object lock = new Object();
	/**
	 * Runs its startup body at most once per process: only in the main process, only while
	 * tracking is enabled, and guarded by lock plus agentStarted.
	 */
	public static void startUXAgent(Context context){
		// getProcessName returns "" when the pid is not found, which counts as blank and aborts
		// startup.
		if (CommonUtils.isBlank(getProcessName(context))|| !getProcessName(context).equals(context.getPackageName())){
			return;
		}
		long t1 = System.currentTimeMillis();
		long t2,t3,t4,t5,t6,t7;
			try {
				if(!UedApplicaionData.trackingEnabled)				
					return;
				
				Context tempContext = context.getApplicationContext();
				// The application context is kept, not the caller's, so receivers and threads do
				// not hold an activity.
				UedApplicaionData.appContext = tempContext;

				synchronized (lock) {
					if (UedApplicaionData.agentStarted) {
						return;
					}
					UedApplicaionData.agentStarted = true;
					// If a live uploader already exists, it is released and nothing else starts in
					// this call, while agentStarted stays true.
					if (agentThread != null
							&& agentThread.getState() != Thread.State.TERMINATED) {
						agentThread.release();
						agentThread = null;
					} else {
						agentThread = new DataUploader(UedApplicaionData.appContext);
						// Startup continues only when isUploadBlocked() returns true. Otherwise
						// the uploader is dropped and the method returns with agentStarted already
						// true.
						if (!agentThread.isUploadBlocked()) {
							agentThread = null;
							return;
						}
						t2 = System.currentTimeMillis();

						if (UedApplicaionData.logEnabled) {
							Log.i("uxSDK",
									"uxSDK:------> 启动云涛全景分析成功  <------");
						}
						// 启动上传线程
						agentThread.start();

						t3 = System.currentTimeMillis();

						// 注册网络变化、电量变化和 Home 键监听
						if (networkReceiver == null) {
							networkReceiver = new NetWorkStateReceiver();
						}
						IntentFilter intentFilterNet = new IntentFilter();
						intentFilterNet
								.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
						// Registered on the application context, the same object releaseReceiver
						// later unregisters from.
						tempContext.registerReceiver(networkReceiver,
								intentFilterNet);

						if (batteryReceiver == null) {
							batteryReceiver = new BatteryReceiver();
						}
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
						tempContext.registerReceiver(batteryReceiver,
								intentFilter);
						if (homeReceiver == null) {
							homeReceiver = new HomeRecevier();
						}
						IntentFilter intentHomeFilter = new IntentFilter(
								Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
						tempContext.registerReceiver(homeReceiver,
								intentHomeFilter);
						t4 = System.currentTimeMillis();

						NetworkThread.create(tempContext, new NetworkCallback()).start();
						t5 = System.currentTimeMillis();
						// The scheduler starts only above API level 8, and at most once, because
						// firstInit is cleared right after.
						if (Build.VERSION.SDK_INT > 8
								&& AgentScheduler.firstInit) {
							AgentScheduler sch = AgentScheduler
									.getInstance(tempContext);
							sch.init();
							AgentScheduler.firstInit = false;
						}
						t6 = System.currentTimeMillis();

						CrashHandler.getInstance().init(tempContext);
						t7 = System.currentTimeMillis();

						String timeData = "--------> timeData---(t2 - t1):"
								+ (t2 - t1);
						timeData = "--------> timeData---(t3 - t2):"
								+ (t3 - t2);
						timeData = "--------> timeData---(t4 - t3):"
								+ (t4 - t3);
						timeData = "--------> timeData---(t5 - t4):"
								+ (t5 - t4);
						timeData = "--------> timeData---(t6 - t5):"
								+ (t6 - t5);
						timeData = "--------> timeData---(t7 - t6):"
								+ (t7 - t6);

					}
				}
			} catch (final Exception localException) {
			}
	}
	
	
	
	/**
	 * 获取当前进程名。
	 */
	private static String getProcessName(Context context) {  
        // Returns the name of the running process whose pid equals this one. It returns "" when
        // the list is null or nothing matches.
        String CurProcessName = "";  
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager.getRunningAppProcesses();  
        if (mRunningProcess != null) {
            for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {  
                if (amProcess.pid == android.os.Process.myPid()) {  
                    if (!TextUtils.isEmpty(amProcess.processName)) {  
                        CurProcessName = amProcess.processName;  
                        break;  
                    }  
                }  
            }
        }  
        return CurProcessName;
    }
	
	public static void setUserId(final String userId) {
		// Blank ids are ignored and the previous id is kept.
		if (!CommonUtils.isBlankText(userId)){
			UedApplicaionData.userId = CommonUtils.trimOrDefault(userId, "");
		}
	}

	public static void uploadData(boolean unused) {
	}

	/**
	 * Needs appContext, which startUXAgent sets. A 15,000-character detail is cut to its first
	 * 10,000. A blank operator or detail becomes "-". The result is recorded as event
	 * "UXKeyPathLogUpLoad" with keys UXbaseInfo and UXoperator.
	 */
	public static void trackKeyPathLog(String keyPath, String operator, String detail){
		try{
			if (UedApplicaionData.appContext != null) {
				// 日志内容最多保留 10000 个字符
				String content = !CommonUtils.isBlankText(detail) && detail.length() > 10000 ? detail.substring(0, 10000) : detail;
				String baseInfo = ApiTrace.getBaseInfo(keyPath);
				String operatorInfo = CommonUtils.trimOrDefault(operator, "-") + "\n" + CommonUtils.trimOrDefault(content, "-");
				Map<String, String> stringMap = new HashMap<String, String>();
				HashMap<String, Double> countMap = new HashMap<String, Double>();
				stringMap.put("UXbaseInfo", baseInfo);
				stringMap.put("UXoperator", operatorInfo);
				trackCustomKVEvent(UedApplicaionData.appContext, "UXKeyPathLogUpLoad", stringMap, countMap);
			}
		}catch (final Exception e) {
		}
	}

	public static void trackCustomKVEvent(final Context context,String eventName,final Map<String, String> stringMap,final Map<String, Double> countMap){
		try{
		// A name that is blank after trimming records nothing. Empty maps are replaced with fresh
		// maps, and start equals end, so the event has zero duration.
		String eventId = CommonUtils.trimOrDefault(eventName, "");
		if (!CommonUtils.isBlankText(eventId)) {
			Map<String, String> strings = stringMap;
			Map<String, Double> counts = countMap;
			if (CommonUtils.isMapEmpty(strings)) {
				strings = new HashMap<String, String>();
			}
			if (CommonUtils.isMapEmpty(counts)) {
				counts = new HashMap<String, Double>();
			}
			final Long startTime = System.currentTimeMillis();
			final Long endTime = startTime;
			EventRecorder.recordEvent(eventId, strings, counts, startTime, endTime);
		}
		}catch (final Exception e) {
		}

	}
	
	
	public static void releaseReceiver(){
		try{
			// Each receiver is nulled after unregistering, so a repeat call skips it. If one
			// unregister throws, the ones after it are skipped.
			if(networkReceiver != null){
				UedApplicaionData.appContext.unregisterReceiver(networkReceiver);
				networkReceiver = null;
			}
			if(batteryReceiver != null){
				UedApplicaionData.appContext.unregisterReceiver(batteryReceiver);
				batteryReceiver = null;
			}
			if(homeReceiver != null){
				UedApplicaionData.appContext.unregisterReceiver(homeReceiver);
				homeReceiver = null;
			}
		}catch(Exception e){
			
		}
	}
	
	public static void trackCustomBeginKVEvent(final Context context,String eventName,final Map<String, String> stringMap,final Map<String, Double> countMap){
		try{	
			String eventId = CommonUtils.trimOrDefault(eventName, "");
			if (!CommonUtils.isBlankText(eventId)) {
				// A repeated begin for the same name overwrites the earlier start time.
				UedApplicaionData.beginTimes.put(eventId, System.currentTimeMillis());
			}

		}catch(Exception e){
			
		}
	}	
	
	public static void trackCustomEndKVEvent(final Context context,String eventName,Map<String, String> stringMap,Map<String, Double> countMap){
		try{
			
			String eventId = CommonUtils.trimOrDefault(eventName, "");
			if (!CommonUtils.isBlankText(eventId)) {
				// A missing begin maps to -1, and then nothing is recorded. Begin at 1,000 and end
				// at 4,500 record a 3,500 ms event. The begin entry is not removed, so a second
				// end reuses the old start.
				Long startTime = UedApplicaionData.beginTimes.get(eventId) == null ? -1L: UedApplicaionData.beginTimes.get(eventId).longValue();
				final Long endTime = System.currentTimeMillis();
				if (-1L != startTime.longValue()) {
					if (CommonUtils.isMapEmpty(stringMap)) {
						stringMap = new HashMap<String, String>();
					}
					if (CommonUtils.isMapEmpty(countMap)) {
						countMap = new HashMap<String, Double>();
					}
					if (Long.valueOf(startTime) <= Long.valueOf(endTime))
						EventRecorder.recordEvent(eventId, stringMap, countMap,startTime, endTime);
				}

			}

		}catch(Exception e){
			
		}
	}	

	
	//发送开关 true: 开 ，false： 关。
	public static void uploadSwitch(boolean isSwitchOn){
		// Read only at the start of startUXAgent. Switching it off later does not stop components
		// already started.
		UedApplicaionData.trackingEnabled = isSwitchOn;
	}
	
	public static void channelConfig(String channel){
		String channelName = CommonUtils.trimOrDefault(channel, "");
		// Blank or null input leaves the current channel unchanged.
		if (!CommonUtils.isBlankText(channelName))
			AppInfo.setAppChannel(channelName);
	}				
	
	public static void appVersionConfig(String version){
		String appVersion = CommonUtils.trimOrDefault(version, "");
		// Blank or null input leaves the current version unchanged.
		if (!CommonUtils.isBlankText(appVersion))
			AppInfo.setAppVersion(appVersion);
	}

	public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults){
	}
	
	/**
	 * The single listener instance that init adds and release removes.
	 */
	private static NetworkStateListener uedListener = new NetworkChangeListener();
}
