/*
 * Fetches an image over HTTP and decodes it into an Android Bitmap through one synchronized static
 * method, so concurrent callers download one at a time. When the server reports a content length,
 * the body is collected into a byte array of exactly that size and then decoded. Otherwise the
 * response stream is handed straight to BitmapFactory.
 */
package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载图片方法类
 * 
 * 
 */
public class BitmapDownloader {

    /**
     * Returns null when the URL is malformed, when any exception is caught, or when the bytes do
     * not decode. The context argument is not read.
     */
    public synchronized static Bitmap downloadBitmap(Context context, String urlStr) throws IOException {
        Bitmap mBitmap = null;

        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            int len = conn.getContentLength();
            // getContentLength gives -1 when the length is unknown, which sends the response down
            // the streaming branch.
            if (len != -1) {
                byte[] imgBuffer = new byte[len];
                int l = 0;
                int offset = 0;
                byte[] reader = new byte[512];

                // Reads chunks of up to 512 bytes and appends each one at offset. For example, a
                // 1300-byte body read as 512, 512 and 276 bytes leaves offset at 1300.
                while ((l = is.read(reader)) > 0) {
                    System.arraycopy(reader, 0, imgBuffer, offset, l);
                    offset += l;
                }

                mBitmap = BitmapFactory.decodeByteArray(imgBuffer, 0, imgBuffer.length);
            } else {
                mBitmap = BitmapFactory.decodeStream(is);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

}
