/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * keeps the running tasks of a screen and cancels them all when the screen goes away.
 */
package com.cn21.android.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AutoCancelController {

    private final Set<BaseAsyncTask> tasks = new LinkedHashSet<BaseAsyncTask>();

    public synchronized void addTask(BaseAsyncTask task) {
        tasks.add(task);
    }

    public synchronized void removeTask(BaseAsyncTask task) {
        tasks.remove(task);
    }

    public void cancelAll() {
        List<BaseAsyncTask> running;
        synchronized (this) {
            running = new ArrayList<BaseAsyncTask>(tasks);
            tasks.clear();
        }
        for (BaseAsyncTask task : running) {
            task.cancel();
        }
    }
}
