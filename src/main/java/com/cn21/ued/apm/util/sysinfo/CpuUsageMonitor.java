package com.cn21.ued.apm.util.sysinfo;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

/**
 * @description CPU使用率
 */ 
public final class CpuUsageMonitor {

	private int pid;
	private long processTime;
	private long totalTime;
	private long lastProcessTime;
	private long lastTotalTime;
	private long idleTime;
	private long lastIdleTime;
	
	private double processCpuRate = -1;
	private double systemCpuRate = -1;

	
	/**
	 * 构造函数
	 * @param pid 
	 */
	public CpuUsageMonitor(int pid) {
		this.pid = pid;
	}

	
	/**
	 * 刷新信息
	 */
	public void refresh() {
		try {
			// 获取样本1的值
			String pidFile = "/proc/" + Integer.toString(pid) + "/stat";
			try {
				if (ApiTrace.hasPermission(UedApplicaionData.appContext,
						"android.permission.READ_EXTERNAL_STORAGE")) {
					RandomAccessFile reader = new RandomAccessFile(pidFile, "r");
					StringBuffer toStringBuffer = new StringBuffer();
					toStringBuffer.setLength(0);
					String line = null;
					while ((line = reader.readLine()) != null) {
						toStringBuffer.append(line + "\n");
					}
					String[] temp = toStringBuffer.toString().split(" ");
					processTime = Long.parseLong(temp[13])
							+ Long.parseLong(temp[14]);
					reader.close();
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

			try {
				RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
				String load = reader.readLine();
				String[] toks = load.split("\\s+");
				idleTime = Long.parseLong(toks[4]);
				totalTime = Long.parseLong(toks[1]) + Long.parseLong(toks[2])
						+ Long.parseLong(toks[3]) + Long.parseLong(toks[4])
						+ Long.parseLong(toks[6]) + Long.parseLong(toks[5])
						+ Long.parseLong(toks[7]);
				reader.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

			double processCpuF1 = (double) (processTime - lastProcessTime)
					/ (double) (totalTime - lastTotalTime) * 100;
			double systemCpuF2 = (double) ((totalTime - idleTime) 
					- (lastTotalTime - lastIdleTime))
					/ (double) (totalTime - lastTotalTime) * 100;

			processCpuRate = (new BigDecimal(processCpuF1).setScale(2, 
					BigDecimal.ROUND_HALF_UP)).doubleValue();
			systemCpuRate = (new BigDecimal(systemCpuF2).setScale(2, 
					BigDecimal.ROUND_HALF_UP)).doubleValue();
			lastTotalTime = totalTime;
			lastProcessTime = processTime;
			lastIdleTime = idleTime;
		} catch (Exception ex) {// 防止报各种NumberFormatException,ArrayIndexOutOfBoundsException
		}
	}

	public double getProcessCpuRate() {
		return processCpuRate;
	}

	public double getSystemCpuRate() {
		return systemCpuRate;
	}

}
