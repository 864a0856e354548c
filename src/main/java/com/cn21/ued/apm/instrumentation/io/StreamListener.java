package com.cn21.ued.apm.instrumentation.io;

public interface StreamListener {
    void onComplete(StreamEvent event);

    void onError(StreamEvent event);
}
