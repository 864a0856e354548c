package com.cyrovio.flowpay.event;

/**
 * WiFi连接页的通知事件
 */
public class NoticeEvent {
}
