package com.cyrovio.flowpay.config;

import com.cn21.android.util.AutoCancelController;

public class ResettableHolder<T> {

	private AutoCancelController loader;
	
	public T value;

	/**
	 * 获取自动取消控制器
	 */
	public AutoCancelController getLoader() {
		if (loader == null) {
			loader = new AutoCancelController();
		}
		return loader;
	}

	/**
	 * 设置值
	 */
	public void setValue(T value) {
		this.value = value;
	}

	/**
	 * 重置为空
	 */
	public void clear() {
		this.value = null;
		releaseLoader();
	}

	public void releaseLoader() {
		if (loader != null) {
			loader.cancelAll();
		}
	}
	
}
