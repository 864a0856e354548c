package com.cyrovio.flowpay.callback;

import com.cyrovio.flowpay.api.data.GuessTaskList;

public interface GuessTaskCallback {
    void onSuccess(GuessTaskList taskList);

    void onError(Exception e);
}
