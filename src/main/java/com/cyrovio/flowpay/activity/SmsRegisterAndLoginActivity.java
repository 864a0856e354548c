/*
 * Runs a login flow that needs no typed input: on creation it starts a visible 30-second countdown
 * and, at the same time, requests an access token by sending the app ID and the app secret
 * encrypted with a device-derived key. The token callback starts LoginTask, which on a background
 * thread exchanges the token for the account profile, stores it, then loads the payment user info.
 * Back on the UI thread, the result either records and broadcasts the login or clears the stored
 * account. A close broadcast lets other screens finish this one, and each exit also asks the login
 * screen to close.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.chinatelecom.account.lib.apk.AccessTokenResult;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.Encryptor;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.UserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.TaskCallback;
import com.cyrovio.flowpay.config.AccountConfig;
import com.cyrovio.flowpay.config.Globals;
import com.cyrovio.flowpay.maindialog.MainDialogHelper;
import com.cyrovio.flowpay.task.GetAccessTokenTask;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.DeviceInfoUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 使用短信验证码登录/注册的aty
 */
public class SmsRegisterAndLoginActivity extends SecondLevelActivity {

    /**
     * Seconds left on the resend countdown. It is decremented after each display, so the label
     * shows 30, 29 … 0 over 31 ticks one second apart, and the value ends at -1.
     */
    int countdownSeconds = 30;
    final Handler handler = new Handler();
    /**
     * Updates the countdown label and reposts itself every second while the counter is
     * non-negative. It runs on the main thread through the activity's Handler, which is why it may
     * touch the view. For example, after it shows 0 the counter becomes -1 and no further post is
     * made.
     */
    final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownText.setText(String.format("重新获取(%d秒)", countdownSeconds--));
            if (countdownSeconds >= 0)
                handler.postDelayed(this, 1000);
        }
    };

    TextView titleText;
    ImageView backButton;
    Button confirmButton;
    TextView countdownText;

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private CloseReceiver closeReceiver;

    @Override
    public void onDestroy() {
        unregisterCloseReceiver();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Views are bound before startSmsLogin because the countdown writes to countdownText. The
     * close receiver is registered before any work starts, so a close broadcast can finish the
     * screen while login is still in progress.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsregisterandlogin);
        initViews();
        registerCloseReceiver();
        startSmsLogin();
    }

    /**
     * Both buttons share clickListener, which dispatches on the view ID.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.smsral_head_left_btn);
        backButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.smsral_confirm_btn);
        confirmButton.setOnClickListener(clickListener);
        countdownText = (TextView) findViewById(R.id.smsral_content_countdown);
    }

    /**
     * Starts login without waiting for the user. The countdown is posted to the main thread, while
     * the access-token request runs on the worker pool and reports back through loginCallback.
     */
    private void startSmsLogin() {
        // start countdown
        handler.post(countdownRunnable);
        // The app secret is encrypted with a key made from the device key string's default-charset
        // bytes, so the ciphertext depends on the device. It is sent in place of the plain secret.
        Encryptor encryptionApi = new Encryptor(AppApplication.instance);
        String text = AccountConfig.APP_SECRET;
        byte[] k = DeviceInfoUtil.getDeviceKey(this).getBytes();
        String ciphertext = encryptionApi.encrypt(text.getBytes(), k);
        // The last two arguments are empty strings. The task is bound to the activity's
        // auto-cancel controller.
        new GetAccessTokenTask(getAutoCancelController(), this, loginCallback, AccountConfig.APP_ID, ciphertext, "", "")
                .executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * Receives the token result from GetAccessTokenTask and starts LoginTask with it on the
     * network pool, so the profile requests run on a different pool from the token request.
     */
    private TaskCallback loginCallback = new TaskCallback() {
        @Override
        public void callback(Object obj) {
            AccessTokenResult tokenRet = (AccessTokenResult)obj;
            LoginTask loginTask = new LoginTask(getAutoCancelController(), SmsRegisterAndLoginActivity.this, tokenRet);
            loginTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.smsral_head_left_btn: {
                    onBackPressed();
                }
                break;
                case R.id.smsral_confirm_btn: {
                }
                break;
            }
        }
    };

    /**
     * Called after every non-error login outcome. It closes the login screen through that screen's
     * own broadcast, then finishes this one.
     */
    private void returnToLogin() {
        LoginActivity.sendCloseBroadcast(this);
        finish();
    }

    /**
     * Lets other screens close this activity without holding a reference to it. The intent carries
     * only the action that CloseReceiver filters on.
     */
    public static void sendCloseBroadcast(Context context) {
        Intent i = new Intent(CLOSE_ACTION);
        context.sendBroadcast(i);
    }

    private void registerCloseReceiver() {
        closeReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter(CLOSE_ACTION);
        this.registerReceiver(closeReceiver, intentFilter);
    }

    /**
     * The null check covers a destroy that happens before registration took place.
     */
    private void unregisterCloseReceiver() {
        if(closeReceiver != null){
            this.unregisterReceiver(closeReceiver);
        }
    }

    /**
     * On the close action it forwards the close to the login screen before finishing, so closing
     * this screen also closes that one.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(CLOSE_ACTION)) {
                LoginActivity.sendCloseBroadcast(SmsRegisterAndLoginActivity.this);
                finish();
            }
        }
    }

    private static final String CLOSE_ACTION = "com.cyrovio.flowpay.SmsRegisterAndLoginActivity.close";

    /**
     * Runs the profile requests off the UI thread and applies the outcome on it. The constructor
     * registers the task with the controller, which tracks it with the activity's other tasks.
     * context and tokenResult are assigned in that same branch, so they are set only when a
     * controller is supplied.
     */
    public class LoginTask extends BaseAsyncTask {
        AutoCancelController callback = null;
        private Context context;
        private Exception error = null;
        private ProgressDialog progressDialog = null;
        private AccessTokenResult tokenResult;
        public LoginTask(AutoCancelController taskManager, Context context, AccessTokenResult tokenResult) {
            super(taskManager);
            if(taskManager != null) {
                this.callback = taskManager;
                this.callback.addTask(this);
                this.context =context;
                this.tokenResult = tokenResult;
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadUserInfo((Void[]) params);
        }

        /**
         * Makes two calls in order. First the token is exchanged for the account profile, which is
         * saved twice: as UserInfo, and through toAccount as the current Account, which also sets
         * AppApplication.account. Then the payment user info is fetched and returned. If any of
         * the three caught exceptions occurs, it is kept in error and the result stays null;
         * onLoginResult checks error before looking at the result.
         */
        protected FlowPayUserInfo loadUserInfo(Void... params) {
            AccountApi passwordApi = new AccountApi();
            FlowPayUserInfo result = null;

            try {
                /*登录*/
                UserInfo userInfo = passwordApi.getUserInfo(tokenResult.accessToken);
                userInfo.save(PrefsManager.getInstance(getApplicationContext()));
                toAccount(userInfo).save(PrefsManager.getInstance(getApplicationContext()));
                FlowPayApi payApi = new FlowPayApi();
                result = new ApiClient().getUserInfo();
            } catch (CancellationException ex) {
                error = ex;
                ex.printStackTrace();
            } catch (FPAPIException ex) {
                error = ex;
                ex.printStackTrace();
            } catch (IOException ex) {
                error = ex;
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * The dialog is shown before the background work starts. Dismissing it by any means
         * cancels the task through the dismiss listener.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SmsRegisterAndLoginActivity.this);
            progressDialog.setMessage(
                    getApplicationContext().getResources().getString(
                            R.string.logining));
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    LoginTask.this.cancel();
                }
            });
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            onLoginResult((FlowPayUserInfo) result);
        }

        /**
         * Does nothing while the app is paused. Otherwise the task leaves the controller and the
         * dialog is closed, then one branch runs. A stored error shows its message and deletes the
         * saved account. Code 0 completes the login. Code -125 or a null result shows a message
         * and clears the account. Every non-error branch, including codes not handled here, ends
         * in returnToLogin.
         */
        protected void onLoginResult(FlowPayUserInfo result) {
            if(!AppApplication.instance.isPaused()) {
                if(this.callback != null) {
                    this.callback.removeTask(this);
                }

                if(this.context != null && this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }

                if(this.error != null) {
                    String message = this.error.getMessage();
                    // An empty message, or the literal text "null", is replaced by a generic
                    // failure message.
                    if(TextUtils.isEmpty(message) || message.equals("null")) {
                        message = "帐号登录失败,请重试。";
                    }

                    if(AppApplication.account != null) {
                        AppApplication.account.delete(PrefsManager.getInstance(getApplicationContext()));
                    }

                    ToastUtils.showShort(SmsRegisterAndLoginActivity.this, message);
                } else {
                    if(result != null) {
                        Globals.inviteVisible = result.getInviteVisible();
                        if(result.result == 0) {
                            // The guide is shown unless the new-status flag equals 1. The flag is
                            // stored as the string "true" or "false".
                            boolean isShowGuide = result.getNewStatus() != 1;
                            // toAccount has usually set the global account already. Reloading it
                            // from preferences covers the case where it is null; the server's
                            // fields are then copied over it and saved.
                            if (AppApplication.account == null) {
                                AppApplication.account = Account.getAccount(PrefsManager.getInstance(SmsRegisterAndLoginActivity.this));
                            }
                            if (AppApplication.account != null) {
                                AppApplication.account.copyAccount(result);
                                AppApplication.account.save(PrefsManager.getInstance(getApplicationContext()));
                            }
                            PrefsHelper.putUserString("userIconUrl", result.getIcon());
                            PrefsHelper.putUserString("show_guide", String.valueOf(isShowGuide));
                            // Reflection failures while saving the result are ignored, so the
                            // login still completes.
                            try {
                                PrefsHelper.saveObject(result);
                            } catch (IllegalArgumentException e) {
                            } catch (IllegalAccessException e) {
                            }
                            AppStartInitializer.prepareMainScreens(SmsRegisterAndLoginActivity.this);
                            new MainDialogHelper().show(SmsRegisterAndLoginActivity.this);
                            new AccountApi().syncAccount(SmsRegisterAndLoginActivity.this);
                            // The login broadcast is limited to this package, so only the app's
                            // own receivers get the user info extra.
                            Intent intent = new Intent("android.intent.action.USER_LOGIN");
                            intent.setPackage(SmsRegisterAndLoginActivity.this.getPackageName());
                            intent.putExtra("data", result);
                            SmsRegisterAndLoginActivity.this.sendBroadcast(intent);
                        }else if(result.result == -125) {
                            // Concatenating with "" turns a null msg into the text "null" instead
                            // of throwing.
                            ToastUtils.showShort(SmsRegisterAndLoginActivity.this, "" + result.msg);
                            if(AppApplication.account != null) {
                                AppApplication.account.delete(PrefsManager.getInstance(SmsRegisterAndLoginActivity.this));
                                AppApplication.account = null;
                                AppApplication.appForeground = false;
                            }
                        }
                    }else {
                        ToastUtils.showShort(SmsRegisterAndLoginActivity.this, "返回为空");
                        if(AppApplication.account != null) {
                            AppApplication.account.delete(PrefsManager.getInstance(SmsRegisterAndLoginActivity.this));
                            AppApplication.account = null;
                            AppApplication.appForeground = false;
                        }
                    }
                    returnToLogin();
                }
                super.onPostExecute(result);
            }
        }

        /**
         * Builds the Account that is saved as the current login from the profile and the token,
         * and also assigns it to AppApplication.account. The icon URL is the first non-empty one
         * of getUserIconUrl(), userIconUrl1, userIconUrl2 and getUserIconUrl3(), copied into all
         * four icon fields. For example, if the first two are empty and userIconUrl2 is set, every
         * field gets userIconUrl2; if all are empty, no icon field is assigned.
         */
        private Account toAccount(UserInfo userInfo) {
            Account account = new Account(SmsRegisterAndLoginActivity.this);
            account.userId = userInfo.userId;
            account.userName = userInfo.userName;
            account.pUserId = userInfo.pUserId;
            account.userType = userInfo.userType;
            account.status = userInfo.status;
            account.aliasName = userInfo.aliasName;
            account.provinceId = userInfo.provinceId;
            account.cityId = userInfo.cityId;
            account.accessToken = this.tokenResult.accessToken;
            if (!TextUtils.isEmpty(userInfo.getUserIconUrl())) {
                account.userIconUrl = userInfo.getUserIconUrl();
                account.userIconUrl1 = userInfo.getUserIconUrl();
                account.userIconUrl2 = userInfo.getUserIconUrl();
                account.userIconUrl3 = userInfo.getUserIconUrl();
            } else {
                if (!TextUtils.isEmpty(userInfo.userIconUrl1)) {
                    account.userIconUrl = userInfo.userIconUrl1;
                    account.userIconUrl1 = userInfo.userIconUrl1;
                    account.userIconUrl2 = userInfo.userIconUrl1;
                    account.userIconUrl3 = userInfo.userIconUrl1;
                } else if (!TextUtils.isEmpty(userInfo.userIconUrl2)) {
                    account.userIconUrl = userInfo.userIconUrl2;
                    account.userIconUrl1 = userInfo.userIconUrl2;
                    account.userIconUrl2 = userInfo.userIconUrl2;
                    account.userIconUrl3 = userInfo.userIconUrl2;
                } else if (!TextUtils.isEmpty(userInfo.getUserIconUrl3())) {
                    account.userIconUrl = userInfo.getUserIconUrl3();
                    account.userIconUrl1 = userInfo.getUserIconUrl3();
                    account.userIconUrl2 = userInfo.getUserIconUrl3();
                    account.userIconUrl3 = userInfo.getUserIconUrl3();
                }
            }

            // If the token result has no expiry, expiresIn keeps its default and the user is told
            // that the account has expired.
            if(this.tokenResult.atExpiresIn != null) {
                account.expiresIn = this.tokenResult.atExpiresIn;
            } else {
                ToastUtils.showShort(SmsRegisterAndLoginActivity.this, "用户中心帐号失效，请重新登录。");
            }

            account.udbUserName = "";
            // Stores the wall-clock time of this login in milliseconds.
            account.loginTime = System.currentTimeMillis();
            AppApplication.account = account;
            return account;
        }
    }
}
