package com.cyrovio.multithread.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 保存进程内的下载文件
 */
public class DownloadTaskManager {

    private static DownloadTaskManager instance;

    private final Map<String, DownloadFile> files = new HashMap<String, DownloadFile>();

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
    }

    public static DownloadTaskManager getInstance() {
        return instance;
    }

    public synchronized DownloadFile getDownloadFile(String key) {
        return files.get(key);
    }

    synchronized void putDownloadFile(DownloadFile file) {
        files.put(file.getKey(), file);
    }

    synchronized DownloadFile removeDownloadFile(String key) {
        return files.remove(key);
    }
}
