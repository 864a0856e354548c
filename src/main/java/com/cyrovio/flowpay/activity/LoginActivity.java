/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. onCreate clears
 * the stored "leftFlow" value, builds the views, reads the launch extras, and registers an SMS
 * content observer and a close broadcast receiver; onDestroy releases both. Typing a number
 * filters locally saved accounts so the field can autocomplete or show a dropdown popup. The
 * get-code button checks a per-number daily quota before SendCodeTask requests a code, and the
 * observer copies a code from the inbox into the code field. LoginTask sends the number and code;
 * on success it stores the account in several places and calls finish(), which routes onward
 * according to the launch extras.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.MainPageFragment;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.data.AccountRecord;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.LoginCheckUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.AccountListAdapter;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.ResizeRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证码登录界面
 */
public class LoginActivity extends SecondLevelActivity implements View.OnClickListener {
	private HeadView headView;
	ScrollView scrollView;
	ResizeRelativeLayout resizeLayout;
	/**
	 * Receives KEYBOARD_SHOW or KEYBOARD_HIDE messages from the resize listener. The handler takes
	 * no action for either code, so the scroll posted in onResize is the only visible effect.
	 */
	Handler resizeHandler;
	private static final int KEYBOARD_HIDE = 0;
	private static final int KEYBOARD_SHOW = 1;

	/** 手机号码Edit */
	CustomEditView phoneInput;
	/** 验证码Edit */
	CustomEditView codeInput;
	/** 获取验证码Button */
	private Button getCodeButton;
	/** 获取验证码(倒计时) */
	private CountDownHelper countDownTimer;
	/** 登录Button */
	private Button loginButton;

	/** 到帐号密码登录界面按钮 */
	ImageButton passwordLoginButton;

	/**
	 * Built lazily by AccountListTask the first time there are matches, then only toggled between
	 * shown and dismissed. It is never rebuilt, so its width is fixed from that first layout.
	 */
	PopupWindow accountPopup;

	/**
	 * Public and static. In the shown code it is only written, set to false in
	 * LoginTask.onPreExecute.
	 */
	public static boolean loggingIn = false;

	private LinearLayout mainLayout;
	private View editorLayout;

	// 用户头像
	private ImageView userIcon;

	// 缓存帐号
	private List<AccountRecord> cachedAccounts = null;
	private final int pendingRequestCode = 1001;
	private final int retryRequestCode = 1002;
	/**
	 * App-level preferences from PrefsHelper. The "preSMSCode" entry holds the last code that
	 * readSmsCode filled in.
	 */
	private SharedPreferences preferences;

	// 预缓存短信验证码
	private String preSmsCode;
	
	// 读短信ContentResolver
	private ContentResolver contentResolver;
	// 读新短信监听
	private SmsObserver smsObserver;
	
	// 自动登录标记
	private boolean isAutoLogin;
	// 来自哪个界面
	private String fromActivity;
	
	// 动态广播：关闭界面
	private CloseReceiver closeReceiver;
	
	// 是否来自js调用
	private boolean isFromJs;
	// js回调callbackId
	private String callbackId;
	
