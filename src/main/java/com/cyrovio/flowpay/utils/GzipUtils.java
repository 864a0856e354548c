package com.cyrovio.flowpay.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static String compress(String content) throws IOException {
        if (TextUtils.isEmpty(content))
            return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos);
        gos.write(content.getBytes());
        gos.close();
        return bos.toString("ISO-8859-1");
    }
}
