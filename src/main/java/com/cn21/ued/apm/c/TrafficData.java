/*
 * Packs a list of PerformanceStats samples into NetSpeedInfo messages, wraps them together with
 * the time range, app key and device id in one TrafficRecord, and appends that record to
 * UedApplicaionData.trafficQueue. As in the network path, -1 for numbers and null or blank for
 * objects and text mark a value to leave unset. The record is built only when
 * UedApplicaionData.appKey is non-blank, and the queue is appended to under its own lock.
 */
package com.cn21.ued.apm.c;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics.PerformanceStats;
import com.cn21.ued.apm.proto.model.NetSpeedProtos;
import com.cn21.ued.apm.proto.model.TrafficProtos;
import com.cn21.ued.apm.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量数据存储对象
 */
public final class TrafficData {

    private static String TAG = "TrafficData";

    /**
     * opeataTime, startTime and endTime must be non-null, since comparing them with -1 unboxes
     * them; stats must be non-null, while an empty list gives a record with no NetSpeedInfo
     * entries.
     */
    public static void enqueue(Long opeataTime, Long startTime, Long endTime, List<PerformanceStats> stats) {
        if (CommonUtils.isBlankText(UedApplicaionData.appKey)) {
            return;
        }

        List<NetSpeedProtos.NetSpeedInfo> datas = new ArrayList<>();
        // Each sample becomes one NetSpeedInfo in the same order, copying only the numeric values
        // other than -1 and the objects that are non-null.
        for (PerformanceStats data : stats) {
            NetSpeedProtos.NetSpeedInfo.NetSpeedInfoBuilder builder = NetSpeedProtos.NetSpeedInfo.newBuilder();
            if (-1 != data.getNetworkRequests()) {
                builder.setNetworkRequests(data.getNetworkRequests());
            }
            if (-1 != data.getErrorCount()) {
                builder.setErrorCount(data.getErrorCount());
            }
            if (-1 != data.getFrameDrops()) {
                builder.setFrameDrops(data.getFrameDrops());
            }
            if (-1 != data.getNetworkBytes()) {
                builder.setNetworkBytes(data.getNetworkBytes());
            }
            if (-1 != data.getThreadCount()) {
                builder.setThreadCount(data.getThreadCount());
            }
            if (-1 != data.getFpsCount()) {
                builder.setFpsCount(data.getFpsCount());
            }
            if (-1 != data.getCpuTime()) {
                builder.setCpuTime(data.getCpuTime());
            }
            if (-1 != data.getMemoryUsage()) {
                builder.setMemoryUsage(data.getMemoryUsage());
            }
            if (-1 != data.getStartMillis()) {
                builder.setStartMillis(data.getStartMillis());
            }
            if (-1 != data.getEndMillis()) {
                builder.setEndMillis(data.getEndMillis());
            }
            if (null != data.getJankSamples()) {
                builder.setJankSamples(data.getJankSamples());
            }
            if (null != data.getLatencySamples()) {
                builder.setLatencySamples(data.getLatencySamples());
            }
            if (!CommonUtils.isBlankText(data.getTraceId())) {
                builder.setTraceId(data.getTraceId());
            }
            // The screen name is trimmed with an empty default and checked again after trimming
            // before it is set.
            String screenName = data.getScreenName();
            if (!CommonUtils.isBlankText(screenName)) {
                screenName = CommonUtils.trimOrDefault(screenName, "");
            }
            if (!CommonUtils.isBlankText(screenName)) {
                builder.setScreenName(screenName);
            }
            datas.add(builder.build());
        }
        TrafficProtos.TrafficRecord.TrafficRecordBuilder
                traffic = TrafficProtos.TrafficRecord.newBuilder();
        if (datas.size() > 0) {
            traffic.addAllNetSpeedInfo(datas);
        }
        // The three times go through CommonUtils.toServerTime, as operaTime does in the network
        // record.
        if (-1 != endTime) {
            traffic.setEndTime(CommonUtils.toServerTime(endTime));
        }
        if (-1 != startTime) {
            traffic.setStartTime(CommonUtils.toServerTime(startTime));
        }
        if (-1 != opeataTime) {
            traffic.setOperaTime(CommonUtils.toServerTime(opeataTime));
        }
        if (!CommonUtils.isBlankText(UedApplicaionData.appKey)) {
            traffic.setAppKey(UedApplicaionData.appKey);
        }
        if (!CommonUtils.isBlankText(UedApplicaionData.deviceId)) {
            traffic.setDeviceId(UedApplicaionData.deviceId);
        }
        // trafficQueue is shared static state, so readers that drain it must lock the same queue
        // object to avoid seeing a record mid-add.
        synchronized (UedApplicaionData.trafficQueue) {
            UedApplicaionData.trafficQueue.add(traffic.build());
        }
    }
}
