package com.cyrovio.flowpay.config;

/**
 * 服务端下发的功能开关：auction 为 1 时开放流量券拍卖
 */
public class NetConfig {
    public int auction;
}
