package com.cyrovio.flowpay.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.Hashtable;

public final class QrCodeGenerator {

    /**
     * 生成一个含有logo的二维码并保存为JPEG文件
     */
    public static boolean createQrCode(String content, int width, int height, Bitmap logo,
            String path) {
        try {
            if (content == null || "".equals(content)) {
                return false;
            }
            // 设置二维码信息编码和误差等级
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            String characterSet = "utf-8";
            hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 二维码内容存储到"content"中,编码方式"characterSet"的方式,作为一副二维码图像
            BitMatrix matrix;
            matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, width, height, hst);
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的位置进行了填充
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                    else
                        pixels[y * width + x] = 0xffffffff;
                }
            }
            // 生成一副图像
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // 将生成好的二维码添加logo
            if(logo != null)
            bitmap = overlayLogo(bitmap, logo);
            // 将bitmap对象保存成文件
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path)))
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 功能： 在二维码中间添加Logo图案
     * 
     * @param srcBitmap
     *            二维码位图对象
     * @param logoBitmap
     *            logo位图对象
     * @return 返回二维码位图对象
     */
    private static Bitmap overlayLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        // 缩放的倍率
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2,
                    null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
