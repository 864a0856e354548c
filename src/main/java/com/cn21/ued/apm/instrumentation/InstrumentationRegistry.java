package com.cn21.ued.apm.instrumentation;

/**
 * 持有当前使用的Counter
 */
public final class InstrumentationRegistry {
    private static final Counter defaultCounter;
    static {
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
