package com.cyrovio.flowpay.callback;

public interface TaskCallback {
    void callback(Object obj);
}
