package com.mellerex.network.model;

/**
 * 应用使用记录（启动/关闭）
 */
public final class AppUseRecord {
    public String runStartTime;
    public String runEndTime;
    public String accessType;
    public String subNetType;
    public int runFlag; // 1--启动；2--关闭
    public long transmitBytes;
    public long receiveBytes;
    public long curTxBytes;
    public long curRxBytes;
    public String province;
    public String city;
    public String area;
    public String address;
    public String dimension;
    public String longitude;
}
