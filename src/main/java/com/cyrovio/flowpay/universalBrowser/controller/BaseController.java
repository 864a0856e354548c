package com.cyrovio.flowpay.universalBrowser.controller;

import android.content.Context;
import android.view.View;

import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback;

/**
 * 通用基本类
 * 
 *
 */
public abstract class BaseController {
    public static enum  mRightImgVisible{
        MORE,SHARE,COLLECT,NEWERGIFT,INVALID,NONE
    }

	protected BrowserTaskBean taskBean = new BrowserTaskBean();
	protected BrowserCallback browserView;
	protected Context context;

	public BrowserTaskBean getTaskBean() {
		return taskBean;
	}

	public BaseController setTaskBean(BrowserTaskBean taskBean) {
		this.taskBean = taskBean;
		return this;
	}

	public BaseController attach(Context context,BrowserCallback browserView) {
		this.context = context;
		this.browserView = browserView;
		return this;
	}

	public abstract void initHead();
	public abstract void loadWebView();
	public abstract void onStart();
	public abstract void onError();
	public abstract void onPause();
	public abstract void onLoad();
	public abstract void onRetry();
	public abstract void onWebLoaded();
	public abstract void onCreate();
	public abstract void onDestroy();
	public abstract void onCacheMode();
	public abstract void onChromeClient();
    public abstract void onLoadFinished();
    public abstract void setupRightMenu(Boolean isNewHand,boolean isShowDot, View anchor, String name);

    public void onFinish() {
    }


}
