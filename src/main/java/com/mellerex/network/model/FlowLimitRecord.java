package com.mellerex.network.model;

/**
 * 月流量限额
 */
public final class FlowLimitRecord {
    public int month;
    public long flow;
}
