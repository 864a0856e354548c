/*
 * Drives a phone-number-and-password login screen: it builds the form, checks the input when the
 * login button is pressed, and runs the sign-in on the app's worker pool through LoginTask.
 * LoginTask's result handler saves the account, broadcasts the login and closes the screen on
 * success; on failure it shows toasts, opens an SMS check screen or another activity. Accounts
 * saved by earlier logins are read from the SQLite DAO into savedAccounts. AccountInputListener
 * filters them by the typed prefix into accountList, completes a single match in place, and starts
 * AccountListTask to show a dropdown when several match. LoginTask sets the userId and accessToken
 * fields on the worker thread, and its own result handler reads them later on the UI thread.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.PasswordApi;
import com.cyrovio.flowpay.api.data.CurrentTimeInfo;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.data.AccountRecord;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.maindialog.MainDialogHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.LoginCheckUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ServerTimeUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.AccountListAdapter;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.PassEditView;
import com.cyrovio.flowpay.view.widget.ResizeRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Reads optional isAutoLogin and fromActivity extras from its launch intent, and is the click
 * listener for every view that initViews wires up.
 */
public class TianyiLoginActivity extends SecondLevelActivity implements View.OnClickListener{

	ResizeRelativeLayout resizeLayout;
	private LinearLayout loginMainLayout;
	CustomEditView accountEdit;
	PassEditView passwordEdit;
	private TextView forgotPasswordText;
	private Button loginButton;
	private TextView registerText;
	private ImageView userIcon;
    private View editorLayout;
	ScrollView scrollView;

	private HeadView headView;
	Handler handler;
	/**
	 * Built lazily by showConfirmDialog and then reused; the confirm and cancel buttons inside
	 * confirmView dismiss it.
	 */
	private Dialog confirmDialog = null;
	private View confirmView = null;

	private TextView fastRegisterText;

	private TextView unableLoginText,newRegisterText;;
	PopupWindow accountPopup;
	/**
	 * Full list of stored accounts from the DAO, reloaded by loadSavedAccounts;
	 * AccountInputListener filters it by prefix into accountList.
	 */
	private List<AccountRecord> savedAccounts = null;
	private boolean autoLogin;
	/**
	 * When this is 1, a successful login also calls LoginActivity.sendCloseBroadcast; it stays 0
	 * when the extra is absent.
	 */
	private int fromActivity = 0;
	
	/**
	 * Copied from the signed-in Account in LoginTask.login; both must be non-empty before a -129
	 * or -20009 result can open SmsAuthToLoginActivity.
	 */
	private String userId;
	private String accessToken;

	/**
	 * Static, so it is shared by every instance; handleLoginResult clears it when a login attempt
	 * ends.
	 */
	public static boolean loggingIn = false;
	private final int loginRequestCode=1001;
	private final int registerRequestCode=1002;

	/**
	 * Uses findViewById, so it must run after setContentView. It calls refreshAccountPopup so that
	 * savedAccounts is loaded before the first text change reaches AccountInputListener.
	 */
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("登录");
		headView.h_right_txt.setVisibility(View.INVISIBLE);
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_left.setOnClickListener(this);

		resizeLayout = (ResizeRelativeLayout) findViewById(R.id.login_rel);
		loginMainLayout = (LinearLayout) findViewById(R.id.login_main_ll);
		scrollView = (ScrollView) findViewById(R.id.scrollContent);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		editorLayout = findViewById(R.id.editor_layout);
		userIcon = (ImageView) findViewById(R.id.login_user_icon_iv);
		accountEdit = (CustomEditView) findViewById(R.id.login_account_et);
		accountEdit.setSingleLine(true);
		accountEdit.setEditViewHint(getString(R.string.tianyi_account));
		// Numeric input fits the mobile-number check that onClick applies before a login is
		// allowed.
		accountEdit.setNumberInput();
		accountEdit.setStringLength(11,2);
		accountEdit.setFocus();
		accountEdit.setDownBtnVisibility(false);
		accountEdit.setDeleteBtnVisibility(true);
		accountEdit.setCustomEditViewLister(new AccountInputListener());

		passwordEdit = (PassEditView) findViewById(R.id.login_password_et);
		passwordEdit.setSingleLine();
		passwordEdit.setPassWord();
		passwordEdit.setEditViewHint(getString(R.string.tianyi_accout_ps));
		passwordEdit.setDeleteBtnVisibility(true);

