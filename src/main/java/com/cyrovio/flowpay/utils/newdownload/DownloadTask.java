package com.cyrovio.flowpay.utils.newdownload;

import android.os.Handler;
import android.os.Looper;

import com.cyrovio.flowpay.utils.newdownload.util.DownloadPathUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单个下载任务：断点续传写入 path，进度按 callbackProgressTimes 次回调
 */
public class DownloadTask implements Runnable {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final String url;
    private String path;
    private Object tag;
    private int progressTimes = 100;
    private DownloadListener listener;
    private DownloadListener detached;
    private volatile boolean paused;
    private volatile int soFarBytes;
    private volatile int totalBytes;

    DownloadTask(String url) {
        this.url = url;
    }

    public DownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }

    public DownloadTask setCallbackProgressTimes(int times) {
        this.progressTimes = Math.max(1, times);
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int getId() {
        return DownloadPathUtils.generateId(url, path);
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void start() {
        paused = false;
        DownloadInitializer.getInstance().start(this);
    }

    public void pause() {
        paused = true;
    }

    /** 页面销毁时解除回调 */
    public void detach() {
        detached = listener;
        listener = null;
    }

    public void attach() {
        if (listener == null) {
            listener = detached;
        }
    }

    @Override
    public void run() {
        post(0);
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            totalBytes = (int) (done + conn.getContentLength());
            soFarBytes = (int) done;
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            out.setLength(done);
            out.seek(done);
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int step = Math.max(1, totalBytes / progressTimes);
            int next = soFarBytes + step;
            int n;
            while (!paused && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                soFarBytes += n;
                if (soFarBytes >= next) {
                    next = soFarBytes + step;
                    post(1);
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            post(paused ? 2 : 3);
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadInitializer.getInstance().finished(DownloadTask.this);
                    if (listener != null) {
                        listener.onError(DownloadTask.this, e);
                    }
                }
            });
        }
    }

    private void post(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state >= 2) {
                    DownloadInitializer.getInstance().finished(DownloadTask.this);
                }
                if (listener == null) {
                    return;
                }
                if (state == 0) {
                    listener.onStarted(DownloadTask.this);
                } else if (state == 1) {
                    listener.onProgress(DownloadTask.this, soFarBytes, totalBytes);
                } else if (state == 2) {
                    listener.onPaused(DownloadTask.this, soFarBytes, totalBytes);
                } else {
                    listener.onCompleted(DownloadTask.this);
                }
            }
        });
    }
}
