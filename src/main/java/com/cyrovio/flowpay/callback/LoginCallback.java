package com.cyrovio.flowpay.callback;

public interface LoginCallback {
    void onLoginSuccess();
}
