/*
 * Turns one loosely typed map of network readings into a SignalStatsProto.Stats record and appends
 * it to the shared UedApplicaionData.networkQueue. Each value is read by key, turned into text and
 * parsed into the number type it needs. The builder then gets only the fields whose value differs
 * from the absence mark, so unsupplied readings stay unset in the record. Nothing is parsed, built
 * or queued unless UedApplicaionData.appKey is non-blank, and the queue is appended to under its
 * own lock.
 */
package com.cn21.ued.apm.c;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics2.SignalStatsProto;
import com.cn21.ued.apm.util.CommonUtils;

import java.util.Map;

/**
 * 网络数据存储对象
 */
public final class NetworkData {

    private static String TAG = "NetWorkData";

    /**
     * Expects a non-null map whose values print as plain numbers; parsing goes through each
     * value's string form, so an Integer 42 or the text "42" both give 42, while a Double 3.5
     * under an int key gives "3.5", Integer.valueOf throws NumberFormatException and nothing is
     * queued.
     */
    public static void enqueue(Map<String, Object> data) {
        // Without an app key the whole reading is dropped before any parsing, so bad values in the
        // map cause no exception here.
        if (CommonUtils.isBlankText(UedApplicaionData.appKey)) {
            return;
        }
        // Missing entries are marked with -1 (or null for text) and left out of the record below
        long operaTime = data.get("operaTime") == null ? -1 : Long.valueOf(data.get("operaTime") + "");
        // sessionId keeps the toString text of whatever object is stored, and is set on the record
        // only if that text is not blank.
        String sessionId = data.get("sessionId") == null ? null : data.get("sessionId") + "";

        // Because -1 marks an absent key, a reading that really equals -1 is handled the same way
        // as a missing one and is not set on the record.
        int networkType = data.get("networkType") == null ? -1 : Integer.valueOf(data.get("networkType") + "");
        int signalType = data.get("signalType") == null ? -1 : Integer.valueOf(data.get("signalType") + "");
        int strength = data.get("strength") == null ? -1 : Integer.valueOf(data.get("strength") + "");

        // Cell identity and LTE quality readings; several land in builder setters named by field
        // number, such as LAC into setField5 and CID into setField6.
        int lac = data.get("LAC") == null ? -1 : Integer.valueOf(data.get("LAC") + "");
        int cid = data.get("CID") == null ? -1 : Integer.valueOf(data.get("CID") + "");
        int cdmaSID = data.get("cdmaSID") == null ? -1 : Integer.valueOf(data.get("cdmaSID") + "");
        int cdmaNID = data.get("cdmaNID") == null ? -1 : Integer.valueOf(data.get("cdmaNID") + "");
        int ltePCI = data.get("ltePCI") == null ? -1 : Integer.valueOf(data.get("ltePCI") + "");
        int lteSINR = data.get("lteSINR") == null ? -1 : Integer.valueOf(data.get("lteSINR") + "");
        int lteRSRP = data.get("lteRSRP") == null ? -1 : Integer.valueOf(data.get("lteRSRP") + "");
        int lteRSRQ = data.get("lteRSRQ") == null ? -1 : Integer.valueOf(data.get("lteRSRQ") + "");
        int lteRSSNR = data.get("lteRSSNR") == null ? -1 : Integer.valueOf(data.get("lteRSSNR") + "");
        int lteCQI = data.get("lteCQI") == null ? -1 : Integer.valueOf(data.get("lteCQI") + "");
        long calTime = data.get("calTime") == null ? -1 : Long.valueOf(data.get("calTime") + "");
        long bad4GTime = data.get("bad4GTime") == null ? -1 : Long.valueOf(data.get("bad4GTime") + "");
        long good4GTime = data.get("good4GTime") == null ? -1 : Long.valueOf(data.get("good4GTime") + "");
        long off4GTime = data.get("off4GTime") == null ? -1 : Long.valueOf(data.get("off4GTime") + "");
        int off4GTimes = data.get("off4GTimes") == null ? -1 : Integer.valueOf(data.get("off4GTimes") + "");
        int offType = data.get("offType") == null ? -1 : Integer.valueOf(data.get("offType") + "");

        // Traffic counters are parsed as long, so byte totals beyond the int range are kept rather
        // than overflowing.
        long totalUpTraffic = data.get("totalUpTraffic") == null ? -1 : Long.valueOf(data.get("totalUpTraffic") + "");
        long totalDownTraffic = data.get("totalDownTraffic") == null ? -1 : Long.valueOf(data.get("totalDownTraffic") + "");
        long wifiUpTraffic = data.get("wifiUpTraffic") == null ? -1 : Long.valueOf(data.get("wifiUpTraffic") + "");
        long wifiDownTraffic = data.get("wifiDownTraffic") == null ? -1 : Long.valueOf(data.get("wifiDownTraffic") + "");
        long mobileUpTraffic = data.get("mobileUpTraffic") == null ? -1 : Long.valueOf(data.get("mobileUpTraffic") + "");
        long mobileDownTraffic = data.get("mobileDownTraffic") == null ? -1 : Long.valueOf(data.get("mobileDownTraffic") + "");
        long mobileUpTraffic2G = data.get("mobileUpTraffic2G") == null ? -1 : Long.valueOf(data.get("mobileUpTraffic2G") + "");
        long mobileDownTraffic2G = data.get("mobileDownTraffic2G") == null ? -1 : Long.valueOf(data.get("mobileDownTraffic2G") + "");
        long mobileUpTraffic3G = data.get("mobileUpTraffic3G") == null ? -1 : Long.valueOf(data.get("mobileUpTraffic3G") + "");
        long mobileDownTraffic3G = data.get("mobileDownTraffic3G") == null ? -1 : Long.valueOf(data.get("mobileDownTraffic3G") + "");
        long mobileUpTraffic4G = data.get("mobileUpTraffic4G") == null ? -1 : Long.valueOf(data.get("mobileUpTraffic4G") + "");
        long mobileDownTraffic4G = data.get("mobileDownTraffic4G") == null ? -1 : Long.valueOf(data.get("mobileDownTraffic4G") + "");
        long connectTime = data.get("connectTime") == null ? -1 : Long.valueOf(data.get("connectTime") + "");
        // speed is parsed as double; the later -1 != speed check compares it with -1.0, so only an
        // exact -1 is skipped and values such as -1.5 are still set.
        double speed = data.get("speed") == null ? -1 : Double.valueOf(data.get("speed") + "");

        String wifiBssid = data.get("wifiBssid") == null ? null : data.get("wifiBssid") + "";
        int wifiLinkSpeed = data.get("wifiLinkSpeed") == null ? -1 : Integer.valueOf(data.get("wifiLinkSpeed") + "");
        String wifiSsid = data.get("wifiSsid") == null ? null : data.get("wifiSsid") + "";
        int wifiRssi = data.get("wifiRssi") == null ? -1 : Integer.valueOf(data.get("wifiRssi") + "");
        int wifiNetworkId = data.get("wifiNetworkId") == null ? -1 : Integer.valueOf(data.get("wifiNetworkId") + "");
        int wifiFrequency = data.get("wifiFrequency") == null ? -1 : Integer.valueOf(data.get("wifiFrequency") + "");
        // The placeholder text "<unknown ssid>", in any letter case, is turned into null here, so
        // the blank check further down keeps it out of setField39.
        if (wifiSsid != null && wifiSsid.equalsIgnoreCase("<unknown ssid>")) {
            wifiSsid = null;
        }

        // Every setter below is guarded by the absence mark, so the built Stats carries just the
        // readings the map supplied.
        SignalStatsProto.Stats.Builder builder = SignalStatsProto.Stats.newBuilder();
        if (-1 != networkType) {
            builder.setNetworkType(networkType);
        }
        if (-1 != signalType) {
            builder.setSignalType(signalType);
        }
        if (-1 != strength) {
            builder.setStrength(strength);
        }
        if (-1 != offType) {
            builder.setOffType(offType);
        }
        if (-1 != lac) {
            builder.setField5(lac);
        }
        if (-1 != cid) {
            builder.setField6(cid);
        }
        if (-1 != cdmaSID) {
            builder.setField7(cdmaSID);
        }
        if (-1 != cdmaNID) {
            builder.setField8(cdmaNID);
        }
        if (-1 != ltePCI) {
            builder.setField9(ltePCI);
        }
        if (-1 != lteSINR) {
            builder.setLteSinr(lteSINR);
        }
        if (-1 != lteRSRP) {
            builder.setField11(lteRSRP);
        }
        if (-1 != lteRSRQ) {
            builder.setField12(lteRSRQ);
        }
        if (-1 != lteRSSNR) {
            builder.setField13(lteRSSNR);
        }
        if (-1 != lteCQI) {
            builder.setField14(lteCQI);
        }
        if (-1 != off4GTimes) {
            builder.setField15(off4GTimes);
        }
        if (-1 != wifiLinkSpeed) {
            builder.setWifiLinkSpeed(wifiLinkSpeed);
        }
        if (-1 != wifiRssi) {
            builder.setWifiRssi(wifiRssi);
        }
        if (-1 != wifiNetworkId) {
            builder.setWifiNetworkId(wifiNetworkId);
        }
        if (-1 != wifiFrequency) {
            builder.setWifiFrequency(wifiFrequency);
        }
        if (-1 != connectTime) {
            builder.setConnectTime(connectTime);
        }
        if (-1 != good4GTime) {
            builder.setGood4GTime(good4GTime);
        }
        if (-1 != bad4GTime) {
            builder.setField22(bad4GTime);
        }
        if (-1 != calTime) {
            builder.setField23(calTime);
        }
        if (-1 != off4GTime) {
            builder.setField24(off4GTime);
        }
        if (-1 != totalUpTraffic) {
            builder.setTotalUpTraffic(totalUpTraffic);
        }
        if (-1 != totalDownTraffic) {
            builder.setTotalDownTraffic(totalDownTraffic);
        }
        if (-1 != wifiUpTraffic) {
            builder.setWifiUpTraffic(wifiUpTraffic);
        }
        if (-1 != wifiDownTraffic) {
            builder.setWifiDownTraffic(wifiDownTraffic);
        }
        if (-1 != mobileUpTraffic) {
            builder.setMobileUpTraffic(mobileUpTraffic);
        }
        if (-1 != mobileDownTraffic) {
            builder.setMobileDownTraffic(mobileDownTraffic);
        }
        if (-1 != mobileUpTraffic2G) {
            builder.setMobileUpTraffic2G(mobileUpTraffic2G);
        }
        if (-1 != mobileDownTraffic2G) {
            builder.setMobileDownTraffic2G(mobileDownTraffic2G);
        }
        if (-1 != mobileUpTraffic3G) {
            builder.setMobileUpTraffic3G(mobileUpTraffic3G);
        }
        if (-1 != mobileDownTraffic3G) {
            builder.setMobileDownTraffic3G(mobileDownTraffic3G);
        }
        if (-1 != mobileUpTraffic4G) {
            builder.setMobileUpTraffic4G(mobileUpTraffic4G);
        }
        if (-1 != mobileDownTraffic4G) {
            builder.setMobileDownTraffic4G(mobileDownTraffic4G);
        }
        // operaTime goes through CommonUtils.toServerTime before being stored, while calTime,
        // connectTime and the other time values are stored as given.
        if (-1 != operaTime) {
            builder.setOperaTime(CommonUtils.toServerTime(operaTime));
        }
        if (-1 != speed) {
            builder.setSpeed(speed);
        }
        // Text fields are set only when CommonUtils.isBlankText does not report them as blank.
        if (!CommonUtils.isBlankText(wifiBssid)) {
            builder.setWifiBssid(wifiBssid);
        }
        if (!CommonUtils.isBlankText(wifiSsid)) {
            builder.setField39(wifiSsid);
        }
        if (!CommonUtils.isBlankText(sessionId)) {
            builder.setField40(sessionId);
        }

        // networkQueue is static shared state; locking on the queue object itself means any code
        // that reads or drains it must hold the same lock to see whole records.
        synchronized (UedApplicaionData.networkQueue) {
            UedApplicaionData.networkQueue.add(builder.build());
        }
    }
}
