package com.cyrovio.flowpay.callback;

import com.cyrovio.flowpay.api.data.SendRedPacketInfo;

public interface SendRedPacketCallback {
    void callback(SendRedPacketInfo info);
}
