package com.mellerex.network.model;

/**
 * 事件记录
 */
public final class EventRecord {
    public String eventId;
    public String subEvent;
    public String otherMsg;
    public String createTime;
}
