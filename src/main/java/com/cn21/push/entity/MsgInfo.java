package com.cn21.push.entity;

/**
 * 本地缓存的已应答消息
 */
public class MsgInfo {
    public long msgId;
    public int mCode;
    public long overdueTime;
}
