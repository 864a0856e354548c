package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 让相册扫描一个目录，显示刚存进去的图片
 */
public class MediaScannerHelper {

    public MediaScannerHelper(Context context, File dir) {
        MediaScannerConnection.scanFile(context, new String[] { dir.getAbsolutePath() }, null, null);
    }
}
