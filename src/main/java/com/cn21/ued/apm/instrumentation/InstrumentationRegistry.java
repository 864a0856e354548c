package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.constants.AppInfo;

/**
 * 持有当前使用的Counter
 */
public final class InstrumentationRegistry {
    private static final Counter defaultCounter;
    static {
        AppInfo.init();

        defaultCounter = new SharedLock();
    }

    private static Object lock = new Object();
    private static Counter counter = defaultCounter;



    private static Counter currentCounter() {
        synchronized (lock) {
            return counter;
        }
    }

    public static String getLabel() {
        Counter temp = currentCounter();

        if(null==temp)
            return null;
        else
            return null;
    }

    public static int count() {
        return currentCounter().count();
    }
}
