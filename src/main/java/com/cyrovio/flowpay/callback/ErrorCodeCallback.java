package com.cyrovio.flowpay.callback;

public interface ErrorCodeCallback<T> {
    void onSuccess(T result);

    void onError(Exception e, int code);
}
