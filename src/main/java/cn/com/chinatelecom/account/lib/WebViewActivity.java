/*
 * Hosts a WebView for account pages and reports their results to a caller's CtListener. start()
 * packs the action, URL, headers and token into an Intent and keeps the listener in a static
 * field. onCreate unpacks them, swaps an empty or untrusted URL for a fixed default page, builds
 * the WebView and posts the first load through LoadHandler. For "my page" actions with a token, it
 * also starts a UserInfoFetcher thread. Page script calls back through JSKitOnClient, whose
 * methods do nothing while the current page is untrusted. Results are parsed, decrypted with the
 * app secret and passed to the listener. finish() wipes all cookies, and onDestroy clears the
 * static listener and currentInstance.
 */
package cn.com.chinatelecom.account.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.lib.auth.CtListener;
import cn.com.chinatelecom.account.lib.bean.EnumDoWhat;
import cn.com.chinatelecom.account.lib.bean.EnumSdkName;
import cn.com.chinatelecom.account.lib.bean.ParcelableMap;
import cn.com.chinatelecom.account.lib.mulutils.MULUtils;
import cn.com.chinatelecom.account.lib.net.NetAccess;
import cn.com.chinatelecom.account.lib.net.NetAccessRequest;
import cn.com.chinatelecom.account.lib.ui.ProgressChromeClient;
import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;
import cn.com.chinatelecom.account.lib.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.utils.Logger;

