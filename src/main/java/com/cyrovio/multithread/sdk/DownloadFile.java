package com.cyrovio.multithread.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个下载文件：key、地址、保存路径、大小、状态和进度，已下载的字节按分段记录。
 * 状态：0 等待、1 暂停、2 下载中、3 完成、4 连接中、5 失败。
 */
public class DownloadFile {

    public static class DownloadPart {
        private int completeSize;

        public int getCompleteSize() {
            return completeSize;
        }

        void setCompleteSize(int completeSize) {
            this.completeSize = completeSize;
        }
    }

    private final String key;
    private final String url;
    private final String savePath;
    private final List<DownloadPart> parts = new ArrayList<DownloadPart>();
    private int fileSize;
    private int status;
    private int progress;

    public DownloadFile(String key, String url, String savePath) {
        this.key = key;
        this.url = url;
        this.savePath = savePath;
        parts.add(new DownloadPart());
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public List<DownloadPart> getParts() {
        return parts;
    }

    public int getFileSize() {
        return fileSize;
    }

    void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
