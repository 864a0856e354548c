package com.cyrovio.flowpay.activity.fragment;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.cyrovio.flowpay.utils.AsyncImageLoader;

/** A friend's picture loaded: the list shows it. */
class IconLoadCallback implements AsyncImageLoader.ImageCallback {

	private final RedPackageFragment1.RedPackageAdapter adapter;

	IconLoadCallback(RedPackageFragment1.RedPackageAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
