/*
 * Shows a video web page in an X5 WebView, reading the page address, title, share text, share link
 * and cover image address from the launching intent. Load callbacks switch between the web view
 * and a tappable error view using the loadFailed flag, which onReceivedError sets and a retry tap
 * clears. A successful load ends by running the page's autoplay script. Full-screen video from the
 * page goes into a separate container in landscape, and the back key or header left button leaves
 * full screen before finishing. A background task caches the cover image so that sharing can use a
 * local file when one decodes.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TimeoutWebViewClient;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class AdVideoActivity extends SecondLevelActivity {

	private HeadView headView;

	WebView webView;

	ProgressBar progressBar;

	private FrameLayout videoContainer;

	/**
	 * Non-null exactly while full-screen video is shown; isCustomViewShowing, the back key and the
	 * header left button all branch on it.
	 */
	private View customView;
	private CustomChromeClient customChromeClient;
	/**
	 * Must be told through onCustomViewHidden when the full-screen view is taken down.
	 */
	private IX5WebChromeClient.CustomViewCallback customViewCallback;

	ExceptionView exceptionView;
	private String videoName, shareMessage, shareUrl, picUrl;

	private AdWebViewClient webClient;
	/**
	 * Set only by onReceivedError and cleared only by a retry tap; onPageFinished and
	 * onProgressChanged read it to pick which view to show.
	 */
	private boolean loadFailed = false;
	/**
	 * Replaced in loadFromIntent whenever an intent is present, and reused by the retry tap to
	 * reload the same page.
	 */
	private String videoUrl = "http://video.example/api/v1/video/play.do?i=143&aid=YOUR_AID";

	private RelativeLayout videoRoot;

	/**
	 * While true, onPageFinished leaves visibility untouched and onProgressChanged does not hide
	 * the error view.
	 */
	boolean reloading = false;

	@Override
	public void onDestroy() {
		// The web client is told before the web view is torn down, and the view is detached from
		// its parent before destroy; super runs last so the views still exist during this cleanup.
		if (webClient != null) {
			webClient.removeCallbacks();
		}
		if (webView != null) {
			videoRoot.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_video_detail);
		// initViews must run first because the listeners and the initial load both use the views
		// it finds.
		initViews();
		bindClickListeners();
		loadFromIntent();
	}

	private void bindClickListeners() {
		headView.h_left.setOnClickListener(new ActionClickListener());
		exceptionView.setOnClickListener(new ActionClickListener());
		headView.h_right.setOnClickListener(new ActionClickListener());
	}

	private void loadFromIntent() {
		if (getIntent() != null) {
			// Any of these extras may be null; the share button and the cover task check shareUrl
			// and picUrl before using them.
			videoUrl = getIntent().getStringExtra("url");
			videoName = getIntent().getStringExtra("name");
			shareMessage = getIntent().getStringExtra("shareMsg");
			shareUrl = getIntent().getStringExtra("shareUrl");
			picUrl = getIntent().getStringExtra("picurl");
			// The same address is stored in a static field on WebJsBridgeClient, so that state is
			// shared outside this activity.
			WebJsBridgeClient.mUrl = videoUrl;
			// Cookies are synced before loadUrl so the first request carries them; the retry tap
			// repeats the same order.
			AppCommonUtils.syncCookies(videoUrl, AdVideoActivity.this);
			webView.loadUrl(videoUrl);
			// The warning appears only when the address asks for autoplay and Wi-Fi is off, e.g.
			// an address containing "isAutoPlay=true" on mobile data; the page loads either way.
			if (videoUrl.contains("isAutoPlay=true")
					&& !AppCommonUtils.isWifiConnected(AdVideoActivity.this)) {
				ToastUtils.showShort(
						this,
						getResources().getString(
								R.string.use_flow_without_wifi));
			}
			setupShareAndCover();
		}
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_title.setText(getResources().getString(R.string.see_video));
		// The right button gets the share icon but stays hidden until setupShareAndCover finds a
		// non-empty share link.
		headView.h_right.setImageResource(R.drawable.header_share_selector);
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		videoContainer = (FrameLayout) findViewById(R.id.video_view);
		videoRoot = (RelativeLayout) findViewById(R.id.video_all_contain);
		webView = (WebView) findViewById(R.id.video_webview);
		// The chrome client set at the next setWebChromeClient call is installed after this one.
		StatUtils.attachWebView(this, webView, new WebChromeClient());
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		exceptionView = (ExceptionView) findViewById(R.id.error_view);

		WebSettings localWebSettings = webView.getSettings();
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		localWebSettings.setCacheMode(2);
		// Extends the default user agent with a suffix instead of replacing it.
		localWebSettings.setUserAgentString(webView.getSettings()
				.getUserAgentString() + " Rong/2.0");
		localWebSettings.setBuiltInZoomControls(true);
		localWebSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		localWebSettings.setUseWideViewPort(true);// 自适应手机屏幕的大小
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setSavePassword(true);
		localWebSettings.setSaveFormData(true);
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setGeolocationEnabled(true);
		localWebSettings
				.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		localWebSettings.setDomStorageEnabled(true);

		// Kept in a field because hideCustomView and the header left button call its
		// onHideCustomView directly.
		customChromeClient = new CustomChromeClient();
		webView.setWebChromeClient(customChromeClient);

		webClient = new AdWebViewClient(AdVideoActivity.this,
				new PageLoadCallback(this));
		webView.setWebViewClient(webClient);

		// The error view acts as the retry button; ActionClickListener handles its tap.
		exceptionView.setEnabled(true);
		exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
		exceptionView.setExceptionTextColor(ContextCompat.getColor(this,R.color.login_text_gray));
		exceptionView.setExceptionText(getResources().getString(
				R.string.reload));
	}

	public class AdWebViewClient extends TimeoutWebViewClient {

		public AdWebViewClient(Activity activity, TimeoutWebViewClient.OutTimeListener mCallback) {
			super(activity, mCallback, onResumeListener);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Both branches return false, so the web view always handles the navigation itself;
			// being offline only adds a toast.
			if (!TextUtils.isEmpty(url) && !AppCommonUtils.isNetworkAvailable(AdVideoActivity.this)) {
				ToastUtils.showShort(
						AdVideoActivity.this,
						AdVideoActivity.this.getResources().getString(
								R.string.network_disconnect_fresh_fail));
				return false;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// On failure the error view replaces the web view; otherwise the web view is shown and
			// the page's autoplay function is called through a javascript: URL.
			if (!reloading) {
				if (loadFailed) {
					exceptionView.setContentVisiable(View.VISIBLE);
					exceptionView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				} else {
					exceptionView.setContentVisiable(View.GONE);
					exceptionView.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					webView.loadUrl("javascript:autoplay()");
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// One error anywhere in a load is enough for the next onPageFinished to show the error
			// view.
			loadFailed = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the page, including playing video, along with the activity; onResume resumes it.
		if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			webView.onPause(); // 暂停网页中正在播放的视频
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		StatUtils.onHomeKeyDown(keyCode, event);
		// In full screen the back key only leaves full screen and is consumed; otherwise the
		// activity finishes and the event still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isCustomViewShowing()) {
				hideCustomView();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public class CustomChromeClient extends WebChromeClient {
		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		@Override
		public void onShowCustomView(View view,
				IX5WebChromeClient.CustomViewCallback callback) {
			// if a view already exists then immediately terminate the new one
			webView.setVisibility(View.GONE);
			// A second full-screen request while one is showing is refused through its own
			// callback.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}

			videoContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			videoContainer.setVisibility(View.VISIBLE);
			// Landscape lasts while the full-screen view is up; onHideCustomView sets portrait
			// again.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		@Override
		public void onHideCustomView() {
			// Returning early here makes a repeated hide harmless, since both the back key and the
			// header button may call it.
			if (customView == null)
				return;

			customView.setVisibility(View.GONE);
			if (customView != null)
				videoContainer.removeView(customView);
			customView = null;
			videoContainer.setVisibility(View.GONE);
			// The callback is notified only after the view is removed and the container hidden,
			// and then the web view is shown again.
			customViewCallback.onCustomViewHidden();
			webView.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// The poster is decoded once on first request and the same Bitmap is returned
			// afterwards.
			if (xdefaltvideo == null) {
				xdefaltvideo = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon);
			}
			return xdefaltvideo;
		}

		@Override
		public View getVideoLoadingProgressView() {
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(AdVideoActivity.this);
				// Inflated once with no parent and cached for later calls.
				xprogressvideo = inflater.inflate(
						R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (!TextUtils.isEmpty(title)) {
				headView.h_title.setText(title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			// Made visible on every update so a later load shows the bar again after an earlier
			// one hid it.
			progressBar.setVisibility(View.VISIBLE);
			// Below 100 the bar tracks progress, e.g. 60 sets it to 60; at 100 the bar hides, and
			// the error view hides too unless the load failed or a reload is marked.
			if (progress < 100) {
				progressBar.setProgress(progress);
			} else {
				if (!loadFailed && !reloading) {
					exceptionView.setVisibility(View.GONE);
				}
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	public boolean isCustomViewShowing() {
		return this.customView != null;
	}

	public void hideCustomView() {
		customChromeClient.onHideCustomView();
	}

	class ActionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.error_view:
				// Clearing both flags lets the next onPageFinished decide afresh; the page reloads
				// even when offline, but the cache is cleared only when online.
				loadFailed = false;
				reloading = false;
				progressBar.setVisibility(View.VISIBLE);
				if (!AppCommonUtils.isNetworkAvailable(AdVideoActivity.this)) {
					ToastUtils.showShort(
							AdVideoActivity.this,
							getResources().getString(
									R.string.network_disconnect_fresh_fail));
				}else{
					webView.clearCache(true);
				}
				AppCommonUtils.syncCookies(videoUrl, AdVideoActivity.this);
				webView.loadUrl(videoUrl);
				break;

			case R.id.m_head_left:
				// Behaves like the back key: leave full screen if shown, otherwise finish.
				if (customView == null) {
					finish();
				} else {
					customChromeClient.onHideCustomView();
				}
				break;

			case R.id.m_head_right:
				if(!AppCommonUtils.isNetworkAvailable(AdVideoActivity.this)){
					ToastUtils.showShort(
							AdVideoActivity.this,
							getResources().getString(
									R.string.network_disconnect_fresh_fail));
					break;
				}
				// Sharing needs both the picture and share addresses; the cached local file is
				// passed when it decodes, else the remote picture address.
				if(picUrl != null && shareUrl != null){
					String localPath = BitmapUtils.getCachePath(picUrl);
					if (BitmapUtils.decodeLocalBitmap(localPath) != null) {
						CommonShareActivity.startShare(AdVideoActivity.this,
								localPath, shareMessage, videoName, shareUrl);
					} else {
						CommonShareActivity.startShare(AdVideoActivity.this,
								picUrl, shareMessage, videoName, shareUrl);
					}
				}
				break;
			}
		}

	}
	
	private void setupShareAndCover(){
		// TextUtils.isEmpty treats null and "" alike, so a missing extra keeps the share button
		// hidden and skips the cover download.
		if(!TextUtils.isEmpty(shareUrl)){
			headView.h_right.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(picUrl)){
			// Runs on the application's worker pool with the activity's auto-cancel controller.
			new CacheImageTask(getAutoCancelController(), picUrl).executeOnExecutor(AppApplication.instance
					.getWorkerPool(), new Void[0]);
		}
	}
	
	class CacheImageTask extends BaseAsyncTask{
		private Dialog progressDialog = null;
		private AutoCancelController controller=null;
		private String imageUrl;

		@Override
		protected Object doInBackground(Object[] params) {
			// Delegates to cacheImage; the result is always null.
			return cacheImage((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			finishCache((Void) result);
		}
		
		public CacheImageTask(AutoCancelController controller, String imageUrl){
			super(controller);
			
			// Registration with the controller is undone in finishCache.
			if (controller != null) {
				this.controller = controller;
				this.controller.addTask(this);
			}
			this.imageUrl = imageUrl;
		}
		
		// Downloads the image into the local cache unless a decodable copy is already there
		protected Void cacheImage(Void... params) {
			String localPath = BitmapUtils.getCachePath(imageUrl);
			// A null decode means the file is missing or unreadable, and only then is the image
			// fetched.
			if (BitmapFactory.decodeFile(localPath) == null) {
				URL url;
				Bitmap bitmap;
				try {
					url = new URL(imageUrl);
					bitmap = BitmapFactory.decodeStream(url.openStream());
					if (bitmap != null && !bitmap.isRecycled()) {
						File outfile = new File(localPath);
						outfile.createNewFile();
						FileOutputStream fos = new FileOutputStream(outfile);
						// Stored as PNG at quality 100 under the path derived from the image
						// address, the same path the share button looks up.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.flush();
						fos.close();
					}

				} catch (MalformedURLException e) {
					// Every failure is only printed; the task still completes and returns null.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		protected void finishCache(Void v){
			// Runs on completion to unregister the task from its controller.
			super.onPostExecute(v);
			if (controller != null) {
				controller.removeTask(this);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Only forwards to the superclass; no views are rebuilt here.
	    super.onConfigurationChanged(newConfig);
	}
}
