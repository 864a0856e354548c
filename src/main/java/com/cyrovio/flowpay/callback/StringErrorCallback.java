package com.cyrovio.flowpay.callback;

public interface StringErrorCallback {
    void onSuccess(Object result);

    void onError(Exception e, String message);
}
