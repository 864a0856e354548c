package com.cn21.flow800.net.http.task;

public interface PendingTask {
    void cancel();
}
