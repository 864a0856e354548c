package com.cyrovio.flowpay.utils.newdownload.util;

import com.cn21.utils.Md5Util;

public class DownloadPathUtils {

    /** 签名与文件名用的 md5 */
    public static String resolvePath(String source) {
        return Md5Util.md5Hex(source);
    }

    /** 下载任务 id，由地址和保存路径决定 */
    public static int generateId(String url, String path) {
        return resolvePath(url + path).hashCode();
    }
}
