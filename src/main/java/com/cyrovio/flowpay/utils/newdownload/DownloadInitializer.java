package com.cyrovio.flowpay.utils.newdownload;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用内下载管理：创建、执行、暂停和查找下载任务
 */
public class DownloadInitializer {

    private static DownloadInitializer instance;

    private final Map<Integer, DownloadTask> running = new ConcurrentHashMap<Integer, DownloadTask>();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DownloadInitializer();
        }
    }

    public static DownloadInitializer getInstance() {
        return instance;
    }

    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }

    void start(DownloadTask task) {
        if (running.put(task.getId(), task) == null) {
            pool.execute(task);
        }
    }

    void finished(DownloadTask task) {
        running.remove(task.getId());
    }

    public DownloadTask getTask(int id) {
        return running.get(id);
    }

    public DownloadTask[] getRunningTasks() {
        return running.values().toArray(new DownloadTask[0]);
    }

    public void pause(int id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.pause();
        }
    }
}