	private TextView tipsView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_verify_login);

		preferences = PrefsHelper.getPrefs(LoginActivity.this);
		// Read before the SMS observer is registered, so the first inbox change is compared
		// against the code saved by an earlier session.
		preSmsCode = preferences.getString("preSMSCode", "");

		// 先清除剩余流量
		clearLeftFlow();

		initViews();
		// Must run after initViews, because it dereferences resizeLayout, which initViews looks
		// up.
		initResizeHandler();

		readIntentExtras();
		// The observer needs contentResolver, which is assigned here. readSmsCode depends on that
		// field having been set.
		registerSmsObserver();
		
		registerCloseReceiver();
	}
	
	/**
	 * Overwrites "leftFlow" with an empty string in the application-level preferences. commit()
	 * writes synchronously, and any exception is only logged, so onCreate continues either way.
	 */
	public void clearLeftFlow()
	{
		try
		{
			SharedPreferences m_ref=PrefsHelper.getPrefs(AppApplication.instance);
			SharedPreferences.Editor editor = m_ref.edit();
			
			editor.putString("leftFlow","");
			editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initViews() {
		headView = new HeadView(LoginActivity.this);
		headView.h_title.setText(getString(R.string.login));
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);

		resizeLayout = (ResizeRelativeLayout) findViewById(R.id.login_rel);
		scrollView = (ScrollView) findViewById(R.id.scrollContent);
		// 主控件
		mainLayout = (LinearLayout) findViewById(R.id.sms_verify_login_main_ll);

		editorLayout = findViewById(R.id.sms_verify_login_editor_layout);

		// 用户头像
		userIcon = (ImageView) findViewById(R.id.login_user_icon_iv);

		// 手机号码Edit
		phoneInput = (CustomEditView) findViewById(R.id.sms_verify_login_phone_et);
		// 密码登录
		passwordLoginButton = (ImageButton) findViewById(R.id.password_login);
		passwordLoginButton.setOnClickListener(this);

		phoneInput.setSingleLine(true);
		phoneInput.setEditViewHint(getString(R.string.telphone_hint_text));
		phoneInput.setNumberInput();
		phoneInput.setStringLength(11, 2);
		phoneInput.setFocus();
		phoneInput.setDeleteBtnVisibility(true);
		phoneInput.setDownBtnVisibility(false);
		// This listener drives the autocomplete and dropdown logic in
		// AccountInputListener.onTextChanged.
		phoneInput.setCustomEditViewLister(new AccountInputListener());

		// 验证码Edit
		codeInput = (CustomEditView) findViewById(R.id.sms_verify_login_inputcode_et);
		codeInput.setDeleteBtnVisibility(true);
		codeInput.setSingleLine(true);
		// The limit of 6 matches the six-digit pattern in extractSmsCode and the length test in
		// the login branch of onClick.
		codeInput.setStringLength(6, 2);
		codeInput.setEditViewHint(getString(R.string.sms_login_code_hint_text));
		codeInput.setNumberInput();

		// Loads cachedAccounts so the phone listener has candidates to match against. If nothing
		// is cached it tries to dismiss the popup, which is still null at this point, so nothing
		// happens.
		updateAccountPopup();

		// 获取验证码Button
		getCodeButton = (Button) findViewById(R.id.sms_verify_login_getcode_btn);
		getCodeButton.setOnClickListener(this);

		// 获取验证码倒计时
		countDownTimer = new CountDownHelper(60 * 1000, 1000, "#A1A1A1", "#FF7700");
		countDownTimer.setButton(getCodeButton);
		countDownTimer.setFinishText(getString(R.string.sms_login_refresh_getcode_init_text));
		countDownTimer.setTickText(getString(R.string.sms_login_refresh_getcode_refresh_text));

		// 登录Button
		loginButton = (Button) findViewById(R.id.sms_verify_login_btn);
		loginButton.setOnClickListener(this);
		
		
		// 注册协议：《流量宝服务协议》
		tipsView = (TextView) findViewById(R.id.tips);
		
	    String tipsText = this.getString(R.string.tips);
	    // Html.fromHtml renders the markup stored in the string resource. A click anywhere on the
	    // view opens the agreement page through onClick.
	    tipsView.setText(Html.fromHtml(tipsText));
	    tipsView.setOnClickListener(this);
	}

	/*----------------------------------------- 软键盘弹出/收起 -----------------------------------------------------*/
	private void initResizeHandler() {
		resizeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case KEYBOARD_HIDE:
					break;
				case KEYBOARD_SHOW:
					break;
				default:
					break;
				}
			};
		};
		resizeLayout.setOnResizeListener(new ResizeRelativeLayout.OnResizeListener() {
			@Override
			public void onResize(int w, int h, int oldw, int oldh) {
				int change;
				if (h < oldh) {
					change = KEYBOARD_SHOW;
					// Posted so the scroll runs after the resized layout pass. Scrolling to the
					// view's own height moves the content toward the bottom of the form.
					scrollView.post(new Runnable() {
						@Override
						public void run() {
							scrollView.smoothScrollTo(0, scrollView.getHeight());
						}
					});
				} else {
					change = KEYBOARD_HIDE;
				}
				Message msg = resizeHandler.obtainMessage(change);
				// Even with zero delay the message is queued, so the handler runs after onResize
				// returns.
				resizeHandler.sendMessageDelayed(msg, 0);
			}

		});
	}

	/** 读取传递参数 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if(intent != null){
			// Any launch that has an intent sets this static flag to true; nothing in this class
			// resets it.
			FPAPIException.hadGoToLogin = true;
			isAutoLogin = intent.getBooleanExtra("isAutoLogin",false);
			// Compared later, in finish and onBackPressed, against "MainTabActivity_FlowAuction".
			fromActivity = intent.getStringExtra("fromActivity");
			isFromJs = intent.getBooleanExtra("isFromJs", false);
			callbackId = intent.getStringExtra("callbackId");
		}
	}

	final void updateAccountPopup() {
		boolean cached = loadAccounts();
		if (!cached) {
			dismissAccountPopup();
		}
	}

	private void dismissAccountPopup() {
		if (accountPopup != null && accountPopup.isShowing()) {
			accountPopup.dismiss();
		}
	}

	/**
	 * Replaces cachedAccounts with the current database rows on every call. Returns true only when
	 * the list is non-null and non-empty.
	 */
	private boolean loadAccounts() {
		SQLiteDbDao dao = DaoFactory.getSQLiteDbDao();
		cachedAccounts = dao.getAccounts();
		return cachedAccounts != null && !cachedAccounts.isEmpty();
	}

	private void showAccountList() {
		// 显示缓存帐号列表
		new AccountListTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getSerialPool());
	}

	/**
	 * The background step only sleeps 100 ms. All popup work happens in onPostExecute on the main
	 * thread.
	 */
	class AccountListTask extends BaseAsyncTask<Void, Void, Void> {
		public AccountListTask(AutoCancelController manager) {
			super(manager);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (accountPopup == null) {
				// On the first call the popup is created only when matchedAccounts has entries;
				// otherwise nothing happens, and a later call will try again.
				if (matchedAccounts != null && !matchedAccounts.isEmpty()) {
					AccountListAdapter accountAdapter = new AccountListAdapter(LoginActivity.this, matchedAccounts);

					View listView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.accounts, null);
					final ListView accounts = (ListView) listView.findViewById(R.id.accounts);
					accounts.setAdapter(accountAdapter);

					// Choosing an account closes the popup, puts the user name in the phone field,
					// and moves the cursor to the end.
					accountAdapter.setOnAccountSelectedListener(new AccountListAdapter.OnAccountSelectedListener() {
						@Override
						public void onAccountSelected(AccountRecord selectedAccount) {
							if (accountPopup != null && accountPopup.isShowing()) {
								accountPopup.dismiss();
							}

							phoneInput.setEditViewContent(selectedAccount.getUserName());
							Editable text = phoneInput.getEditViewText();
							Selection.setSelection(text, text.length());
						}
					});

					// With more than three matches, the list height is capped to the first three
					// rows plus two dividers. For example, three rows of 120 px with 2 px dividers
					// give 360 + 4 = 364 px.
					if (matchedAccounts.size() > 3) {
						ListAdapter listAdapter = accounts.getAdapter();
						if (listAdapter == null) {
							return;
						}
						int totalHeight = 0;
						for (int i = 0, len = 3; i < len; i++) {
							View listItem = listAdapter.getView(i, null, accounts);
							if (listItem != null) {
								// measure(0, 0) passes unspecified measure specs, so each row
								// reports its natural height.
								listItem.measure(0, 0); // 计算子项View 的宽高
								totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
							}
						}

						ViewGroup.LayoutParams params = accounts.getLayoutParams();
						params.height = (totalHeight + (accounts.getDividerHeight() * 2));
						accounts.setLayoutParams(params);
					}

					accountAdapter.setClearListener(new AccountListAdapter.ClearListener() {
						@Override
						public void doClear() {
							if (accountPopup != null && accountPopup.isShowing()) {
								accountPopup.dismiss();
							}
							// Clears the saved accounts in the database after closing the popup.
							DaoFactory.getSQLiteDbDao().clearAccounts();
						}
					});
					// The width comes from editorLayout's measured width, so the editor must
					// already have been laid out when this runs.
					accountPopup = new PopupWindow(listView, editorLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
					accountPopup.setOutsideTouchable(true);
					// Because the popup is not focusable, key input keeps going to the phone field
					// while the list is open.
					accountPopup.setFocusable(false);
					accountPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  
					accountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
					accountPopup.setBackgroundDrawable(new BitmapDrawable());
					accountPopup.update();
					// Anchored 1 px below the phone field.
					accountPopup.showAsDropDown(phoneInput, 0, 1);
					accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							if (mainLayout != null) {
								mainLayout.removeView(accounts);
							}
						}
					});
				}
			} else {
				// Once the popup exists, each call toggles it. onTextChanged dismisses the popup
				// first, so calls coming from typing always lead to it being shown.
				if (accountPopup.isShowing()) {
					accountPopup.dismiss();
				} else {
					accountPopup.update();
					accountPopup.showAsDropDown(phoneInput, 0, 1);
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * An empty or null URL shows the default icon. Otherwise the image loader fetches the URL,
	 * with the default icon as its fallback resource.
	 */
	private void loadUserIcon(String url) {
		if (TextUtils.isEmpty(url)) {
			if (userIcon != null) {
				userIcon.setImageResource(R.drawable.mine_user_icon);
			}
		} else {
			if (userIcon != null) {
				ImageLoaderHelper.getInstance().displayImageWithResource(url, userIcon, R.drawable.mine_user_icon, -1);
			}
		}
	}

	// 手机号码输入框监听，显示隐藏自动登录列表
	private class AccountInputListener implements CustomEditView.CustomEditViewListener {
		@Override
		public void onTextChanged(Editable s, boolean textChanged) {
			dismissAccountPopup();
			if (TextUtils.isEmpty(s)) {
				userIcon.setImageResource(R.drawable.auto_login_niu_icon);
				codeInput.setEditViewContent("");
			} else {
				// The shared matchedAccounts list is cleared and refilled on each non-empty edit
				// instead of being replaced.
				matchedAccounts.clear();
				if (cachedAccounts != null && !cachedAccounts.isEmpty()) {
					for (AccountRecord account : cachedAccounts) {
						String accountName = account.getUserName();
						if (accountName != null && accountName.startsWith(s.toString())) {
							matchedAccounts.add(account);
						}
					}
				}
				if (matchedAccounts.size() == 0) {
					userIcon.setImageResource(R.drawable.auto_login_niu_icon);
				} else if (matchedAccounts.size() == 1) {
					loadUserIcon(matchedAccounts.get(0).getIconUrl());
					if (s.length() < matchedAccounts.get(0).getUserName().length() && textChanged) {
						// The auto-complete flag is set on the view before its content is
						// replaced.
						phoneInput.setIsAutoComplete(true);
						phoneInput.setEditViewContent(matchedAccounts.get(0).getUserName());
						Editable text = phoneInput.getEditViewText();
						Selection.setSelection(text, s.length(), text.length());
						phoneInput.setFocus();
					}
				} else {
					// Two or more matches show the dropdown with the generic icon, because no
					// single account can be identified.
					showAccountList();
					userIcon.setImageResource(R.drawable.auto_login_niu_icon);
				}
			}
		}

		@Override
		public void onDownClick() {
			showAccountList();
		}

		@Override
		public void onDeleteClick() {
		}
	}

	// 匹配的列表，复用避免重复创建
	List<AccountRecord> matchedAccounts = new ArrayList<AccountRecord>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.m_head_left:
			finish();
			break;
		// 帐号密码登录
		case R.id.password_login:
			Intent intent = new Intent(this, TianyiLoginActivity.class);
			intent.putExtra("isAutoLogin",isAutoLogin);
			intent.putExtra("fromActivity", 1);
			startActivity(intent);
			break;
		// 获取验证码
		case R.id.sms_verify_login_getcode_btn:
			final String phoneNumber = phoneInput.getEditViewContent();
			// 手机号码合法性校验
			if (!AppCommonUtils.isMobileNumber(phoneNumber)) {
				ToastUtils.showShort(LoginActivity.this, "请输入正确手机号");
				phoneInput.requestFocus();
				// 校验网络是否正常
			} else if (!AppCommonUtils.isNetworkAvailable(LoginActivity.this)) {
				ToastUtils.showShort(LoginActivity.this, getResources().getString(R.string.toast_text_check_network));
			} else if (!canRequestSmsCode(phoneNumber)) {
				ToastUtils.showShort(LoginActivity.this, getResources().getString(R.string.verify_out));
			} else {
				new SendCodeTask(LoginActivity.this, getAutoCancelController(), phoneNumber, countDownTimer).executeOnExecutor(
						AppApplication.instance.getNetworkPool());
			}
			break;
		// 登录
		case R.id.sms_verify_login_btn:
			// 手机号码合法性校验
			String phone = phoneInput.getEditViewContent();
			String smsCode = codeInput.getEditViewContent();
			if (!AppCommonUtils.isMobileNumber(phone)) {
				ToastUtils.showShort(LoginActivity.this, "请输入正确手机号");
				phoneInput.requestFocus();
			} else if (!LoginCheckUtils.isSmsCode(smsCode)) {
				// A non-empty code shorter than 6 characters gets the "wrong code" toast; every
				// other failure of isSmsCode gets "please enter a code". For example, "123" gives
				// the first message and "" gives the second.
				if (!TextUtils.isEmpty(smsCode) && smsCode.length() < 6) {
					ToastUtils.showShort(LoginActivity.this, "验证码错误，请重新输入");
				} else {
					ToastUtils.showShort(LoginActivity.this, "请输入验证码");
				}
				codeInput.requestFocus();
				// 防止暴力登录，限制短时间内多次登录
			} else if (LoginCheckUtils.isLoginLimitEnabled()
					&& !LoginCheckUtils.canLogin(AppCommonUtils.encodeSensitive(phone))) {
				ToastUtils.showShort(LoginActivity.this, "频繁登录");
			} else if (LoginCheckUtils.isAbnormalLogin(phone)) {
				ToastUtils.showShort(LoginActivity.this, "异常登录");
			} else {
				new LoginTask(LoginActivity.this, getAutoCancelController(), phone, smsCode).executeOnExecutor(
						AppApplication.instance.getNetworkPool());
			}
			break;
		// 接受协议
		case R.id.tips:
			Intent announcementIntent = new Intent(LoginActivity.this,AnnouncementActivity.class);
			// Opens a bundled HTML asset in AnnouncementActivity, titled by the named string
			// resource.
			announcementIntent.putExtra("nLink", "file:///android_asset/Liuliangbao_Service_Agreement_140305.HTML");
			announcementIntent.putExtra("name", getResources().getString(R.string.title_flowpay_announcement));
			startActivity(announcementIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * The three checked exception types are caught on the background thread and kept in
	 * sendException. onPostExecute reads that field on the main thread to choose between an error
	 * path and a response path.
	 */
	class SendCodeTask extends BaseAsyncTask<Void, Void, BaseResponse> {
		private Exception sendException = null;
		private Dialog progressDialog = null;
		private AutoCancelController callback = null;
		private Context context;
		private CountDownHelper countDownTimer;

		private ApiClient apiClient = null;
		private String phoneNumber = "";
		

		public SendCodeTask(Context context, AutoCancelController callback, String phoneNumber,
				CountDownHelper countDownTimer) {
			super(callback);
			if (callback != null) {
				this.callback = callback;
				this.callback.addTask(this);
			}

			this.context = context;
			this.phoneNumber = phoneNumber;
			this.countDownTimer = countDownTimer;
		}

		@Override
		protected BaseResponse doInBackground(Void... params) {
			return requestSmsCode(params);
		}

		/**
		 * Returns null when any of the caught exceptions occurs. Other runtime exceptions are not
		 * caught here.
		 */
		protected BaseResponse requestSmsCode(Void... params) {
			apiClient = new ApiClient();
			BaseResponse response = null;
			try {
				response = apiClient.getSmsCode(phoneNumber);
			} catch (CancellationException e) {
				sendException = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				sendException = e;
				e.printStackTrace();
			} catch (IOException e) {
				sendException = e;
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 显示网络问题
			AppCommonUtils.checkNetworkAndToast(context);
			// The countdown starts before the request is sent, so the button begins counting at
			// once. Every failure path later restores it through resetGetCodeButton.
			if (countDownTimer != null) {
				countDownTimer.start();
			}
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
			}
			// Cancelling the progress dialog cancels this task through the cancel() override.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel();
				}
			});
			progressDialog.show();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			super.onPostExecute(response);

			if (callback != null) {
				callback.removeTask(this);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// An exception shows its message and resets the button. Only result 0 counts the send
			// toward the daily quota; any other result or a null response resets the button.
			if (sendException != null) {
				ToastUtils.showShort(context, sendException.getMessage());
				resetGetCodeButton();
			} else {
				if (response != null) {
					if (response.result == 0) {
						ToastUtils.showShort(context, response.msg);
						recordVerifyCount(phoneNumber);
					} else {
						ToastUtils.showShort(context, response.msg);
						resetGetCodeButton();
					}
				} else {
					ToastUtils.showShort(context, "获取短信验证码失败");
					resetGetCodeButton();
				}

				cancel();
			}

			super.onPostExecute(response);
		}

		/**
		 * The countdown passed in is the activity's own countDownTimer. Cancelling it and calling
		 * onFinish restores the button right away, and the finish text is then switched to the
		 * "refresh" label until onResume sets the initial label again.
		 */
		public void resetGetCodeButton() {
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer.onFinish();
				LoginActivity.this.countDownTimer.setFinishText(getString(R.string.sms_login_refresh_getcode_refresh_text));
			}
		}
	}

	/**
	 * The SMS code is carried in the field named password and sent as the second argument to
	 * smsLogin.
	 */
	class LoginTask extends BaseAsyncTask<Void, Void, FlowPayUserInfo> {
		private Exception loginException = null;
		private Dialog progressDialog = null;
		private AutoCancelController callback = null;
		private Context context;

		private ApiClient apiClient = null;
		private String userName = "";
		private String password = "";

		public LoginTask(Context context, AutoCancelController callback, String name, String code) {
			super(callback);
			if (callback != null) {
				this.callback = callback;
				this.callback.addTask(this);
			}

			this.context = context;
			userName = name;
			password = code;
		}

		@Override
		protected FlowPayUserInfo doInBackground(Void... params) {
			return doLogin(params);
		}

		protected FlowPayUserInfo doLogin(Void... params) {
			apiClient = new ApiClient();
			FlowPayUserInfo response = null;
			try {
				response = apiClient.smsLogin(userName, password);
				// On result 0, the account is built and saved to PrefsManager on the background
				// thread, before the UI branch runs. handleLoginResult later loads that saved
				// account if AppApplication.account is null.
				if (response.result == 0) {
					Account account = toAccount(response);
					account.save(PrefsManager.getInstance(getApplicationContext()));
				}

				try {
					// The 500 ms pause happens after every request that returns, whatever its
					// result.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (CancellationException e) {
				loginException = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				loginException = e;
				e.printStackTrace();
			} catch (IOException e) {
				loginException = e;
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loggingIn = false;
			// 显示网络问题
			AppCommonUtils.checkNetworkAndToast(context);
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(context,
						getApplicationContext().getResources().getString(R.string.logining), true, false);
			}
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel();
				}
			});
			progressDialog.show();
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		@Override
		protected void onPostExecute(FlowPayUserInfo response) {
			handleLoginResult(response);
		}

		protected void handleLoginResult(final FlowPayUserInfo response) {
			super.onPostExecute(response);

			if (callback != null) {
				callback.removeTask(this);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// With an exception, an empty message or the literal text "null" shows a generic toast
			// and opens DanmuActivity, and an FPAPIException with error code -15 also opens it. In
			// every exception case the global account, if present, is deleted from PrefsManager.
			if (loginException != null) {
				String errorMsg = loginException.getMessage();
				if (TextUtils.isEmpty(errorMsg) || errorMsg.equals("null")) {
					ToastUtils.showShort(context, "网络大塞车，请晚点试试哦~发个弹幕玩玩先");
					startActivity(new Intent(context, DanmuActivity.class));
				}else{
					ToastUtils.showShort(context, errorMsg);
					if(loginException instanceof FPAPIException){
						if ((-15) == ((FPAPIException)loginException).getErrorCode()) {
							startActivity(new Intent(context, DanmuActivity.class));
						}
					}
				}
				if (AppApplication.account != null) {
					AppApplication.account.delete(PrefsManager.getInstance(getApplicationContext()));
				}
			} else {
				if (response != null) {
					// On success: the global account is made current and saved, the login is
					// recorded, the icon URL is stored, an account row is saved for the dropdown,
					// the stats user id is set, the main page is flagged for refresh, the response
					// is persisted, the main screens are prepared, push is resubscribed, and the
					// screen closes.
					if (response.result == 0) {
						if (AppApplication.account == null) {
							AppApplication.account = Account.getAccount(PrefsManager.getInstance(getApplicationContext()));
						}
						if (AppApplication.account != null) {
							AppApplication.account.copyAccount(response);
							AppApplication.account.save(PrefsManager.getInstance(getApplicationContext()));

							// 记录本次登录
							LoginCheckUtils.saveLoginRecord(AppCommonUtils.encodeSensitive(AppApplication.account.getUserName()), AppCommonUtils.encodeSensitive("/login.do"));

							LoginCheckUtils.onLoginSuccess(AppApplication.account.getUserName());
						}
						// 这里保存头像
						PrefsHelper.putUserString("userIconUrl", response.getIcon());

						// saveAccount writes nothing when the account is still null.
						saveAccount(AppApplication.account);

						if (AppApplication.account != null) {
							StatUtils.setUserId(AppApplication.account.userId + "," + AppApplication.account.getUserName());
						}
						MainPageFragment.needRefresh = true;
						try {
							PrefsHelper.saveObject(response);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						
						AppStartInitializer.prepareMainScreens(context);

						// 重连push服务
						ConfigUtils.subscribe();

						finish();
					} else if (response.result == -125) {
						ToastUtils.showShort(context, "" + response.msg);
						// 设置为未登录
						if (AppApplication.account != null) {
							AppApplication.account.delete(PrefsManager.getInstance(context));
							AppApplication.account = null;
							AppApplication.guideShown = false;
						}
					} else if (response.result < 0) {
						ToastUtils.showShort(context, TextUtils.isEmpty(response.msg) ? "网络大塞车，请晚点试试哦~发个弹幕玩玩先"
								: response.msg);
						startActivity(new Intent(context, DanmuActivity.class));
					} else {
						ToastUtils.showShort(context, TextUtils.isEmpty(response.msg) ? "你好像还没有联网哦，请检查网络设置 !"
								: response.msg);
					}
				} else {
					ToastUtils.showShort(context, "网络大塞车，请晚点试试哦~发个弹幕玩玩先");
					startActivity(new Intent(context, DanmuActivity.class));
				}
			}
		}

		/**
		 * Copies server fields into a new Account. userName comes from the mobile number,
		 * expiresIn is turned into a string, loginTime is the current time, and udbUserName is
		 * left empty.
		 */
		private Account toAccount(FlowPayUserInfo info) {
			Account account = new Account(getApplicationContext());
			account.accessToken = info.getAccessToken();
			account.flpToken = info.getFlowpayToken();
			account.expiresIn = String.valueOf(info.getExpiresIn());
			account.expireTime = info.getExpireTime();
			account.loginTime = System.currentTimeMillis();
			account.nickName = info.getNickName();
			account.udbUserName = "";
			account.userId = info.getUserId();
			account.userName = info.getMobile();
			account.userIconUrl = info.getIcon();

			account.aliasName = info.getName();
			account.userKey = info.getUserKey();
			account.userIconUrl = info.getIcon();

			return account;
		}
	}

	/**
	 * Each saved row holds the user name, icon URL and login time. These are the rows that
	 * loadAccounts later reads to feed the autocomplete and dropdown.
	 */
	public void saveAccount(Account account) {
		SQLiteDbDao dao = DaoFactory.getSQLiteDbDao();
		AccountRecord record = new AccountRecord();
		if (account != null) {
			record.setUserName(account.userName);
			record.setIconUrl(account.userIconUrl);
			record.setLoginTime(account.loginTime);
			dao.saveAccount(record);
		}
	}

	@Override
	public void finish() {
		// Clearing isAutoLogin after launching MainTabActivity keeps a second finish call from
		// launching it again.
		if (isAutoLogin) {
			startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
			isAutoLogin = false;
		}

		// Marks the guide as shown only when an account exists and the "show_guide" user string
		// parses as true.
		if (AppApplication.account != null && Boolean.parseBoolean(PrefsHelper.getUserString("show_guide")) && !AppApplication.guideShown) {
			AppApplication.guideShown = true;
		}
		
		// For a launch that came from script, a broadcast carries the original callbackId back,
		// whether or not the login succeeded.
		if (isFromJs) {
			Intent broadcast = new Intent("AdPromotionActivity.toLogin");
			broadcast.putExtra("callbackId", callbackId);
			sendBroadcast(broadcast);
		}
		
		if (StringUtils.isNotBlank(fromActivity)
				&& "MainTabActivity_FlowAuction".equals(fromActivity)) {
			AppCommonUtils.openAuction(LoginActivity.this);
		}

		super.finish();
	}

	/**
	 * 1、记录用户发送短信次数
	 * 2、记录第一次发送时间
	 * 3、记录最后一次发送时间
	 * 
	 * @param phoneNumber
	 */
	private void recordVerifyCount(String phoneNumber) {
		try {
			long curTime = System.currentTimeMillis();
			int verifyCount = 0;
			SharedPreferences verifyPref = getSharedPreferences("com.cyrovio.flowpay.verifycount", MODE_PRIVATE);
			long startTime = 0;
			String key = phoneNumber + "_";
			if (verifyPref != null) {
				startTime = verifyPref.getLong(key+"startVerifyTime", 0);
				// 有效期一天,取verifyCount
				if ((curTime - startTime) < 1000L * 60 * 60 * 24) {
					// The count is stored as a string and parsed here. Any parse failure lands in
					// the catch block and records nothing.
					verifyCount = Integer.parseInt(verifyPref.getString(key+"vCount", "0"));
				}
			}

			// 第一次发送记录发送时间
			if (verifyCount == 0) {
				AppCommonUtils.putPreference(verifyPref, key+"startVerifyTime", curTime);
			}
			
			// 大于最大次数,记录最后一次发送时间
			if (verifyCount == 10) {
				AppCommonUtils.putPreference(verifyPref, key+"lastVerifyTime", curTime);
			}
			
			// 累加并记录验证次数
			verifyCount++;
			verifyPref.edit().putString(key+"vCount", String.valueOf(verifyCount)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 手机号码发送频次控制
	 * 
	 * @param phoneNumber
	 * @return
	 */
	private boolean canRequestSmsCode(String phoneNumber) {
		try {
			long curTime = System.currentTimeMillis();
			SharedPreferences verifyPref = getSharedPreferences("com.cyrovio.flowpay.verifycount", MODE_PRIVATE);
			long startTime = 0;
			String key = phoneNumber + "_";
			startTime = verifyPref.getLong(key+"startVerifyTime", 0);

			int verifyCount = Integer.parseInt(verifyPref.getString(key+"vCount", "0"));
			if (verifyPref != null) {
				// 有效期一天,取verifyCount
				if ((curTime - startTime) < 1000L * 60 * 60 * 24) {
					if (verifyCount >= 10) {
						return false;
					}
				}

				long last = verifyPref.getLong(key+"lastVerifyTime", 0);
				if (last > 0) {
					// 最后点击获取验证码按钮时间点 +24小时,清除计数,后续正常计数
					// 没更过1天,按钮不可点
					if ((curTime - last) <= 1000L * 60 * 60 * 24) {
						return false;
					} else {
						// Once lastVerifyTime is more than a day old, all three keys are removed,
						// so counting starts again from zero.
						verifyPref.edit().remove(key+"lastVerifyTime").commit();
						verifyPref.edit().remove(key+"startVerifyTime").commit();
						verifyPref.edit().remove(key+"vCount").commit();
					}
				}
			}
			return true;
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		if (StringUtils.isNotBlank(fromActivity)
				&& "MainTabActivity_FlowAuction".equals(fromActivity)) {
			AppCommonUtils.openAuction(LoginActivity.this);
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onDestroy() {
		unregisterCloseReceiver();
		unregisterSmsObserver();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (countDownTimer != null) {
			countDownTimer.setFinishText(getString(R.string.sms_login_refresh_getcode_init_text));
		}
	}
	
	/*------------------------------------------动态广播关闭界面---------------------------------------------*/
	
	public static void sendCloseBroadcast(Context context) {
		Intent intent = new Intent("com.cyrovio.flowpay.LoginActivity.close");
		context.sendBroadcast(intent);
	}
	
	private void registerCloseReceiver() {
		closeReceiver = new CloseReceiver();
	    IntentFilter intentFilter=new IntentFilter("com.cyrovio.flowpay.LoginActivity.close");
	    registerReceiver(closeReceiver, intentFilter);
	}
	
	private void unregisterCloseReceiver() {
		// closeReceiver is always set in onCreate, so this null check only matters if onCreate did
		// not complete.
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
	}

	private class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action) && action.equals(
					"com.cyrovio.flowpay.LoginActivity.close")) {
				LoginActivity.this.finish();
			}
		}
	}
	
	/*------------------------------------------读短信---------------------------------------------*/

	/**
	 * 注册读短信监听
	 */
	private void registerSmsObserver() {
		if (smsObserver == null) {
			smsObserver = new SmsObserver(new Handler());
		}
		Uri uri = Uri.parse("content://sms/");
		contentResolver = getContentResolver();
		contentResolver.registerContentObserver(uri, true, smsObserver);
	}
	
	/**
	 * 取消读短信监听
	 */
	private void unregisterSmsObserver() {
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	/**
	 * 读短信监听
	 */
	private class SmsObserver extends ContentObserver {

		public SmsObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Changes caused by this observer itself are ignored.
			if (!selfChange) {
				readSmsCode();
			}
		}
	}

	/**
	 * 读短信箱,取第一条短信并读取验证码到Edit
	 */
	private void readSmsCode() {
		boolean canReadSms = AppCommonUtils.hasPermission(this, "android.permission.READ_SMS");
		boolean canWriteSms = AppCommonUtils.hasPermission(this, "android.permission.WRITE_SMS");
		if (!canReadSms || !canWriteSms) {
			return;
		}
		Uri uriSms = Uri.parse("content://sms/inbox");
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(uriSms, new String[] { "body" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String body = cursor.getString(cursor.getColumnIndex("body"));
					if (body != null && body.contains("流量宝")) {
						String smsCode = extractSmsCode(body);
						if (!TextUtils.isEmpty(smsCode)) {
							if (!smsCode.equals(preSmsCode)) {
								SharedPreferences.Editor e = preferences.edit();
								e.putString("preSMSCode", smsCode);
								e.commit();
								codeInput.getEditView().setText(smsCode);
								codeInput.setSelection(smsCode.length());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 提取短信中的验证码
	 * @param msg
	 * @return
	 */
	private String extractSmsCode(String msg) {
		// Returns the first run of six digits, or an empty string if there is none. The pattern
		// also matches inside longer digit runs: "code 482913 valid" gives "482913", and
		// "12345678" gives "123456".
		Pattern p = Pattern.compile("\\d{6}");
		Matcher m = p.matcher(msg);
		String code = "";
		if (m.find()) {
			code = m.group(0);
		}
		return code;
	}

	/*------------------------------------------读短信---------------------------------------------*/

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch event is passed to StatUtils before the normal dispatch.
		StatUtils.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
