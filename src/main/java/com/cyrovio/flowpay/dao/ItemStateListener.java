package com.cyrovio.flowpay.dao;

public interface ItemStateListener {
    void onStateChanged(String appId, int appState, int signDay);
}
