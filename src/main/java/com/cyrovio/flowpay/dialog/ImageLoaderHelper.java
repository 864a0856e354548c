package com.cyrovio.flowpay.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.view.CircleBitmapDrawable;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FIFOLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {

	private static ImageLoaderHelper instance = null;

	private DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

	private Context context = AppApplication.instance.getAppContext();

	private ImageLoaderHelper() {
		initLoader(context);
	}

	/**
	 * 初始化单例
	 * 
	 * @return
	 */
	public static ImageLoaderHelper getInstance() {
		if (instance == null) {
			synchronized (ImageLoaderHelper.class) {
				instance = new ImageLoaderHelper();
			}
		}
		return instance;
	}

	/**
	 * 释放资源,销毁实例
	 * 
	 * @param is_exit
	 */
	public void release(boolean is_exit) {
		if (is_exit) {
			getLoader().clearMemoryCache();
			getLoader().destroy();
			optionsBuilder = null;
			instance = null;
		}
		System.gc();
	}

	/**
	 * 获取ImageLoader
	 * 
	 * @return
	 */
	public ImageLoader getLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 初始化图片加载器
	 * 
	 * @param ctx
	 */
	private void initLoader(Context ctx) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(ctx, StorageUtil.getAvatarRelativePath());

		// 初始化配置
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(ctx);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory(); // 防止下载多个尺寸到缓存
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		builder.diskCache(new UnlimitedDiskCache(cacheDir));
		builder.tasksProcessingOrder(QueueProcessingType.FIFO);
		builder.memoryCache(new FIFOLimitedMemoryCache(15));
		builder.diskCacheFileCount(100);
		// 初始化加载器
		ImageLoader.getInstance().init(builder.build());
	}

	/**
	 * 显示图片 到 ImageView 支持圆角图片
	 *            -1表示圆形
	 * @param imageView
	 */
	public void displayImageWithResource(String uri, ImageView imageView, int resource_id, int cornerRadiusPixels) {
		displayImageWithResource(uri, imageView, resource_id, cornerRadiusPixels, null);
	}

	public void displayImageWithResource(String uri, ImageView imageView, int resource_id, int cornerRadiusPixels,
			ImageLoadingListener listener) {
		// 加载图片
		DisplayImageOptions options = null;
		if (cornerRadiusPixels == 0) {
			options = buildResourceOptions(resource_id);
		} else {
			options = buildRoundedOptions(resource_id, cornerRadiusPixels);
		}
		ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
	}
	
	public void displayImageWithDrawable(String uri, ImageView imageView, Drawable drawable) {
		// 加载图片
		DisplayImageOptions options = buildDrawableOptions(drawable);
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	/**
	 * 全局公用
	 * 
	 * @return
	 */
	private DisplayImageOptions buildRoundedOptions(int resource_id, int cornerRadius) {

		optionsBuilder.showImageOnLoading(resource_id)
				.showImageForEmptyUri(resource_id)
				.showImageOnFail(resource_id)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true);
		
		if ( cornerRadius > 0 ) {
			optionsBuilder.displayer(new RoundedBitmapDisplayer(cornerRadius));
		}
		else if ( cornerRadius == -1 ) {
			optionsBuilder.displayer(new CornerDisplayer()) ;
		}
		else {
			optionsBuilder.displayer(new RoundedBitmapDisplayer(0));
		}

		return optionsBuilder.build();
	}
	
	/**
	 * 全局公用
	 * 
	 * @return
	 */
	private DisplayImageOptions buildDrawableOptions(Drawable drawable) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawable)
				.showImageForEmptyUri(drawable)
				.showImageOnFail(drawable)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.build();

		return options;
	}
	
	/**
	 * 全局公用
	 * 
	 * @return
	 */
	private DisplayImageOptions buildResourceOptions(int resource_id) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(resource_id)
				.showImageForEmptyUri(resource_id)
				.showImageOnFail(resource_id)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.build();

		return options;
	}
	
	public class CornerDisplayer implements BitmapDisplayer {

		protected final int cornerRadius;
		
		public CornerDisplayer() {
			this(0);
		}
		
		public CornerDisplayer(int cornerRadiusPixels) {
			this.cornerRadius = cornerRadiusPixels;
		}

		@Override
		public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
			if ( !(imageAware instanceof ImageViewAware) ) {
				throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
			}
			imageAware.setImageDrawable(new CircleBitmapDrawable(bitmap, cornerRadius));
		}
	}
	
}
