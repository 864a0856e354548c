/*
 * Logs a user in with an SMS verification code. onCreate reads the intent extras, registers an SMS
 * content observer and copies the current account into a local Account. It then calls
 * resetLoginState, which logs out and clears the global account, so loadAccount must run first. It
 * finally requests a code. The observer fills the input from an incoming message, and the confirm
 * button runs LoginTask. That task calls loginByThirdParty and on result 0 saves the login, starts
 * follow-up tasks and opens MainTabActivity. A failure toasts a message and clears any login it
 * created.
 */
package com.cyrovio.flowpay.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cn21.android.Account;
import com.cn21.android.PrefsManager;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.activity.fragment.MainPageFragment;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.maindialog.MainDialogHelper;
import com.cyrovio.flowpay.task.ApiBooleanTask;
import com.cyrovio.flowpay.task.InviteContentTask;
import com.cyrovio.flowpay.task.SwitchStatusTask;
import com.cyrovio.flowpay.task.VerifyCodeTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsAuthToLoginActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private SmsObserver smsObserver;
    private EditText codeInput;
    private Button confirmBtn, clickBtn;
    private CountDownHelper countDownButton;

    private Account account;

    private String password;
    private boolean autoLogin = false;
    private ContentResolver contentResolver;

    /**
     * The watcher strips an '&' at the spot of a one-character edit, so the code field never keeps
     * that character.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private int deleteIndex = -1;

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A one-character insert records its position. Typing '&' at index 3 gives start=3,
            // before=0 and count=1, so deleteIndex=3. Pastes and multi-character edits reset it to
            // -1, so nothing is stripped.
            if (before == 0 && count == 1) {
                deleteIndex = start;
            } else if (before == 1 && count == 0) {
                if (start >= before) {
                    // After a one-character deletion, the index points at the character just
                    // before the removed one. Deleting 'c' from "ab&c" gives start=3, so
                    // deleteIndex=2, which is the '&'.
                    deleteIndex = start - before;
                }
            } else {
                deleteIndex = -1;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // The length check keeps charAt in range after deletions. The delete below fires the
            // watcher again as a one-character removal.
            if (s.length() > 0 && deleteIndex != -1 && s.length()  > deleteIndex && s.charAt(deleteIndex) == '&') {
                s.delete(deleteIndex, deleteIndex + 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsauth_login);

        context = this;
        // readIntent must set autoLogin and password before anything reads them.
        readIntent();
        registerSmsObserver();
        // loadAccount has to copy the global account before resetLoginState nulls it.
        loadAccount();
        resetLoginState();

        HeadView headView = new HeadView(this);
        headView.h_title.setText("短信验证登录");
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        clickBtn = (Button) findViewById(R.id.btn_click);
        clickBtn.setOnClickListener(this);

        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);

        codeInput = (EditText) findViewById(R.id.et_input);
        codeInput.addTextChangedListener(textWatcher);

        // The helper is bound to clickBtn and must exist before sendVerifyCode below, which passes
        // it to VerifyCodeTask.
        countDownButton = new CountDownHelper(60 * 1000, 1000, "#A1A1A1", "#FF7700");
        countDownButton.setButton(clickBtn);
        countDownButton.setFinishText("点击获取验证码");
        countDownButton.setTickText("秒后重新获取");

        // The first code request is sent automatically when the screen opens.
        sendVerifyCode();
    }

    /**
     * This copies fields into a new Account instead of keeping the global reference, because
     * resetLoginState deletes and nulls AppApplication.account right afterwards. Without a global
     * account, only the userName, userId and accessToken extras are used.
     */
    private void loadAccount() {
        if (AppApplication.account != null) {
            account = new Account(this);
            account.accessToken = AppApplication.account.accessToken;
            account.flpToken = AppApplication.account.flpToken;
            account.userId = AppApplication.account.userId;
            account.userName = AppApplication.account.userName;
            account.aliasName = AppApplication.account.aliasName;
            account.userIconUrl = AppApplication.account.userIconUrl;
            account.loginTime = AppApplication.account.loginTime;
            account.expiresIn = AppApplication.account.expiresIn;
        } else {
            account = new Account(this);
            account.userName = getIntent().getStringExtra("userName");
            account.userId = getIntent().getStringExtra("userId");
            account.accessToken = getIntent().getStringExtra("accessToken");
        }
    }

    /**
     * 读取传递过来的数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        password = intent.getStringExtra("password");
        // isAutoLogin defaults to false. Together with an empty password, it is the only case in
        // which requestLogin calls the login API.
        autoLogin = intent.getBooleanExtra("isAutoLogin", false);
    }

    /**
     * 注册短信观察者
     */
    private void registerSmsObserver() {
        if (smsObserver == null) {
            // The Handler is created on the thread that runs onCreate, so onChange and readSmsCode
            // run there and may touch codeInput.
            smsObserver = new SmsObserver(new Handler());
        }
        Uri uri = Uri.parse("content://sms/");
        contentResolver = getContentResolver();
        contentResolver.registerContentObserver(uri, true, smsObserver);
    }

    private void readSmsCode() {
        boolean readPermission = AppCommonUtils.hasPermission(this, "android.permission.READ_SMS");
        boolean writePermission = AppCommonUtils.hasPermission(this, "android.permission.WRITE_SMS");
        // The code is read only if both SMS permissions are granted; otherwise the user types the
        // code.
        if (readPermission && writePermission) {
            if (contentResolver == null)
                contentResolver = getContentResolver();
            Uri uri = Uri.parse("content://sms/inbox");
            Cursor cursor = null;
            try {
                // With a null sort order, only the first row the provider returns is examined.
                cursor = contentResolver.query(uri, new String[] { "body" }, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String message = cursor.getString(cursor.getColumnIndex("body"));
                    // Messages that lack the marker text are ignored, so unrelated SMS never fill
                    // the field.
                    if (!TextUtils.isEmpty(message) && message.contains("流量宝")) {
                        String verifyCode = extractCode(message);
                        if (!TextUtils.isEmpty(verifyCode)) {
                            codeInput.setText(verifyCode);
                            // The cursor is placed after the inserted code.
                            codeInput.setSelection(verifyCode.length());
                        }
                    }
                }
            } finally {
                // The finally block closes the cursor even if reading the body throws.
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * This returns the first run of six digits, or "" when there is none. "code 123456, valid 5
     * min" yields "123456", and "12345678" yields "123456".
     */
    private String extractCode(String message) {
        String verifyCode = "";
        Matcher matcher = Pattern.compile("\\d{6}").matcher(message);
        if (matcher.find()) {
            verifyCode = matcher.group(0);
        }
        return verifyCode;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The steps after it still run, and
        // autoLogin decides whether MainTabActivity is opened.
        super.onBackPressed();
        clearLoginSession();
        if (autoLogin) {
            startActivity(new Intent(SmsAuthToLoginActivity.this, MainTabActivity.class));
            finish();
        } else {
            finish();
        }
    }

    /**
     * resetLoginState has already nulled the global account, so this only acts if
     * AppApplication.account was set again later. It deletes the stored account and marks the app
     * as not in the foreground.
     */
    private void clearLoginSession() {
        if (AppApplication.account != null) {
            AppApplication.account.delete(PrefsManager.getInstance(this));
            AppApplication.account = null;
            AppApplication.appForeground = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_click:
            sendVerifyCode();
            break;
        case R.id.btn_confirm:
            boolean isNetworkAvailable = AppCommonUtils.isNetworkAvailable(this);
            if (isNetworkAvailable) {
                // The code is trimmed, so input of only spaces counts as empty and shows the
                // prompt toast.
                String code = codeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    LoginTask loginTask = new LoginTask(getAutoCancelController(), code, account);
                    Executor threadPool = AppApplication.instance.getNetworkPool();
                    // The task uses the application's network pool, and the local account copy
                    // supplies the tokens.
                    loginTask.executeOnExecutor(threadPool, new Void[0]);
                } else {
                    ToastUtils.showShortRes(this, R.string.input_sms_auth_login_content);
                }
            } else {
                ToastUtils.showShortRes(this, R.string.toast_text_check_network);
            }
            break;
        }
    }

    private void sendVerifyCode() {
        boolean isNetworkAvailable = AppCommonUtils.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            // If userName is empty, no request is sent and no message is shown.
            if (!TextUtils.isEmpty(account.userName)) {
                VerifyCodeTask verifyCodeTask = new VerifyCodeTask(getAutoCancelController(), this, account.userId, account.accessToken, account.userName, countDownButton);
                // This task runs with execute() on the default executor, not one of the
                // application pools.
                verifyCodeTask.execute();
            }
        } else {
            ToastUtils.showShortRes(this, R.string.toast_text_check_network);
        }
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before super.onDestroy so the content resolver no longer
        // calls back into this destroyed activity.
        if (contentResolver != null && smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
        }
        super.onDestroy();
    }

    /**
     * 短信内容观察者
     *
     */
    private class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Changes this observer caused itself are skipped; any other change under the SMS URI
            // triggers a fresh inbox read.
            if (!selfChange)
                readSmsCode();
        }

    }

    private class LoginTask extends BaseAsyncTask {
        private Exception error = null;
        private ProgressDialog progressDialog = null;
        private AutoCancelController callback = null;
        private String smsCode;
        private Account account = null;

        /**
         * The task registers itself with the activity's auto-cancel controller when one is given,
         * so the controller can cancel it.
         */
        public LoginTask(AutoCancelController callback, String code, Account account) {
            super(callback);
            if (callback != null) {
                this.callback = callback;
                this.callback.addTask(this);
            }
            this.smsCode = code;
            this.account = account;
        }

        @Override
        protected void onPreExecute() {
            AppCommonUtils.hideKeyboard(SmsAuthToLoginActivity.this);
            progressDialog = new ProgressDialog(SmsAuthToLoginActivity.this);
            progressDialog.setMessage(SmsAuthToLoginActivity.this.getApplicationContext().getResources().getString(R.string.logining));
            // Any dismissal, whether by the user or by handleLoginResult, removes the task from
            // the controller and calls cancel().
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null) {
                        callback.removeTask(LoginTask.this);
                    }
                    LoginTask.this.cancel();
                }
            });
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The cast works because onClick passes a Void[] array.
            return requestLogin((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object v) {
            FlowPayUserInfo result = (FlowPayUserInfo) v;
            handleLoginResult(result);
        }

        protected FlowPayUserInfo requestLogin(Void... params) {
            try {
                FlowPayApi flowPayApi = new FlowPayApi();
                // The API is called only when autoLogin is true and no password was passed.
                // Otherwise the method returns null with no error, and handleLoginResult shows the
                // empty-result toast.
                if (autoLogin && TextUtils.isEmpty(password)) {
                    return flowPayApi.loginByThirdParty(smsCode, account.accessToken, account.userId, account.userName, account.nickName, account.userIconUrl);
                }
            } catch (CancellationException e) {
                // Each caught exception is stored in error, so handleLoginResult can take the
                // failure branch and show its message. Other exception types are not caught here.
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

        protected void handleLoginResult(FlowPayUserInfo userInfo) {
            if (callback != null) {
                callback.removeTask(this);
            }
            if (progressDialog != null) {
                try {
                    // Dismissal failures are ignored so that result handling goes on.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // don't care
                }
            }

            if (error != null) {
                String errorMsg = error.getMessage();
                // An empty message, or the literal text "null", is replaced by the generic failure
                // text.
                if (TextUtils.isEmpty(errorMsg) || errorMsg.equals("null")) {
                    errorMsg = "帐号登录失败,请重试。";
                }
                // On error the activity is not finished, so the user can retry with another code.
                clearLoginSession();
                ToastUtils.showShort(SmsAuthToLoginActivity.this, errorMsg);
            } else {
                if (userInfo != null) {
                    String msg = "";
                    if (TextUtils.isEmpty(userInfo.msg)) {
                        msg = "帐号登录失败,请重试。";
                    } else {
                        msg = userInfo.msg;
                    }
                    if (userInfo.result == 0) {
                        // 登录成功
                        AppCommonUtils.saveLoginInfo(callback, userInfo, context);
                        if (onResumeListener != null)
                            onResumeListener.onCallback();
                        Intent intent = new Intent(BaseFragment.label);
                        AppApplication.instance.sendBroadcast(intent);
                        MainDialogHelper mainDialogHelper = new MainDialogHelper();
                        mainDialogHelper.show(context);
                        ConfigUtils.subscribe();
                        // The switch-status task uses the access token from the server response,
                        // not the one from the local account copy.
                        SwitchStatusTask swtask = new SwitchStatusTask(null, context, userInfo.getAccessToken());
                        swtask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
                        InviteContentTask task = new InviteContentTask(callback, (BaseActivity) context, true);
                        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
                        new AccountApi().syncAccount(context);
                        startActivity(new Intent(SmsAuthToLoginActivity.this, MainTabActivity.class));
                    } else if (userInfo.result == -125) {
                        ToastUtils.showShort(SmsAuthToLoginActivity.this, "" + msg);
                        clearLoginSession();
                    } else if (userInfo.result == -129 || userInfo.result == -20009) {
                        ToastUtils.showShort(SmsAuthToLoginActivity.this, msg);
                        clearLoginSession();
                    }
                } else {
                    ToastUtils.showShort(SmsAuthToLoginActivity.this, "返回为空");
                }
                // Every response without an error closes this screen, whether it succeeded or not.
                SmsAuthToLoginActivity.this.finish();
            }
            super.onPostExecute(userInfo);
        }
    }

    /**
     * 重置登录状态
     */
    private void resetLoginState() {
        // The logout task is built from the global account's tokens before the stored account is
        // deleted and the reference is nulled.
        if (AppApplication.account != null) {
            // The subscribe state is read with the fixed key 3275648L and sent to the logout task
            // as its last argument.
            String userId = ConfigUtils.getSubscribeState(this, 3275648L);
            ApiBooleanTask logoutTask = new ApiBooleanTask(getAutoCancelController(), AppApplication.account.flpToken, AppApplication.account.accessToken, AppApplication.account.userId, userId);
            Executor pool = AppApplication.instance.getSinglePool();
            logoutTask.executeOnExecutor(pool, new Void[0]);
            AppApplication.account.delete(PrefsManager.getInstance(AppApplication.instance));
        }
        // The global state is reset even if no account existed, so this screen always starts
        // logged out.
        AppApplication.account = null;
        AppApplication.appForeground = false;
        AppConstants.pendingCount = 0;
        NotificationManager notificationManager = (NotificationManager) AppApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 11 is cancelled.
        notificationManager.cancel(11);
        AppStartInitializer.prepareMainScreens(this);
        Intent intent = new Intent(MainPageFragment.action);
        intent.putExtra("visible", false);
        // The broadcast tells receivers of MainPageFragment.action that "visible" is false.
        this.sendBroadcast(intent);
    }

}
