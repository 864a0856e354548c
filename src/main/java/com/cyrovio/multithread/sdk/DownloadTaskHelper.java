package com.cyrovio.multithread.sdk;

import android.content.Context;

import com.cyrovio.flowpay.utils.newdownload.DownloadInitializer;
import com.cyrovio.flowpay.utils.newdownload.util.DownloadPathUtils;

import java.io.File;

/**
 * 删除下载任务：停止下载、忘记下载文件并删除已下载的内容
 */
public class DownloadTaskHelper {

    public static void deleteTask(Context context, String key, File file) {
        DownloadTaskManager.init(context);
        DownloadFile removed = DownloadTaskManager.getInstance().removeDownloadFile(key);
        if (removed != null) {
            DownloadInitializer.getInstance().pause(DownloadPathUtils.generateId(removed.getUrl(), removed.getSavePath()));
        }
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
