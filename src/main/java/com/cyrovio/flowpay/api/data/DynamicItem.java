package com.cyrovio.flowpay.api.data;

import com.cyrovio.flowpay.data.DynamicInfo;

/** 公众号的一条消息，readFlag 为 "0" 时已读 */
public class DynamicItem extends DynamicInfo {
}
