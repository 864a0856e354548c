package com.cn21.ued.apm.instrumentation;

public interface Counter {
    int count();
}
