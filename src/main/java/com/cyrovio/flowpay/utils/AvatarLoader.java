package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyrovio.flowpay.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class AvatarLoader {

	private Context context;
	private static HashMap<String , SoftReference<Bitmap>> imageCache;
    private String cacheDir = null;
    private String avatarDir = null;

    public AvatarLoader(Context context){
		if(imageCache==null){
			imageCache = new HashMap<String,SoftReference<Bitmap>>();
		}
		this.context = context;
        cacheDir = StorageUtil.getLargeAvatarDir().getAbsolutePath();
        avatarDir  = StorageUtil.getPortraitAvatarDir().getAbsolutePath();
	}

	public Bitmap loadImage(final String url , final boolean isCorner , final ImageLoadListener listener){
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		if( imageCache.containsKey(url)){
			SoftReference<Bitmap> reference = imageCache.get(url);
			Bitmap bitmap = reference.get();
			if(bitmap!=null){
				if(isCorner){
					bitmap = BitmapUtils.toCircle(bitmap, bitmap.getWidth()>>>1);
				}
				return bitmap;
			}
		}
		
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				Bitmap bitmap = (Bitmap) message.obj;
				listener.imageLoaded(bitmap, url);
			}
		};
		
		new Thread() {
			public void run() {
				Looper.prepare();
				Bitmap bitmap = loadBitmap(url, isCorner);
				if (bitmap != null) {
					imageCache.put(url, new SoftReference<Bitmap>(bitmap));
					Message message = handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
				}
			}
		}.start();
		
		return null;
	}
	
    private Bitmap loadBitmap(final String url, final boolean isCorner) {
    	if (TextUtils.isEmpty(url)) { //URL为空
    		return null;
    	}
    	
    	final String fileName = String.valueOf(url.hashCode());
        String filePath =  avatarDir + "/" + fileName;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath); //本地文件查找
        if (bitmap == null) { //文件不存在，获得url对应得Bitmap
        	try {
        		bitmap = BitmapDownloader.downloadBitmap(context, url);
        		if(bitmap != null && !bitmap.isRecycled()) {  //获得图片成功，对应文件存储在此路径
        			if(isCorner){
        				bitmap = BitmapUtils.toCircle(bitmap, bitmap.getWidth()>>>1);
        			}
        			FileOperationsUtil.saveBitmap(FileOperationsUtil.FilePaht.P_avatar, fileName, bitmap);
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        } else {
        	if(isCorner){
    			bitmap = BitmapUtils.toCircle(bitmap, bitmap.getWidth()>>>1);
    		}

            //if is not OneDay update the avatar
            File file = new File(filePath);
            long diff = System.currentTimeMillis() - file.lastModified();
            if (diff >= 1000*60*60*24) { //修改时间超过1天，更新图片
                new Thread() { //新建线程更新
                    public void run() {
                        Looper.prepare();
                        try {
                            Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
                            if (isCorner && bitmap != null) {
                                bitmap = BitmapUtils.toCircle(bitmap, bitmap.getWidth() >>> 1);
                            }
                            FileOperationsUtil.saveBitmap(FileOperationsUtil.FilePaht.P_avatar, fileName, bitmap);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
        return bitmap;
    }
	
	public interface ImageLoadListener{
		public void imageLoaded(Bitmap bitmap , String url);
	}
}
