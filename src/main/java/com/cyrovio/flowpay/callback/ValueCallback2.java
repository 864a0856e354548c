package com.cyrovio.flowpay.callback;

public interface ValueCallback2<T> {

    /**
     * Sends the value as a parameter to the callback.
     */
    void onSuccess(T value);

    void onError(String value,int state);

}
