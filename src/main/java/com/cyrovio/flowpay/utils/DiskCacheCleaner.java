package com.cyrovio.flowpay.utils;

import android.os.Environment;
import android.os.StatFs;

import com.cyrovio.flowpay.StorageUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘缓存清理工具类
 */

public class DiskCacheCleaner {

	private String directory;

	public DiskCacheCleaner(String directory) {
		super();
		this.directory = "";
		this.directory = directory;
		cleanCache(this.directory);
	}

	private boolean cleanCache(String directory) {
		File cacheDir = new File(directory);
		File[] files = cacheDir.listFiles();
		if (files == null || files.length == 0) {
			return true;
		} else if (directory.equalsIgnoreCase(Environment
				.getExternalStorageDirectory().getAbsolutePath())
				&& !Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
			return false;
		} else {
			// 可用空间小于10M时，删除最旧的一部分 .cash 文件
			if (10 > getAvailableMb()) {
				Arrays.sort(files, new LastModifiedComparator());
				int fileNum = (int) (1 + files.length * 0.4);
				
				for (int i = 0; i < fileNum; i++) {
					if (files[i].getName().contains(".cash")) {
						files[i].delete();
					}
				}
			}
			// 清理后可用空间仍不超过10M
			if (getAvailableMb() <=10) {
				return false;
			}
			return true;
		}
	}

	private int getAvailableMb() {
		File path = StorageUtil.getRootDir();
		StatFs stat = new StatFs(path.getPath());
		double blockSize = stat.getBlockSize();
		double availableBlocks = stat.getAvailableBlocks();
		return (int) (availableBlocks * blockSize / 1024 / 1024);
	}

	private class LastModifiedComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			return compareByModified((File) o1, (File) o2);
		}

		public int compareByModified(File f1, File f2) {
			return f1.lastModified() > f2.lastModified() ? 1 : (f1
					.lastModified() == f2.lastModified() ? 0 : -1);

		}

	}

}