		refreshAccountPopup();

		forgotPasswordText = (TextView) findViewById(R.id.forgot_password_tv);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerText = (TextView) findViewById(R.id.register_tv);
		registerText.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);

	    // Inflated once with no parent; its confirm and cancel buttons send clicks to this
	    // activity, and showConfirmDialog wraps the view in a dialog.
	    confirmView = getLayoutInflater().inflate(
	            R.layout.dialog_smsregister_confirm, null);
	    confirmView.findViewById(R.id.confirm_btn).setOnClickListener(this);
	    confirmView.findViewById(R.id.cancel_btn).setOnClickListener(this);
		
	    fastRegisterText = (TextView)findViewById(R.id.fastRegister);
	    fastRegisterText.setOnClickListener(this);

		unableLoginText = (TextView) findViewById(R.id.unable_login_tv);
		newRegisterText = (TextView) findViewById(R.id.new_register_tv);
		unableLoginText.setOnClickListener(this);
		newRegisterText.setOnClickListener(this);
	}

	/**
	 * Must run after initViews, because it uses resizeLayout and scrollView. When the layout gets
	 * shorter, for example from 1800 to 1100 pixels as the soft keyboard opens, a scroll to the
	 * bottom is posted so it runs after the new layout pass and keeps the fields and button in
	 * view.
	 */
	private void initHandler() {
		handler = new Handler();
		// 监听布局大小变化
        resizeLayout.setOnResizeListener(new ResizeRelativeLayout.OnResizeListener() {
			@Override
			public void onResize(int w, int h, int oldw, int oldh) {
				if (h < oldh) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							scrollView.smoothScrollTo(0, scrollView.getHeight());
						}
					});
				}
			}
		});
	}

	

	/**
	 * Whenever a launch intent is present, the static FPAPIException.hadGoToLogin flag is set to
	 * true.
	 */
	private void readIntent() {
		Intent intent = this.getIntent();
		if (intent != null) {
			FPAPIException.hadGoToLogin = true;
			autoLogin = intent.getBooleanExtra("isAutoLogin", false);
			fromActivity = intent.getIntExtra("fromActivity", 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the content view must exist before initViews looks up views, and
		// initHandler uses views that initViews set.
		setContentView(R.layout.login_layout);
		// 初始化视图
		initViews();
		// 初始化handler
		initHandler();
		// 读入数据
		readIntent();
	}


    /**
     * Reloads savedAccounts from the DAO and closes the dropdown if no accounts are left; it does
     * not rebuild accountList or an existing popup.
     */
    final void refreshAccountPopup() {
        // 刷新自动登录账号列表
        if (!loadSavedAccounts()) {
            dismissAccountPopup();
        }
    }
    private void dismissAccountPopup() {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
    }
    /**
     * A null list and an empty list both return false.
     */
    private boolean loadSavedAccounts() {
        savedAccounts = DaoFactory.getSQLiteDbDao().getAccounts();
        return savedAccounts != null && !savedAccounts.isEmpty();
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			finish();
			break;
		case R.id.fastRegister:
			showConfirmDialog();
			break;
		// These two buttons are inside confirmView, so they can only be clicked after
		// showConfirmDialog has created confirmDialog.
		case R.id.cancel_btn:
			confirmDialog.dismiss();
			break;
		case R.id.confirm_btn:
            confirmDialog.dismiss();
            // Without a SIM card only a toast is shown; otherwise SmsRegisterAndLoginActivity
            // starts.
            if(!DeviceInfoUtil.hasSimCard(this)){
                ToastUtils.showShort(this, "手机没有插入SIM卡");
            }else {
                Intent intent = new Intent(this,SmsRegisterAndLoginActivity.class);
                startActivity(intent);
            }
			break;
		// The checks run in this order: empty account, not a mobile number, empty password, login
		// rate limit (only when enabled, keyed by the encoded user name), abnormal login. The
		// first failing check shows a message and stops; only when all pass does LoginTask start,
		// and it reads both fields again itself.
		case R.id.login_btn:
			String userName = accountEdit.getEditViewContent();
			String password = passwordEdit.getEditViewContent();

			if (TextUtils.isEmpty(userName)) {
				accountEdit.setError("请输入帐号");
				accountEdit.requestFocus();
			} else if (!(AppCommonUtils.isMobileNumber(userName))) {
				ToastUtils.showShort(TianyiLoginActivity.this, "请输入正确的手机号码");
				accountEdit.requestFocus();
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.showShort(TianyiLoginActivity.this, "请输入密码");
				passwordEdit.requestFocus();
			} else if(LoginCheckUtils.isLoginLimitEnabled() && !LoginCheckUtils.canLogin(AppCommonUtils.encodeSensitive(userName))){
                ToastUtils.showShort(TianyiLoginActivity.this, "频繁登录");
            } else if(LoginCheckUtils.isAbnormalLogin(userName)){
			    ToastUtils.showShort(TianyiLoginActivity.this, "异常登录");
            } else {
				new LoginTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
			}
			break;
		// Forgot-password and register both open RegistActivity; actionflag 1 here and 0 in the
		// register case pick the mode.
		case R.id.forgot_password_tv:
			Intent intent = new Intent();
			intent.putExtra("actionflag", 1);
			intent.setClass(TianyiLoginActivity.this, RegistActivity.class);
			TianyiLoginActivity.this.startActivity(intent);
			break;
		case R.id.register_tv:
			intent = new Intent();
			intent.putExtra("actionflag", 0);
			intent.setClass(TianyiLoginActivity.this, RegistActivity.class);
			TianyiLoginActivity.this.startActivity(intent);
			break;
		// In the list, position 0 opens LoginActivity and closes this screen; any other position
		// opens RegistActivity with actionflag 1, the same as forgot-password.
		case R.id.unable_login_tv:
			List<String> itemsName = new ArrayList<String>();
	        itemsName.add(getString(R.string.sms_verify_login));
	        itemsName.add(getString(R.string.forget_password));

			DialogFactory.showListDialog(this, R.style.upwardDialog, itemsName, getString(R.string.cancel),
	                new DialogFactory.ItemClickListener() {
						@Override
						public void onItemChosen(AdapterView<?> parent, View view, int position, long id, Dialog dialog) {
							dialog.dismiss();
							if (position == 0) {
								startActivity(new Intent(TianyiLoginActivity.this, LoginActivity.class));
								finish();
							} else {
								startActivity(new Intent(TianyiLoginActivity.this, RegistActivity.class).putExtra("actionflag", 1));
							}
						}
					},
	                null);
			break;
		// Position 0 opens normal registration (actionflag 0); any other position shows the same
		// SMS confirm dialog as the fastRegister link.
		case R.id.new_register_tv:
			itemsName = new ArrayList<String>();
	        itemsName.add(getString(R.string.normal_register));
	        itemsName.add(getString(R.string.fast_register));
			DialogFactory.showListDialog(this, R.style.upwardDialog, itemsName, getString(R.string.cancel),
	                new DialogFactory.ItemClickListener() {
						@Override
						public void onItemChosen(AdapterView<?> parent, View view, int position, long id, Dialog dialog) {
							dialog.dismiss();
							if (position == 0) {
								startActivity(new Intent(TianyiLoginActivity.this, RegistActivity.class).putExtra("actionflag", 0));
							} else {
								showConfirmDialog();
							}
						}
					},
	                null);

			break;
		}
	}

    /**
     * The first call builds the dialog around confirmView, 240 dp high (converted to pixels) and
     * placed at the bottom, then shows it. Later calls show it again only if it is hidden, so a
     * second tap while it is open does nothing.
     */
    final void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = DialogFactory.showViewDialog(TianyiLoginActivity.this, false,
                    R.style.Niub_Exchange_Dialog, confirmView, -1,
                    AppCommonUtils.dp2px(this, 240.0F),
                    Gravity.BOTTOM);
            confirmDialog.show();
        } else if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * The dropdown is not toggled at once: AccountListTask sleeps 100 ms on the worker pool, then
     * toggles it on the UI thread.
     */
    private void showAccountPopup() {
        new AccountListTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
    }

    /**
     * A null or empty URL sets the default user icon directly; otherwise the image loader shows
     * the same default until the remote image arrives.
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

	// 登录子线程
	class LoginTask extends BaseAsyncTask {
		/**
		 * Set on the worker thread by login; a non-null value makes handleLoginResult take the
		 * failure path whatever result holds.
		 */
		private Exception error = null;
		private String username;
		private String password;
		private Dialog progressDialog = null;
		AutoCancelController callback = null;
        private Account account = null;
        private long loginTime;
		/**
		 * A non-null controller also gets this task through addTask; handleLoginResult removes it
		 * when the attempt ends.
		 */
		public LoginTask(AutoCancelController mgr) {
			super(mgr);
			if (mgr != null) {
				callback = mgr;
				callback.addTask(this);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return login((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleLoginResult((FlowPayUserInfo) result);
		}

		/**
		 * Reads the two fields, signs in, stamps and saves the Account to prefs, copies its ids
		 * into the activity, publishes it as AppApplication.account, records server time, and
		 * finally fetches user info. The getUserInfo assignment is the last step that can throw,
		 * so when one of the caught exceptions ends up in error, the returned info is always null.
		 */
		protected FlowPayUserInfo login(Void... voids) {
			PasswordApi signIn = new PasswordApi();
			ApiClient client = null;
			FlowPayUserInfo info = null;

			try {
				username = accountEdit.getEditViewContent();
				password = passwordEdit.getEditViewContent();

				// 登录
				account = signIn.login(username, password, TianyiLoginActivity.this);
                // The same loginTime is stored on the Account, used below as the client timestamp
                // paired with server time, and later written into the AccountRecord by
                // saveAccount.
                loginTime = System.currentTimeMillis();
                account.loginTime = loginTime;
                account.save(PrefsManager.getInstance(getApplicationContext()));
				userId = account.userId;
				accessToken = account.accessToken;
				AppApplication.account = account;
				
				//get current server time
				client = new ApiClient();
				// Any failure of the server-time query is printed and ignored, so the login still
				// goes on to getUserInfo.
				try {
					CurrentTimeInfo timeResult= client.queryCurrentTime(false);
					// Only a result of 0 with a non-empty time string updates the clock pair; the
					// string must match the pattern yyyy-MM-dd HH:mm:ss.SSS to be parsed.
					if (timeResult != null && timeResult.result == 0) {
						String time = timeResult.getCurrentTime();
						if (!TextUtils.isEmpty(time)) {
							ServerTimeUtils.setPlatformTimestamp(AppCommonUtils.parseDateToMillis("yyyy-MM-dd HH:mm:ss.SSS", time));
							ServerTimeUtils.setClientTimestamp(loginTime);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				info = client.getUserInfo();

			} catch (CancellationException cancellation) {
				error = cancellation;
				cancellation.printStackTrace();
			} catch (FPAPIException ex) {
				error = ex;
				ex.printStackTrace();
			} catch (IOException ioException) {
				error = ioException;
				ioException.printStackTrace();
			}
			return info;
		}

		/**
		 * Hides the keyboard and shows a loading dialog. Cancelling that dialog cancels this task,
		 * so a user can abort a slow login.
		 */
		@Override
        protected void onPreExecute() {
			AppCommonUtils.hideKeyboard(TianyiLoginActivity.this);
            progressDialog = DialogFactory.showLoadingDialog(TianyiLoginActivity.this, getApplicationContext().getResources().getString( R.string.logining), true, false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel();
				}
			});
			progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Runs on the UI thread. It first clears the static flag, unregisters from the controller
		 * and closes the loading dialog; a failure while dismissing is caught so the result is
		 * still handled.
		 */
		protected void handleLoginResult(FlowPayUserInfo result) {
			loggingIn = false;

			if (callback != null) {
				callback.removeTask(this);
			}
			if (progressDialog != null) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A non-empty message other than the literal text "null" is shown, and error code -15
			// also opens DanmuActivity; any other message shows a generic toast and opens
			// DanmuActivity. In both cases the account that login may already have saved is
			// deleted from prefs and cleared.
			if (error != null) {
                // 登录失败
                String errorMessage = error.getMessage();
				if(!TextUtils.isEmpty(errorMessage)&&!errorMessage.equals("null")){
                    ToastUtils.showShort(TianyiLoginActivity.this, errorMessage);
                    if (error instanceof FPAPIException
                            && -15 == ((FPAPIException) error)
                            .getErrorCode()) {
                        startActivity(new Intent(TianyiLoginActivity.this, DanmuActivity.class));
                    }
				}else{
					ToastUtils.showShort(TianyiLoginActivity.this, "网络大塞车，请晚点试试哦~发个弹幕玩玩先");
					startActivity(new Intent(TianyiLoginActivity.this, DanmuActivity.class));
				}
                if (AppApplication.account != null) {
                    AppApplication.account.delete(PrefsManager.getInstance(getApplicationContext()));
                    AppApplication.account = null;
                }
            } else {
                if (result != null) {
                    // A result of 0 is the success path: the account is stored for autocomplete,
                    // merged with the user info and saved, side tasks are started, the app is told
                    // through a broadcast, and the screen closes.
                    if (result.result == 0) {
                        // 登录成功
                        saveAccount(this.account);

                        // Falls back to the account stored in prefs if the global one is null at
                        // this point.
                        if (AppApplication.account == null) {
                            AppApplication.account = Account.getAccount(PrefsManager.getInstance
                                    (TianyiLoginActivity.this));
                        }
                        if (AppApplication.account != null) {
                            // Copies the fetched user info onto the account before saving it
                            // again, so prefs hold both the sign-in data and the profile.
                            AppApplication.account.copyAccount(result);
                            AppApplication.account.save(PrefsManager.getInstance(getApplicationContext()));
                            LoginCheckUtils.saveLoginRecord(AppCommonUtils.encodeSensitive(AppApplication.account
                                    .getUserName()), AppCommonUtils.encodeSensitive("/login.do"));
                            LoginCheckUtils.onLoginSuccess(username);
                        }
                        // The stats user id is the user id and mobile joined by a comma, for
                        // example 42 and 13800001111 give "42,13800001111".
                        StatUtils.setUserId(result.getUserId() + "," + result.getMobile());
                        PrefsHelper.putUserString("userIconUrl", result.getIcon());
                        try {
                            PrefsHelper.saveObject(result);
                        } catch (IllegalArgumentException | IllegalAccessException e) {

                        }
                        AppStartInitializer.prepareMainScreens(TianyiLoginActivity.this);

                        new MainDialogHelper().show(TianyiLoginActivity.this);
                        new AccountApi().syncAccount(TianyiLoginActivity.this);

                        // 登录成功，发送广播
                        Intent loginBroadcast = new Intent("android.intent.action.USER_LOGIN");
                        loginBroadcast.setPackage(TianyiLoginActivity.this.getPackageName());
                        loginBroadcast.putExtra("data", result);
                        TianyiLoginActivity.this.sendBroadcast(loginBroadcast);
                        if (fromActivity == 1) {
                            LoginActivity.sendCloseBroadcast(TianyiLoginActivity.this);
                        }
                        ConfigUtils.subscribe();
                        TianyiLoginActivity.this.finish();
                    } else if (result.result == -125) {
                        // 登录失败
                        ToastUtils.showShort(TianyiLoginActivity.this, result.msg + "");
						// For -125 the server message is shown (appending "" turns a null into the
						// text "null"), and any global account is deleted and the guide flag is
						// reset.
						if (AppApplication.account != null) {
						    AppApplication.account.delete(PrefsManager.getInstance(TianyiLoginActivity.this));
						    AppApplication.account = null;
						    AppApplication.guideShown = false;
						}
                    } else if (result.result == -129
							|| result.result == -20009) {
						// For -129 or -20009 this screen closes, and the SMS check screen starts
						// only when user name, password, userId and accessToken are all non-empty;
						// all four are passed as extras.
						TianyiLoginActivity.this.finish();
						if (!TextUtils.isEmpty(username)
								&& !TextUtils.isEmpty(password)
								&& !TextUtils.isEmpty(userId)
								&& !TextUtils.isEmpty(accessToken)) {
							Intent smsLoginIntent = new Intent(
									TianyiLoginActivity.this,
									SmsAuthToLoginActivity.class);
							smsLoginIntent.putExtra("userName", username);
							smsLoginIntent.putExtra("password", password);
							smsLoginIntent.putExtra("userId", userId);
							smsLoginIntent.putExtra("accessToken", accessToken);
							TianyiLoginActivity.this
									.startActivity(smsLoginIntent);
						}
                    } else if (result.result < 0) {
                        // Any other negative code shows the server message, or a generic one if it
                        // is empty, and opens DanmuActivity.
                        ToastUtils.showShort(TianyiLoginActivity.this, TextUtils
                                .isEmpty(result.msg) ? "网络大塞车，请晚点试试哦~发个弹幕玩玩先" : result.msg);
                        startActivity(new Intent(TianyiLoginActivity.this, DanmuActivity.class));
                    } else {
                        // Positive codes other than 0 only show a toast: the server message, or a
                        // fallback about the network if it is empty.
                        ToastUtils.showShort(TianyiLoginActivity.this, TextUtils
                                .isEmpty(result.msg) ? "你好像还没有联网哦，请检查网络设置 !"
                                : result.msg);
                    }

                } else {
                    // A null result with no recorded error gets the generic message, opens
                    // DanmuActivity and drops any saved account.
                    ToastUtils.showShort(TianyiLoginActivity.this, "网络大塞车，请晚点试试哦~发个弹幕玩玩先");
                    startActivity(new Intent(TianyiLoginActivity.this, DanmuActivity.class));
                    if (AppApplication.account != null) {
                        AppApplication.account.delete(PrefsManager.getInstance(TianyiLoginActivity.this));
                        AppApplication.account = null;
                        AppApplication.guideShown = false;
                    }
                }
				// Closes the screen for a null result and for every code except -129 and -20009,
				// which were already handled by finishing at the start of their own branch.
				if (result ==null || result.result != -129  && result.result!=-20009){
					TianyiLoginActivity.this.finish();
				}
			}
			super.onPostExecute(result);
		}
	}

    /**
     * Runs off the UI thread only to wait, then opens or closes the account dropdown.
     */
    class AccountListTask extends BaseAsyncTask {

        public AccountListTask(AutoCancelController mgr) {
            super(mgr);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return waitBeforeShow((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showAccountDropdown((Void) result);
        }

        /**
         * The 100 ms pause is the whole background step; if it is interrupted the trace is printed
         * and the task continues.
         */
        protected Void waitBeforeShow(Void... voids) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The first call with a non-empty accountList builds the popup; later calls only toggle
         * its visibility, so the adapter keeps the list object it was given then.
         */
        protected void showAccountDropdown(Void result) {
            if (accountPopup == null) {
                // An empty list builds nothing and leaves accountPopup null, so a later call tries
                // again.
                if (accountList == null || accountList.isEmpty()) {
                } else {
                    AccountListAdapter adapter = new AccountListAdapter(TianyiLoginActivity.this, accountList);
                    View v = LayoutInflater.from(TianyiLoginActivity.this).inflate(R.layout.accounts, null);
                    final ListView listView = (ListView) v.findViewById(R.id.accounts);
                    listView.setAdapter(adapter);
                    adapter.setOnAccountSelectedListener(new AccountListAdapter.OnAccountSelectedListener() {
						@Override
						public void onAccountSelected(AccountRecord selectedAccount) {
							dismissAccountPopup();
							accountEdit.setEditViewContent(selectedAccount.getAccountName());
							Editable editable = accountEdit.getEditViewText();
							Selection.setSelection(editable, editable.length());
						}
					});
                    // 超过3个账号时，列表只显示3项的高度
                    if (accountList.size() > 3) {
                        ListAdapter listAdapter = listView.getAdapter();
                        if (listAdapter == null) {
                            return;
                        }
                        int totalHeight = 0;
                        for (int i = 0; i < 3; i++) {
                            View listItem = listAdapter.getView(i, null, listView);
                            if (listItem != null) {
                                // measure(0, 0) passes UNSPECIFIED for both sizes, so each row
                                // reports its natural height.
                                listItem.measure(0, 0);
                                totalHeight += listItem.getMeasuredHeight();
                            }
                        }
                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        params.height = totalHeight + (listView.getDividerHeight() * 2);
                        listView.setLayoutParams(params);
                    }
					// Clearing closes the popup, wipes the stored accounts and reloads
					// savedAccounts, which is then empty.
					adapter.setClearListener(new AccountListAdapter.ClearListener() {
						@Override
						public void doClear() {
							dismissAccountPopup();
							DaoFactory.getSQLiteDbDao().clearAccounts();
							refreshAccountPopup();
						}
					});
                    // The width follows the measured width of editorLayout, so this needs that
                    // view to have been laid out already.
                    accountPopup = new PopupWindow(v, editorLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    accountPopup.setOutsideTouchable(true);
                    // Not focusable, so the account field keeps focus and typing continues while
                    // the list is open; touches outside the popup close it.
                    accountPopup.setFocusable(false);
                    accountPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    accountPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // An empty drawable is set as the background because PopupWindow needs a
                    // background before outside touches will dismiss it on older Android versions.
                    BitmapDrawable bd = new BitmapDrawable();
                    //设置弹出窗体的背景
                    accountPopup.setBackgroundDrawable(bd);
                    accountPopup.update();
                    // Anchored just under the account field, offset by 1 px.
                    accountPopup.showAsDropDown(accountEdit, 0, 1);
					accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							loginMainLayout.removeView(listView);
						}
					});
                }
            } else {
                // Later calls toggle: an open popup closes, a closed one is shown again under the
                // account field.
                if (accountPopup.isShowing()) {
                    accountPopup.dismiss();
                } else {
                    accountPopup.update();
                    accountPopup.showAsDropDown(accountEdit, 0, 1);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Holds the saved accounts whose names start with the current text; it is rebuilt on each
     * non-empty change and is the list given to the dropdown adapter.
     */
    List<AccountRecord> accountList = new ArrayList<AccountRecord>();

    /**
     * Reacts to every change in the account field by updating the icon, completing the name or
     * showing the dropdown.
     */
    private class AccountInputListener implements CustomEditView.CustomEditViewListener {

        @Override
        public void onTextChanged(Editable text, boolean changedByUser) {
            // Any edit first closes the dropdown, so a stale list is never left open.
            dismissAccountPopup();

            // An emptied account field also clears the password and goes back to the default icon.
            if (TextUtils.isEmpty(text)) {
                userIcon.setImageResource(R.drawable.auto_login_niu_icon);
                passwordEdit.setEditViewContent("");
            } else {
                accountList.clear();
                if (savedAccounts != null && !savedAccounts.isEmpty()) {
                    for (AccountRecord record : savedAccounts) {
                        String accountName = record.getAccountName();
                        // Prefix match: typing "138" matches both "13800001111" and "13812345678",
                        // giving two entries, so the dropdown opens.
                        if (accountName != null && accountName.startsWith(text.toString())) {
                            accountList.add(record);
                        }
                    }
                }

                if (accountList.size() == 0) {
                    userIcon.setImageResource(R.drawable.auto_login_niu_icon);
                } else if (accountList.size() == 1) {
                    loadUserIcon(accountList.get(0).getIconUrl());
                    if (text.length() < accountList.get(0).getAccountName().length()) {
                        if (changedByUser) {
                            // 自动补全账号，并选中补全的部分
                            accountEdit.setIsAutoComplete(true);
                            accountEdit.setEditViewContent(accountList.get(0).getAccountName());
                            Editable editable = accountEdit.getEditViewText();
                            Selection.setSelection(editable, text.length(), editable.length());
                            accountEdit.setFocus();
                        }
                    }
                } else {
                    showAccountPopup();
                    userIcon.setImageResource(R.drawable.auto_login_niu_icon);
                }
            }

        }

        @Override
        public void onDownClick() {
            showAccountPopup();
        }

        @Override
        public void onDeleteClick() {

        }
    }

	/**
	 * While an account is logged in and the show_guide pref is "true" (case ignored), closing the
	 * screen marks the guide as shown.
	 */
	@Override
	public void finish() {
		if(AppApplication.account != null && "true".equalsIgnoreCase(PrefsHelper.getUserString("show_guide")) && AppApplication.guideShown==false){
		    AppApplication.guideShown = true;
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Stores the account's name, icon URL and loginTime so that loadSavedAccounts returns it for
	 * autocomplete the next time this screen opens.
	 */
	public void saveAccount(Account account) {
		SQLiteDbDao dao = DaoFactory.getSQLiteDbDao();
		AccountRecord record = new AccountRecord();
		record.setAccountName(account.userName);
		record.setIconUrl(account.userIconUrl);
		record.setLoginTime(account.loginTime);
		dao.insert(record);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each touch event goes to StatUtils first, then through normal dispatch, whose result is
	 * returned.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		StatUtils.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
	}
}
