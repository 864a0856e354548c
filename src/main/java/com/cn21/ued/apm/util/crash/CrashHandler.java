package com.cn21.ued.apm.util.crash;

import android.content.Context;
import android.util.Log;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.metrics2.PerfProto2;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.exceptiondb.ExceptionTableDao;
import com.cn21.ued.apm.util.sysinfo.CpuUsageMonitor;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <p>UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private static Context appContext = null;
	private static String TAG = "CrashHandler";
	private static CrashHandler instance = null;
	private Thread.UncaughtExceptionHandler defaultHandler = null;

	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 初始化，注册Context对象
	 * 
	 * @param ctx
	 */
	public final void init(Context ctx) {
		if (defaultHandler == null) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // 获取系统默认的UncaughtException处理器
			Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashHandler为程序的默认处理器
		}
		appContext = ctx.getApplicationContext();
	}
	
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		
		if (ex != null) {
			try {
				String stackTrace = stackTraceToString(ex);
				Log.e(TAG, "ux:出错了，栈信息为：" + stackTrace.replace("\n", ""));

				// 捕获值限制.
				if (stackTrace != null && stackTrace.length() > 10000) {
					stackTrace = stackTrace.substring(0, 10000);
				}
				String exceptionName = "";
				try {
					exceptionName = stackTrace.split(":")[0].split("\\n")[0];
				} catch (Exception e) {
					// 解析失败时异常名保持为空
				}

				if (!CommonUtils.isBlankText(ex.getLocalizedMessage())
						|| !CommonUtils.isBlankText(stackTrace)
						|| !CommonUtils.isBlankText(exceptionName)) {
					// 信息赋值
					PerfProto2.PerfRecord.CrashRecord crashRecord = PerfProto2.PerfRecord.newBuilder();

					// Message
					String message = ex.getLocalizedMessage();
					if (!CommonUtils.isBlankText(message)) {
						if (message.length() > 120) {
							message = message.substring(0, 120);
						}
						message = CommonUtils.trimOrDefault(message, "");
					}
					if (!CommonUtils.isBlankText(message)) {
						crashRecord.setExceptionMsg(message);
					}

					// StackTrace
					if (!CommonUtils.isBlankText(stackTrace))
						stackTrace = CommonUtils.trimOrDefault(
								stackTrace.replaceAll("\\n\\t", "[apmdnt]")
										.replaceAll("\\n", ""), "");
					if (!CommonUtils.isBlankText(stackTrace))
						crashRecord.setStackTrace(stackTrace);

					// ExceptionName
					if (!CommonUtils.isBlankText(exceptionName))
						crashRecord.setExceptionType(CommonUtils.trimOrDefault(
								exceptionName, ""));

					// sessionstate
					if (UedApplicaionData.sessionState > 0) {
						crashRecord.setBattery(UedApplicaionData.sessionState);
					}

					// createTime
					long createTime = System.currentTimeMillis();
					crashRecord.setCreateTime(createTime);

					// total memory
					int pid = android.os.Process.myPid();
					long max = ApiTrace.getTotalMemory(appContext);
					if (max > 0) {
						crashRecord.setTotalMemory(max);
					}
					// process memory
					long total = ApiTrace.getProcessMemory(pid, appContext); 
					if (total > 0) {
						crashRecord.setProcessMemory(total);
					}
					// cpu
					CpuUsageMonitor cpuMonitor = new CpuUsageMonitor(pid);
					cpuMonitor.refresh();
					double processCpuPer = Double.valueOf(cpuMonitor.getProcessCpuRate());
					double systemCpuPer = Double.valueOf(cpuMonitor.getSystemCpuRate());
					if (processCpuPer > 0) {
						crashRecord.setProcessCpu(processCpuPer);
					}
					if (systemCpuPer > 0) {
						crashRecord.setTotalCpu(systemCpuPer);
					}

					// activityName
					UedApplicaionData.activityName = appContext.getClass().getName();
					if (UedApplicaionData.activityName != null) {
						crashRecord.setPageName(UedApplicaionData.activityName);
					}



					if (UedApplicaionData.pageTitle != null) {
						crashRecord.setPageMark(UedApplicaionData.pageTitle);
					}

					// osType
					crashRecord.setOsType(AppInfo.getOsType());

					// 经纬度
					double latitude = AppInfo.getLatitude();
					double longitude = AppInfo.getLongitude();
					if (-1 != latitude) {
						crashRecord.setLatitude(latitude);
					}
					if (-1 != longitude) {
						crashRecord.setLongitude(longitude);
					}

					// netType
					crashRecord.setNetType(UedApplicaionData.currentPage);





					// pid
					if (null != AppInfo.getPid()) {
						crashRecord.setPid(AppInfo.getPid());
					}

					// Brand
					if (AppInfo.getBrand() != null) {
						crashRecord.setBrand(AppInfo.getBrand());
					}

					// screenResolution
					if (AppInfo.getScreenResolution() != null) {
						crashRecord.setScreenResolution(AppInfo
								.getScreenResolution());
					}

					// Operator
					if (AppInfo.getOperator() != null) {
						crashRecord.setOperator(AppInfo.getOperator());
					}

					// phoneNum
					if (AppInfo.getPhoneNum() != null) {
						crashRecord.setPhoneNum(AppInfo.getPhoneNum());
					}

					// mac
					if (AppInfo.getMac() != null) {
						crashRecord.setMac(AppInfo.getMac());
					}

					// appChannel
					if (AppInfo.getAppChannel() != null) {
						crashRecord.setAppChannel(AppInfo.getAppChannel());
					}

					// deviceName
					if (AppInfo.getDeviceName() != null) {
						crashRecord.setDeviceName(AppInfo.getDeviceName());
					}



					// userTag
					if (AppInfo.getUserId() != null) {
						crashRecord.setUserId(AppInfo.getUserId());
					}

					if (AppInfo.getReserved30() != null) {
						crashRecord.setField35(AppInfo.getReserved30());
					}
					if (AppInfo.getReserved31() != null) {
						crashRecord.setField35(AppInfo.getReserved31());
					}
					if (AppInfo.getReserved32() != null) {
						crashRecord.setField35(AppInfo.getReserved32());
					}
					if (AppInfo.getReserved33() != null) {
						crashRecord.setField35(AppInfo.getReserved33());
					}
					
					ExceptionTableDao.insertException(appContext, crashRecord.build());
				}

			} catch (Exception e) {
			}
		}

		// 如果系统提供了默认的异常处理器，则交给系统去结束我们的程序，否则就由我们自己结束自己
		if (defaultHandler != null && defaultHandler != this) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private static String stackTraceToString(Throwable throwable) {
		StringWriter buff = new StringWriter();

		try {
			PrintWriter writer = new PrintWriter(buff, true);
			throwable.printStackTrace(writer);
			writer.flush();
			writer.close();
			buff.flush();
			buff.close();
		} catch (IOException e) {
		}

		return buff.toString();
	}
}
