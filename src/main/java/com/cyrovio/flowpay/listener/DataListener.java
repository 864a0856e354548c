package com.cyrovio.flowpay.listener;

/** The answer of a red packet load; a screen overrides what it handles. */
public abstract class DataListener {

	public void requestRedPackageSuccessToActivity(Object data) {
	}

	public void requestRedPackageFailed(int state, String content) {
	}
}
