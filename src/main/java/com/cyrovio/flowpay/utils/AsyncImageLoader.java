package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/** Pictures by URL: one already in memory at once, else loaded in the background and handed to the callback. */
public class AsyncImageLoader {

	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String url);
	}

	public AsyncImageLoader(Context context) {
	}

	public Bitmap loadImage(String url, boolean fromCache, final ImageCallback callback) {
		if (fromCache) {
			List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
			if (!cached.isEmpty()) {
				return cached.get(0);
			}
		}
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.imageLoaded(loadedImage, imageUri);
			}
		});
		return null;
	}
}
