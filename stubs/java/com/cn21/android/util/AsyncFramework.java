/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * the main-thread handler that BaseAsyncTask delivers on, and the states of a task.
 */
package com.cn21.android.util;

import android.os.Handler;
import android.os.Looper;

public final class AsyncFramework {

    public enum Status { PENDING, RUNNING, FINISHED }

    static Handler handler;

    /** Binds the delivery of task results to the main thread; the application calls it first. */
    public static void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }
}
