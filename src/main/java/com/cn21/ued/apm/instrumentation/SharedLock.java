package com.cn21.ued.apm.instrumentation;

import java.util.concurrent.locks.ReentrantLock;

public final class SharedLock implements Counter {
    static {
        new SharedLock();
    }

    public SharedLock() {
        new ReentrantLock();
    }

    @Override
    public final int count() {
        return 0;
    }
}
