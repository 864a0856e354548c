package com.cn21.flow800.event;

import com.cn21.flow800.base.BaseEvent;

/**
 * 下载进度事件
 */
public class DownloadProgressEvent extends BaseEvent {
    private final String fileKey;
    private final int status;
    private final int progress;

    public DownloadProgressEvent(String fileKey, int status, int progress) {
        this.fileKey = fileKey;
        this.status = status;
        this.progress = progress;
    }

    public String getFileKey() {
        return fileKey;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
