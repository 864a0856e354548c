package com.cyrovio.flowpay.utils.newdownload;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadUtils {

    public static class DownloadPathUtils extends com.cyrovio.flowpay.utils.newdownload.util.DownloadPathUtils {
    }

    public static class DownloadQueue<T> extends ConcurrentLinkedQueue<T> {
        public interface DownloadTask {
        }
    }
}
