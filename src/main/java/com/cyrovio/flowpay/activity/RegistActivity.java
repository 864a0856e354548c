/*
 * Hosts a web page for account registration or password recovery, and turns the page's login
 * callback into a signed-in session. onCreate picks the page from the intent's action flag, builds
 * the header and web view, then loads the page. The web view client watches each navigation for a
 * callback carrying an encrypted paras value. That value is decrypted, split into account fields
 * and saved as the global account, and LoginTask then fetches the user profile on the network
 * pool. On the task's result the account is completed and announced by broadcast, or on failure
 * the saved account is discarded; every outcome closes the screen.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cn21.android.util.AppSettings;
import com.cn21.utils.Md5Util;
import com.cn21.utils.XxteaCipher;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.ApiConfig;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.maindialog.MainDialogHelper;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.data.AccountRecord;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * 功能简述: 登录注册
 */
public class RegistActivity extends SecondLevelActivity {
	WebView webView;
	LoadingView loadingView;
	ExceptionView exceptionView;
	private HeadView headView = null;
	/**
	 * Address loaded by the web view; resolveUrl sets it from the action flag, and the retry click
	 * reloads it.
	 */
	String url = "";
	/**
	 * Both known flags leave this empty, so onReceivedTitle fills the header with the page's own
	 * title.
	 */
	private String title = "";

	/**
	 * Starts at -1 so that a null intent keeps resolveUrl on its finish branch; an intent without
	 * the extra reads as 0, which selects registration.
	 */
	int actionFlag = -1;
	/**
	 * Tells which login screen opened this one: 0 and 1 choose which close broadcast is sent after
	 * a successful login, and any other value sends none.
	 */
	private int fromActivity = 0;

	/**
	 * Set by the first callback navigation and cleared in handleResult, so repeated callback
	 * addresses during one login are swallowed instead of starting another task.
	 */
	boolean loginInProgress = false;

	/**
	 * 功能简述: 单击监听函数
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.m_head_left) {
				finish();
			} else {
				// The only other view registered with this listener is the exception view, so a
				// tap there re-checks the network and reloads the current address.
				updateNetworkView();
				webView.loadUrl(url);
			}
		}
	};

	/**
	 * 功能简述: 创建布局文件及变量初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		resolveUrl();
		initViews();
		initWebView();
	}

	/**
	 * 功能简述: 判断进入哪个页面
	 */
	private void resolveUrl() {
		Intent intent = getIntent();
		if (intent != null) {
			actionFlag = intent.getIntExtra("actionflag", 0);
			fromActivity = intent.getIntExtra("fromActivity", 0);
		}
		String llbuuid = String.valueOf(Math.random());
		// Keeps the digits after the decimal point, e.g. Math.random() text "0.4821" becomes
		// "4821"; only the recovery address uses this token.
		llbuuid = llbuuid.substring(llbuuid.indexOf(".") + 1);
		// -1 (null intent) and any unknown flag finish at once; 0 loads the registration page, 1
		// loads the password recovery page with the random token appended.
		switch (actionFlag) {
		case -1:
			finish();
			break;
		case 0:
			title = "";
			url = "https://e.189.cn/wap/register.do?appKey=flow&userAgent="
					+ AppConfig.userAgent
					+ "&returnUrl=https%3A%2F%2Fopen.e.189.cn%2Fapi%2Foauth2%2FoAuth2SuitLoginByCookie.do%3FappId%3Dflow";
			break;
		case 1:
			title = "";
			url = "https://e.189.cn/wap/findPwd.do?llb=app&returnUrl=http://flowpay.do&llbuuid="
					+ llbuuid;
			break;
		default:
			finish();
			break;
		}
	}

