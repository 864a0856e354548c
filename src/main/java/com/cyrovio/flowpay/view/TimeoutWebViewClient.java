package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.cyrovio.flowpay.activity.WebJsBridgeClient;
import com.cyrovio.flowpay.callback.EmptyCallback;

public class TimeoutWebViewClient extends WebJsBridgeClient {
	private OutTimeListener mWebViewOutTimeListener;
	private long outTime = 45 * 1000;
	private final Handler mHandler = new Handler();
	private final Runnable mRunnable = new Runnable() {
		public void run() {
			if (mWebViewOutTimeListener != null) {
				mWebViewOutTimeListener.handleOutTime();
			}
		}
	};

	public TimeoutWebViewClient(Activity activity,long outTime,OutTimeListener mWebViewOutTimeListener,EmptyCallback pageCallback) {
		super(activity,pageCallback);
		this.mWebViewOutTimeListener = mWebViewOutTimeListener;
		this.outTime = outTime;
	}

    public TimeoutWebViewClient(Activity activity,long outTime,Boolean isAlbum,OutTimeListener mWebViewOutTimeListener,EmptyCallback pageCallback) {
        super(activity,isAlbum,pageCallback);
        this.mWebViewOutTimeListener = mWebViewOutTimeListener;
        this.outTime = outTime;
    }

	public TimeoutWebViewClient(Activity activity,OutTimeListener mWebViewOutTimeListener,EmptyCallback pageCallback) {
		super(activity,pageCallback);
		this.mWebViewOutTimeListener = mWebViewOutTimeListener;
	}

	@Override
	public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		startCallbacks();
	}

	@Override
	public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
		super.onPageFinished(view, url);
		removeCallbacks();
	}
	
	public void removeCallbacks(){
		if(mHandler != null){
			mHandler.removeCallbacks(mRunnable);
		}
	}
	public void startCallbacks(){
		if(mHandler != null){
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, outTime);
		}
	}

	public interface OutTimeListener {
		void handleOutTime();
	}
}
