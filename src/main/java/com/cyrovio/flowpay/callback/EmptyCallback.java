package com.cyrovio.flowpay.callback;

public interface EmptyCallback {
    void onCallback();
}