	/**
	 * 功能简述: 初始化控件
	 */
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText(title);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(clickListener);
		webView = (WebView) findViewById(R.id.regist_view);
		// StatUtils receives the web view with a plain chrome client; initWebView later installs
		// its own chrome client on the same view.
		StatUtils.attachWebView(this, webView, new WebChromeClient());
		loadingView = (LoadingView) findViewById(R.id.regist_loading_view_area);
		exceptionView = (ExceptionView) findViewById(R.id.error_view);
		// Shares clickListener with the header, whose non-back branch turns a tap on this view
		// into a reload.
		exceptionView.setOnClickListener(clickListener);
	}

	/**
	 * 功能简述: WebView加载页面
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		// Caching is disabled here, and the cache is also cleared before the first load below, so
		// each visit fetches the page from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// setDisplayZoomControls exists only from API 11, hence the version check; it hides the
		// on-screen zoom buttons while pinch zoom from setBuiltInZoomControls stays on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setDisplayZoomControls(false);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String callbackUrl) {
				// Any navigation whose address contains paras= is taken as the login callback: it
				// is never loaded, and only the first one while no login is running gets decoded.
				if (callbackUrl.contains("paras=")) {
					if (!loginInProgress) {
						loginInProgress = true;
						handleCallbackUrl(callbackUrl);
					}
					return true;
				}
				// This is the return address that resolveUrl gives the recovery page; reaching it
				// closes the screen instead of loading it.
				if (callbackUrl.startsWith("http://flowpay.do")) {
					finish();
					return true;
				}
				// Returning false lets the web view load every other address itself.
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String pageUrl) {
				super.onPageFinished(view, pageUrl);
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The network state decides what a load error shows: offline gives the retry view,
				// while online only shows the loading view again.
				updateNetworkView();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				super.onReceivedTitle(view, pageTitle);
				// The page title fills the header only while no fixed title is set, and an empty
				// page title never replaces what is shown.
				if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
					headView.h_title.setText(pageTitle);
				}
			}
		});
		// Runs before the first load so an offline device sees the retry view at once rather than
		// a blank page.
		updateNetworkView();
		webView.clearCache(true);
		webView.loadUrl(url);
	}

	/**
	 * 功能简述: 根据网络状态切换加载控件与异常控件
	 */
	final void updateNetworkView() {
		// Online: show the spinner, which onPageFinished hides, and hide the error view. Offline:
		// hide the spinner and show the error view with the reload text, enabled so its tap
		// reaches clickListener.
		if (AppCommonUtils.isNetworkAvailable(this)) {
			loadingView.setVisibility(View.VISIBLE);

			exceptionView.setContentVisiable(View.GONE);
			exceptionView.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.GONE);

			exceptionView.setContentVisiable(View.VISIBLE);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setEnabled(true);
			exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			exceptionView.setExceptionTextColor(ContextCompat.getColor(this,R.color.login_text_gray));
			exceptionView.setExceptionText(getResources().getString(
					R.string.reload));
		}
	}

	/**
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * 功能简述: 解析回调地址
	 * 
	 * @param callbackUrl
	 */
	private void handleCallbackUrl(String callbackUrl) {
		URL url = null;
		try {
			url = new URL(callbackUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// If the address cannot be parsed, url stays null and the callback is dropped after the
		// stack trace is printed.
		if (url != null) {
			String query = url.getQuery();
			// The query is split on & and each pair on its first =; a pair without = is skipped, a
			// repeated key keeps its last value, and values are used without URL decoding. E.g.
			// "a=1&paras=X=" maps paras to "X=".
			String[] split = query.split("&");
			Map<String, String> map = new HashMap<String, String>();
			for (String str : split) {
				int index = str.indexOf("=");
				if (index != -1) {
					map.put(str.substring(0, index),
							str.substring(index + 1, str.length()));
				}
			}

			String paras = map.get("paras");
			// Two-step decryption: ApiConfig.encryptKey is decrypted with a key taken from
			// Md5Util.toHex of the device key's bytes, and that result, turned into hex the same
			// way, keys the decryption of paras. Any exception here, including one from
			// completeLogin, is only printed, and no login task starts.
			try {
				String key = new XxteaCipher().decrypt(ApiConfig.encryptKey, "UTF-8",
						Md5Util.toHex(DeviceInfoUtil.getDeviceKey(this).getBytes()));
				String params = new XxteaCipher().decrypt(paras, "UTF-8",
						Md5Util.toHex(key.getBytes()));
				completeLogin(RegistActivity.this, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 功能简述: 回调信息
	 * 
	 * @param context
	 * @param response
	 */
	private void completeLogin(Context context, String response) {
		// A single trailing & is trimmed before splitting, e.g. "userId=7&userName=a&" becomes
		// "userId=7&userName=a". An empty response makes substring throw, and the caller's catch
		// prints it.
		String params = response.substring(response.length() - 1,
				response.length());
		if (params.equals("&")) {
			params = response.substring(0, response.length() - 1);
		} else {
			params = response;
		}

		String[] split = params.split("&");
		Map<String, String> map = new HashMap<String, String>();
		for (String str : split) {
			int index = str.indexOf("=");
			if (index != -1) {
				map.put(str.substring(0, index),
						str.substring(index + 1, str.length()));
			}
		}

		// Fields absent from the response stay null; loginTime is the local clock at decode time.
		Account account = new Account(RegistActivity.this);
		account.accessToken = map.get("accessToken");
		account.userId = map.get("userId");
		account.userName = map.get("userName");
		account.nickName = map.get("nickName");
		account.expiresIn = map.get("atExpiresIn");
		account.loginTime = System.currentTimeMillis();

		// The account is stored in preferences and published globally before the profile request
		// runs; the failure paths in handleResult delete it again.
		account.save(PrefsManager.getInstance(getApplicationContext()));
		AppApplication.account = account;
		// The cast requires the context to be a BaseActivity, whose auto-cancel controller tracks
		// the task.
		new LoginTask(((BaseActivity) context).getAutoCancelController(), account).executeOnExecutor(
				AppApplication.instance.getNetworkPool());
	}

	/**
	 * Fetches the user profile after the callback login, then finishes the session setup on the UI
	 * thread. It registers itself with the controller when built and removes itself in
	 * handleResult.
	 */
	class LoginTask extends BaseAsyncTask<Void, Void, FlowPayUserInfo> {
		/**
		 * Set by requestUserInfo on failure and read in handleResult, where it takes priority over
		 * the result value.
		 */
		private Exception error = null;
		private ProgressDialog progressDialog = null;
		AutoCancelController taskManager = null;
		private Account account = null;

		public LoginTask(AutoCancelController taskManager, Account account) {
			super(taskManager);
			if (taskManager != null) {
				this.taskManager = taskManager;
				this.taskManager.addTask(this);
			}
			this.account = account;
		}

		@Override
		protected void onPreExecute() {
			try {
				// The dialog uses the parent activity as its context; any exception while creating
				// or showing it is logged, and the login goes on without a dialog.
				progressDialog = new ProgressDialog(RegistActivity.this.getParent());
				progressDialog.setMessage(RegistActivity.this
						.getApplicationContext().getResources()
						.getString(R.string.logining));
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancel();
					}
				});
				if (!RegistActivity.this.isFinishing()) {
					progressDialog.show();
				}
			} catch (Exception e) {
				AppSettings.log("RegisterActivity", "" + e);
			}
			super.onPreExecute();
		}

		/**
		 * @see com.cn21.android.util.BaseAsyncTask#doInBackground(Object[])
		 */
		@Override
		protected FlowPayUserInfo doInBackground(Void... params) {
			return requestUserInfo(params);
		}

		/**
		 * @see com.cn21.android.util.BaseAsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(FlowPayUserInfo result) {
			handleResult(result);
		}

		/**
		 * 功能简述: 请求接口
		 * 
		 * @param params
		 * @return
		 */
		protected FlowPayUserInfo requestUserInfo(Void... params) {
			// Returns null after a cancellation, API or I/O error, keeping the exception in error;
			// other exceptions are not caught here.
			ApiClient apiClient = new ApiClient();
			try {
				return apiClient.getUserInfo();
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * 功能简述: 判断返回
		 * 
		 * @param result
		 */
		protected void handleResult(FlowPayUserInfo result) {
			// Both login flags are cleared before any branch, so a later callback or login attempt
			// can start.
			LoginActivity.loggingIn = false;
			if (taskManager != null) {
				taskManager.removeTask(this);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
			loginInProgress = false;
			if (error != null) {
				String message = error.getMessage();
				// A blank message or the literal text "null" becomes an empty string before the
				// toast.
				if (TextUtils.isEmpty(message) || message.equals("null")) {
					message = "";
				}
				// The saved account is removed only while this activity is not already finishing.
				if (AppApplication.account != null && !isFinishing()) {
					AppApplication.account
							.delete(PrefsManager.getInstance(getApplicationContext()));
					AppApplication.account = null;
				}
				ToastUtils.showShort(RegistActivity.this, message);
				finish();
			} else {
				if (result != null) {
					int apiResult = result.result;
					// Success path: record the login, merge the profile into the global account
					// (reloading it from preferences if it was cleared), save it, store the icon
					// URL and profile, then start the main screens, the main dialog and account
					// sync.
					if (apiResult == 0) { // API返回成功
						saveLoginRecord(account);
						if (AppApplication.account == null) {
							AppApplication.account = Account
									.getAccount(PrefsManager
											.getInstance(RegistActivity.this));
						}
						if (AppApplication.account != null) {
							AppApplication.account.copyAccount(result);
							AppApplication.account
									.save(PrefsManager
											.getInstance(RegistActivity.this
													.getApplicationContext()));
						}
						PrefsHelper.putUserString(
								"userIconUrl",
								result.getIcon());
						try {
							PrefsHelper.saveObject(result);
						} catch (IllegalArgumentException e) {
						} catch (IllegalAccessException e) {
						}
						AppStartInitializer.prepareMainScreens(RegistActivity.this);
						new MainDialogHelper().show(RegistActivity.this);
						new AccountApi().syncAccount(RegistActivity.this);
						Intent intent = new Intent("android.intent.action.USER_LOGIN");
						// setPackage limits the login broadcast to this app; the profile travels
						// in the data extra.
						intent.setPackage(RegistActivity.this.getPackageName());
						intent.putExtra("data", result);
						RegistActivity.this.sendBroadcast(intent);
						// 0 closes LoginActivity, 1 closes SmsRegisterAndLoginActivity; any other
						// value leaves both open.
						if (fromActivity == 0) {
							LoginActivity.sendCloseBroadcast(RegistActivity.this);// 要关闭登录页面
						} else if (fromActivity == 1) {
							SmsRegisterAndLoginActivity
									.sendCloseBroadcast(RegistActivity.this);// 要关闭登录页面
						}

					} else {
						// A non-zero result shows the server message and discards the session,
						// also marking the app as not in the foreground.
						ToastUtils
								.showShort(RegistActivity.this,
										"" + result.msg);
						if (AppApplication.account != null) {
							AppApplication.account
									.delete(PrefsManager
											.getInstance(RegistActivity.this));
							AppApplication.account = null;
							AppApplication.appForeground = false;
						}
					}
				} else {
					ToastUtils.showShort(RegistActivity.this,
							"");
					if (AppApplication.account != null) {
						AppApplication.account
								.delete(PrefsManager.getInstance(RegistActivity.this));
						AppApplication.account = null;
						AppApplication.appForeground = false;
					}
				}
				// Every outcome that reaches this branch closes the screen, as the error branch
				// does above.
				finish();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 功能简述: 数据保存
	 * 
	 * @param account
	 */
	public void saveLoginRecord(Account account) {
		// Writes one history row with name, icon URL and login time. LoginTask passes the account
		// built from the callback, not the global account that the profile later updates.
		SQLiteDbDao sQLiteDbDao = DaoFactory.getSQLiteDbDao();
		AccountRecord record = new AccountRecord();
		record.setUserName(account.userName);
		record.setUserIconUrl(account.userIconUrl);
		record.setLoginTime(account.loginTime);
		sQLiteDbDao.insert(record);
	}

}
