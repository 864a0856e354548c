package com.cyrovio.flowpay.callback;

public interface PathVerifyCallback<T> {

    /**
     * Sends the value as a parameter to the callback.
     */
    void onSuccess(T value);

    void onError(String message,int state);

}
