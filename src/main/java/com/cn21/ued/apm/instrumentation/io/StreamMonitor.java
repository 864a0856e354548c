package com.cn21.ued.apm.instrumentation.io;

/**
 * 流的字节计数；结束或出错时通知监听者（只通知一次）
 */
final class StreamMonitor {
    long count;
    StreamListener listener;
    private boolean done;

    void finish(Exception e) {
        if (done || listener == null) {
            return;
        }
        done = true;
        if (e == null) {
            listener.onComplete(new StreamEvent(count, null));
        } else {
            listener.onError(new StreamEvent(count, e));
        }
    }
}
