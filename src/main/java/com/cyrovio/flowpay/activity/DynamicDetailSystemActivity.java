package com.cyrovio.flowpay.activity;

/**
 * 系统消息
 */
public class DynamicDetailSystemActivity extends DynamicDetailActivity {
}
