package com.cyrovio.flowpay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap.CompressFormat;

import com.cyrovio.flowpay.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作类
 * */
public class FileOperationsUtil {
    public static enum FilePaht {
        L_avatar,
        P_avatar,
    }

    /**保存图片*/
    public static String saveBitmap(FilePaht lpth, String fileName, Bitmap bitmap) {
        String DirPath = StorageUtil.getAppDir().getAbsolutePath();
        switch (lpth) {
        case L_avatar:
            DirPath = StorageUtil.getLargeAvatarDir().getAbsolutePath();
            break;

        case P_avatar:
            DirPath = StorageUtil.getPortraitAvatarDir().getAbsolutePath();
            break;
        default:
            break;
        }
        // 创建缓存文件夹
        new DiskCacheCleaner(DirPath);

        if (bitmap == null || bitmap.isRecycled())
            return "";

        CompressFormat format = CompressFormat.PNG;

        if (fileName != null) {
            String name = fileName.toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                format = CompressFormat.JPEG;
            }
        }

        File file = new File(DirPath, fileName);

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();

            return "";
        }
    }

    /**读取保存过的图片，没有时返回null*/
    public static Bitmap loadBitmap(FilePaht lpth, String fileName) {
        File dir = lpth == FilePaht.L_avatar ? StorageUtil.getLargeAvatarDir() : StorageUtil.getPortraitAvatarDir();
        return BitmapFactory.decodeFile(new File(dir, fileName).getAbsolutePath());
    }

    public static String saveBitmapAsPng(FilePaht lpth, String fileName, Bitmap bitmap) {
        String DirPath = StorageUtil.getAppDir().getAbsolutePath();
        switch (lpth) {
        case L_avatar:
            DirPath = StorageUtil.getLargeAvatarDir().getAbsolutePath();
            break;

        case P_avatar:
            DirPath = StorageUtil.getPortraitAvatarDir().getAbsolutePath();
            break;
        default:
            break;
        }
        // 创建缓存文件夹
        new DiskCacheCleaner(DirPath);
        File file = new File(DirPath, fileName);
        if (bitmap == null || bitmap.isRecycled()) {
        	return "";
        } else {
        	try {
        		file.createNewFile();
        		FileOutputStream fos = new FileOutputStream(file);
        		bitmap.compress(CompressFormat.PNG, 100, fos);
        		fos.flush();
        		fos.close();
        		return file.getAbsolutePath();
        	} catch (IOException e) {
        		e.printStackTrace();
        		return "";
        	}
        }


    }
}
