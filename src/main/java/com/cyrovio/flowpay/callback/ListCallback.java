package com.cyrovio.flowpay.callback;

import java.util.List;

public interface ListCallback<T> {
    void callback(List<T> list);
}