import com.cn21.ued.apm.util.UEDAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity {

	/**
	 * Endpoint built once when the class loads; requestUserInfo posts to it.
	 */
	private static final String unifyLessLoginSafePath = ApiUrlBuilder
			.buildUrl("api/account/unifyLessLoginSafe.do");

	private String tag = WebViewActivity.class.getSimpleName();

	protected LinearLayout rootLayout = null;
	/**
	 * Static, so whichever listener the latest start() call stored receives results. onDestroy
	 * sets it to null, and from then on invokeCallBack drops results.
	 */
	private static CtListener callbackListener = null;
	private String clientId = null;
	private String encryptKey = null;
	private EnumSdkName sdkName = null;
	private String sdkVersion = null;

	private Intent intent = null;
	/**
	 * 访问Activity的入口，具体URL地址
	 */
	EnumDoWhat doWhat = EnumDoWhat.normalWap;
	/**
	 * Default page. onCreate falls back to the same URL when the intent's URL is empty or fails
	 * isTrustedUrl.
	 */
	String requestUrl = "http://account.example/sdk/wap/about.do";

	private Map additionalHeaders = null;

	String accessToken = null;

	protected WebView webView = null;
	ProgressBar progressBar;
	/**
	 * onPageStarted writes this on every navigation, and the bridge methods, which WebView calls
	 * on its own thread, read it. volatile makes the latest value visible to them.
	 */
	volatile boolean trustedPage = true;

	public static void start(Context context, EnumDoWhat doWhat,
			String requestUrl, Map additionalHeaders, String accessToken,
			CtListener callbackListener) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("mEnumDoWhat", doWhat);
		intent.putExtra("requestUrl", requestUrl);
		// Intent extras need a Parcelable, so the header map is wrapped, with null as the second
		// argument.
		intent.putExtra("parcelableMap", new ParcelableMap(additionalHeaders,
				null));
		intent.putExtra("accessToken", accessToken);
		WebViewActivity.callbackListener = callbackListener;
		context.startActivity(intent);
	}

	/**
	 * Static handle on the most recently created instance. Cookie code, toasts and loginOut use
	 * it, and it is null after onDestroy.
	 */
	static WebViewActivity currentInstance = null;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootLayout);
		currentInstance = this;
		clientId = Auth.getAppId(this);
		encryptKey = Auth.getAppSecret(this);
		sdkName = Auth.getSdkName(this);
		sdkVersion = ApiUrlBuilder.getSdkVersion(sdkName);
		intent = getIntent();
		setRequestedOrientation(Auth.getScreenChoise(this));
		doWhat = (EnumDoWhat) intent.getSerializableExtra("mEnumDoWhat");
		requestUrl = intent.getStringExtra("requestUrl");
		ParcelableMap parcelableMap = (ParcelableMap) intent
				.getParcelableExtra("parcelableMap");
		if (null != parcelableMap) {
			additionalHeaders = parcelableMap.getAdditionalHeaders();
		}
		// For example, an empty URL or one on a host that isTrustedUrl rejects is replaced by the
		// default page before anything loads.
		if (TextUtils.isEmpty(requestUrl) || !AuthActivityUtils.isTrustedUrl(requestUrl)) {
			requestUrl = "http://account.example/sdk/wap/about.do";
		}
		accessToken = intent.getStringExtra("accessToken");
		// setupWebView runs first so the WebView exists before startLoading posts the first load
		// message.
		setupWebView(rootLayout);
		startLoading();
		UEDAgent.init(this);
	}

	private void setupWebView(LinearLayout rootLayout2) {
		// 初始化WebView
		webView = new WebView(this);

		// Horizontal bar 7 px high, added to the root layout's parent rather than the root itself.
		// If adding it fails, the exception is swallowed and the page shows no progress bar.
		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		try {
			progressBar.setIndeterminate(false);
			progressBar.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			progressBar.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 7));

			ViewGroup vg = (ViewGroup) rootLayout2.getParent();
			vg.addView(progressBar);

		} catch (Exception e) {
		}

		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		rootLayout2.addView(webView);

		WebSettings webSettings = webView.getSettings();
		// Header-derived parameters are appended to the default user agent only when at least one
		// header is present.
		if (null != additionalHeaders && additionalHeaders.size() > 0) {
			String s = webSettings.getUserAgentString(); // 默认的用户代理字符串
			StringBuilder sb = new StringBuilder();
			sb.append(s);
			sb.append(NetAccess.getUserAgentStringParams(additionalHeaders));
			webSettings.setUserAgentString(sb.toString());
		}
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		// Page script reaches the bridge under the name "JSKitOnClient", the same value
		// JS_CLASSNAME returns.
		webView.addJavascriptInterface(new JSKitOnClient(this),
				"JSKitOnClient");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Trust is recomputed on every page start, so a redirect to an untrusted URL turns
				// off all bridge methods for that page.
				trustedPage = AuthActivityUtils.isTrustedUrl(url);
			}
		});
		webView.setWebChromeClient(new ProgressChromeClient(progressBar));
	}

	private void startLoading() {
		// Only the two "my page" actions with a non-empty token fetch user info. They use a
		// separate thread because requestUserInfo blocks on the network.
		if ((doWhat == EnumDoWhat.myPageIndex || doWhat == EnumDoWhat.myPageNotIndex)
				&& !TextUtils.isEmpty(accessToken)) {
			Thread thread = new Thread(new UserInfoFetcher(this));
			thread.start();
		}
		// The URL load is always posted, with an empty post body.
		this.postLoadMessage(MSGWHAT_LOADURL, requestUrl, "");
	}

	final static int MSGWHAT_LOADURL = 100;
	Handler handler = new LoadHandler(this);

	/**
	 * The handler was created along with the activity on the main thread, so the load it performs
	 * runs there, even when this is called from another thread.
	 */
	final void postLoadMessage(int msgWhat, String url, String postData) {
		Bundle data = new Bundle();
		data.putString("requestUrl", url);
		data.putString("postData", postData);
		Message msg = new Message();
		msg.setData(data);
		msg.what = msgWhat;
		handler.sendMessage(msg);
	}

	/**
	 * Static bridges let the nested static classes reach the private finishWithResult and
	 * invokeCallBack.
	 */
	static void finishWithResultBridge(WebViewActivity activity, String result) {
		activity.finishWithResult(result);
	}

	private void finishWithResult(String result) {
		// The listener gets the result before finish() clears cookies and closes the activity.
		callBack(result);
		finish();
	}

	static void invokeCallBackBridge(WebViewActivity activity, JSONObject json) {
		activity.invokeCallBack(json);
	}

	private void invokeCallBack(JSONObject json) {
		if (null != callbackListener) {
			JSONObject m;
			// Decrypts the payload with the app secret before delivery. With no listener, nothing
			// is decrypted.
			m = MULUtils.decryptResponseData(json, encryptKey);
			callbackListener.onCallBack(m);
		}
	}

	/**
	 * result must parse as a JSON object. Parse errors and exceptions thrown by the listener are
	 * logged and swallowed.
	 */
	final void callBack(String result) {
		try {
			if (null != callbackListener) {
				invokeCallBack(new JSONObject(result));
			}
		} catch (Exception e) {
			Logger.e(tag, "callBack throw Exception:", e);
		}
	}

	private void cancelAndExit() {
		// Cancelling reports -7002 with its own "user cancelled and exited" text, which overrides
		// the default description.
		String errorCode = "-7002";
		JSONObject j = StateCodeDescription.setResultCodeAndMsg(
				new JSONObject(), Integer.valueOf(errorCode), "用户取消并退出!");
		Message message = Message.obtain();
		message.obj = j;
		invokeCallBack(j);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through WebView history and cancels only once there is no page to go
		// back to.
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
		} else {
			cancelAndExit();
		}
	}

	@Override
	public void finish() {
		// Every finish path clears all cookies, including those setCookies added.
		clearCookies();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		try {
			if (null != rootLayout) {
				rootLayout.removeAllViews();
			}
		} catch (Exception e) {
		}
		try {
			if (null != webView) {
				webView.setVisibility(View.GONE);
				webView.removeAllViews();
				webView.destroy();
			}
			// Clearing the statics makes later deliveries find no listener and makes
			// getCurrentActivity return null.
			callbackListener = null;
			currentInstance = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	static class JSKitOnClient {
		final WebViewActivity activity;

		JSKitOnClient(WebViewActivity wvActivity) {
			activity = wvActivity;
		}

		@JavascriptInterface
		public String getClassName() {
			return JS_CLASSNAME;
		}

		static final String JS_CLASSNAME = "JSKitOnClient";

		@JavascriptInterface
		public void methodWithJsonPara(String strPara) {
			// Ignored while the current page is untrusted; the same check guards myPageColse and
			// loginOut.
			if (!activity.trustedPage) {
				return;
			}
			JSONObject json;
			try {
				json = new JSONObject(strPara);
				// Result -5000 only shows "msg" as a toast and is not forwarded.
				if (-5000 == json.optInt("result")) { // toast
					if (!TextUtils.isEmpty(json.optString("msg"))) {
					}
					Logger.showToast(currentInstance, json.optString("msg"));
				} else {
					// On the index page, -7003 starts a re-login thread, -7002 is ignored and the
					// page stays open, and any other result is forwarded. On other pages, -7002
					// closes the activity through myPageColse, and other results are forwarded
					// without closing it.
					if (activity.doWhat == EnumDoWhat.myPageIndex) {
						if (json.optInt("result") == -7003) {
							new Thread(new ReLoginRunnable(this)).start();
						} else if (json.optInt("result") != -7002) {
							activity.callBack(strPara);
						}
					} else {
						if (json.optInt("result") == -7002) {
							myPageColse(strPara);
						} else {
							activity.callBack(strPara);
						}
					}
				}
			} catch (JSONException e) {
				// Malformed JSON is printed and nothing is forwarded.
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void myPageColse(String strPara) {
			if (!activity.trustedPage) {
				return;
			}
			finishWithResultBridge(activity, strPara);
		}

		@JavascriptInterface
		public void loginOut(String strPara) {
			if (!activity.trustedPage) {
				return;
			}
			activity.callBack(strPara);
			// Finishes the static current instance, not the activity field held by this bridge.
			WebViewActivity.getCurrentActivity().finish();
		}
	}

	final void setCookies(String url, String cookies) {
		ArrayList<CookieItem> list = parseCookies(cookies);
		if (null != list && list.size() > 0) {
			CookieSyncManager.createInstance(currentInstance);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			for (CookieItem ci : list) {
				String domain = null;
				if (null != ci.domain && ci.domain.length() > 0) {
					domain = ci.domain;
				} else {
					try {
						// host part of the url, between "//" and the next "/"
						domain = url.substring(url.indexOf("//") + 2);
						domain = domain.substring(0, domain.indexOf("/"));
					} catch (Exception e) {
					}
				}
				cookieManager.setCookie(domain, ci.cookie);
			}
			CookieSyncManager.getInstance().sync();
		}
	}

	private void clearCookies() {
		// CookieSyncManager.createInstance must run before getInstance is called; sync() then
		// flushes the changes.
		CookieSyncManager.createInstance(currentInstance);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	private ArrayList<CookieItem> parseCookies(String cookies) {
		ArrayList<CookieItem> list = new ArrayList<CookieItem>();
		// This device and SDK prefix starts every cookie string.
		String cookiePrefix = "phoneSys=Android, sysVersion="
				+ DeviceInfoUtil.getSysVersion() + ", sdkVersion="
				+ sdkVersion + ",";
		// With no cookie data, one prefix-only cookie is set with a null domain, so setCookies
		// takes the host from the URL.
		if (TextUtils.isEmpty(cookies)) {
			list.add(new CookieItem(this, null, cookiePrefix));
		} else {
			JSONArray cookieArray;
			try {
				cookieArray = new JSONArray(cookies);
				JSONObject json;
				StringBuffer sb;
				// For example, [{"key":"a","value":"1","domain":"d"}] gives the cookie
				// "phoneSys=...,a=1" for "d". A missing domain gives "", which setCookies also
				// replaces with the URL host.
				for (int i = 0; i < cookieArray.length(); i++) {
					sb = new StringBuffer(cookiePrefix);
					json = (JSONObject) cookieArray.get(i);
					sb.append(json.optString("key")).append("=")
							.append(json.optString("value"));
					list.add(new CookieItem(this, json.optString("domain"), sb
							.toString()));
				}
			} catch (Exception e) {
				// If parsing fails partway, the items already added are still returned.
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Blocks on the network, so the caller must be off the main thread. Returns null for an empty
	 * token; otherwise returns the response's "data" field after XXTea decryption with the app
	 * secret.
	 */
	final String requestUserInfo(String accessToken) {
		String result = null;
		if (!TextUtils.isEmpty(accessToken)) {
			Map paramsMap = new HashMap();
			paramsMap.put("accessToken", accessToken);
			paramsMap.put("timeStamp", System.currentTimeMillis());
			JSONObject responseObj = NetAccessRequest.requestPost("30020",
					"json", "v1.3", clientId, encryptKey, unifyLessLoginSafePath, additionalHeaders, paramsMap);

			String responseData = responseObj.optString("data");

			responseData = MULUtils.decryptXXTea(responseData, encryptKey);

			result = responseData;
		}
		return result;
	}

	public static WebViewActivity getCurrentActivity() {
		return currentInstance;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each lifecycle and input hook reports to UEDAgent before calling super, except onStop,
		// which calls super first.
		UEDAgent.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		UEDAgent.onHomeKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		UEDAgent.onPause(this);
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		UEDAgent.onRequestPermissionsResult(this, requestCode, permissions,
				grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		UEDAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		UEDAgent.onStop(this);
	}
}
