package com.cyrovio.flowpay.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e, int state);
}
