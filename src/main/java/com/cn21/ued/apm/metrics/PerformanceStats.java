package com.cn21.ued.apm.metrics;

import java.util.ArrayList;
import java.util.List;

public final class PerformanceStats {

	private long cpuTime = -1; // 进程CPU占用时间
	private long memoryUsage = -1; // 内存大小
	private long threadCount = -1; // 进程运行的线程数
	private long fpsCount = -1; // FPS
	private long frameDrops = -1; // 掉帧统计
	private long networkBytes = -1; // 网络流量总大小
	private long networkRequests = -1; // 网络请求数
	private long errorCount = -1; // 异常数量（JS等）
	private String traceId = null;          //traceId，该字段对后台不可见
    private String screenName = null;       //页面名称，后端使用该字段做相关操作。
    private long startMillis = -1;                // 起始时间
    private long endMillis = -1;                // 结束时间

    private List<Double> latencySamples;    //延时采样
    private List<Double> jankSamples = null;       //Java主线程卡顿时间 



	public PerformanceStats() {
		this.cpuTime = 0;
		this.memoryUsage = 0;
		this.threadCount = 0;
		this.fpsCount = 0;
		this.frameDrops = 0;
		this.networkBytes = 0;
		this.networkRequests = 0;
		this.errorCount = 0;
		this.startMillis = 0;
		this.endMillis = 0;
        this.latencySamples = new ArrayList<Double>();
        this.jankSamples = new ArrayList<Double>();
	}

	public final long getCpuTime() {
		return cpuTime;
	}

	public final void setCpuTime(long cpuTime) {
		this.cpuTime = cpuTime;
	}

	public final long getMemoryUsage() {
		return memoryUsage;
	}

	public final void setMemoryUsage(long memoryUsage) {
		this.memoryUsage = memoryUsage;
	}

	public final long getThreadCount() {
		return threadCount;
	}

	public final void setThreadCount(long threadCount) {
		this.threadCount = threadCount;
	}

	public final long getFpsCount() {
		return fpsCount;
	}

	public final void setFpsCount(long fpsCount) {
		this.fpsCount = fpsCount;
	}

	public final long getFrameDrops() {
		return frameDrops;
	}

	public final void setFrameDrops(long frameDrops) {
		this.frameDrops = frameDrops;
	}

	public final long getNetworkBytes() {
		return networkBytes;
	}

	public final void setNetworkBytes(long networkBytes) {
		this.networkBytes = networkBytes;
	}

	public final long getNetworkRequests() {
		return networkRequests;
	}

	public final void setNetworkRequests(long networkRequests) {
		this.networkRequests = networkRequests;
	}

	public final long getErrorCount() {
		return errorCount;
	}

	public final void setErrorCount(long errorCount) {
		this.errorCount = errorCount;
	}

	public final String getTraceId() {
		return traceId;
	}

	public final void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	public final String getScreenName() {
		return screenName;
	}

	public final void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public final long getStartMillis() {
		return startMillis;
	}

	public final void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public final long getEndMillis() {
		return endMillis;
	}

    public final void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public final List<Double> getLatencySamples() {
    	return latencySamples;
    }
    
    public final void addLatencySamples(List<Double> latencySamples) {
        for(Double sample : latencySamples) {
        	this.latencySamples.add(sample);
        }
    }

    public final List<Double> getJankSamples() {
    	return jankSamples;
    }

	public final void addJankSamples(List<Double> jankSamples) {
		for (Double sample : jankSamples) {
			this.jankSamples.add(sample);
		}
	}
}
