/*
 * Base activity that the app's screens extend: it records screen metrics, tracks itself in
 * AppApplication.activeActivities, reports page and touch events to StatUtils, and turns
 * broadcasts into logout, re-login, server-time and upgrade actions. onCreate registers the
 * forced-logout receiver, which lives until onDestroy. onResume registers the network and token
 * receivers, which onPause removes, so they only act while the screen is in front. Every logout
 * path runs doUserLogoutLogic, which clears account state under a lock, and shows a single
 * non-cancelable dialog guarded by isShowDialog, which the dialog's dismiss listener clears.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.cn21.android.PrefsManager;
import com.cn21.android.util.AsyncFramework;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.activity.fragment.MainPageFragment;
import com.cyrovio.flowpay.shareFlow.ShareFlowManager;
import com.cyrovio.flowpay.task.ApiBooleanTask;
import com.cyrovio.flowpay.task.CheckUpgradeTask;
import com.cyrovio.flowpay.task.CurrentTimeTask;
import com.cyrovio.flowpay.utils.ActivityLifecycleTracker;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppStartInitializer;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ServerTimeUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * activity基类
 */
@Obfuscate
public class BaseActivity extends FragmentActivity {
    public static final String TOKEN_INVALID_ACTION = Deobfuscator.getString(77);
    public static final String FORCED_LOGOUT_ACTION = Deobfuscator.getString(78);
    public static final String MONITOR_INTERFACE_LIMIT = Deobfuscator.getString(79);
    public static final String GET_CURRENT_TIME_ACTION = Deobfuscator.getString(80);
    public static final String GOTO_SMS_AUTH_LOGIN = Deobfuscator.getString(81);

    /**
     * 用来管理页面控件loading状态
     */
    protected LoadingViewHelper mLoadingViewHelperController = null;

    /**
     * Created lazily by getAutoCancelController; tasks built with it are cancelled together by
     * cancelAll on forced logout and in onDestroy.
     */
    private AutoCancelController mAutoCancelController;
    /**
     * Non-null only between onResume and onPause; onResume uses the null check to decide whether
     * to register a new receiver.
     */
    private NetworkChangeReceiver mBrocast = null;
    private TokenInvalidReceiver tokenInvalidBrocast = null;
    private boolean isShowDialog = false; // 是否正在显示token过期对话框
    /**
     * Subclasses can set this to false so onResume skips registering the network and token
     * receivers and onPause skips unregistering them.
     */
    protected boolean isChecked = true;
    /**
     * Event time of the last ACTION_DOWN that was let through, used by dispatchTouchEvent to drop
     * taps that come too soon.
     */
    private long mLastTouchTime = 0;
    /**
     * Per-instance lock that serializes doUserLogoutLogic when several receivers trigger it on the
     * same activity.
     */
    private Lock lock = new ReentrantLock();
    private CheckUpgradeTask mUpdateCheckTask;
    private ForcedLogoutReceiver mForcedLogoutReceiver;
    private Dialog mForceLogoutDialog = null;

    /**
     * Lazily creates the controller on first use, so onDestroy has nothing to cancel if no task
     * ever asked for it.
     */
    public AutoCancelController getAutoCancelController() {
        if (mAutoCancelController == null) {
            mAutoCancelController = new AutoCancelController();
        }
        return mAutoCancelController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Runs before any subclass builds its layout, so the static sizes in AppConstants are set
        // by the time it needs them.
        initScreenDeminsion();

        if (AppApplication.activeActivities != null) {
            AppApplication.activeActivities.add(this);
        }

        // The forced-logout receiver is registered here rather than in onResume, so it is also
        // active while the activity is paused or stopped.
        StatUtils.initUedAgent(this);
        initForcedLogoutReceiver();
        ActivityLifecycleTracker.onActivityCreated(this);

    }

    private void initScreenDeminsion() {
        // 获取屏幕尺寸和密度，保存到全局变量
        DisplayMetrics screen = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screen);
        AppConstants.screenWidth = screen.widthPixels;
        AppConstants.screenHeight = screen.heightPixels;
        AppConstants.screenDensity = screen.density;
        AppConstants.balanceUrl = Deobfuscator.getString(62) + screen.density;
        AppConstants.orderUrl = screen.widthPixels + Deobfuscator.getString(63)
                + screen.heightPixels;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared cached red-package value every time any screen comes to the front.
        AppConstants.cachedRedPackage = null;
        StatUtils.onPageResume(this);
        AppCommonUtils.onLoginReturned();
        try {
            // The null checks stop a second registration when onResume runs again without an
            // onPause in between, as happens when onResumeListener calls it after a login.
            if (isChecked && !isFinishing()) {
                if (mBrocast == null) {
                    mBrocast = new NetworkChangeReceiver();
                    IntentFilter iFilter = new IntentFilter();
                    iFilter.addAction(Deobfuscator.getString(64));
                    registerReceiver(mBrocast, iFilter);
                }
                if (tokenInvalidBrocast == null) {
                    tokenInvalidBrocast = new TokenInvalidReceiver();
                    IntentFilter iFilter = new IntentFilter();
                    iFilter.addAction(Deobfuscator.getString(65));
                    iFilter.addAction(Deobfuscator.getString(66));
                    iFilter.addAction(Deobfuscator.getString(67));
                    // On API 33 and later the receiver is registered as not exported, so only
                    // broadcasts sent from this app's own process reach it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(tokenInvalidBrocast, iFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(tokenInvalidBrocast, iFilter);
                    }
                }
            }
            // Marks the app as ready while this screen is resumed; onPause sets it back to false.
            if (AppApplication.instance != null) {
                AppApplication.instance.setReady(true);
            }
            // The statistics user id is set only when both userId and user name are non-empty, and
            // is built as userId, a separator string, then the user name.
            if (AppApplication.account != null &&
                    !TextUtils.isEmpty(AppApplication.account.userId) &&
                    !TextUtils.isEmpty(AppApplication.account.getUserName())) {
                StatUtils.setUserId(AppApplication.account.userId + Deobfuscator.getString(68) + AppApplication.account.getUserName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatUtils.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onPagePause(this);
        // Unregisters and then nulls each receiver so the next onResume creates and registers a
        // new one; a NetworkChangeReceiver created that way starts again with lastNetworkType at
        // -1.
        if (mBrocast != null && isChecked) {
            unregisterReceiver(mBrocast);
            mBrocast = null;
        }
        if (tokenInvalidBrocast != null && isChecked) {
            unregisterReceiver(tokenInvalidBrocast);
            tokenInvalidBrocast = null;
        }

        if (AppApplication.instance != null) {
            AppApplication.instance.setReady(false);
        }
    }

    /**
     * Registers the receiver once per activity; onDestroy unregisters it.
     */
    private void initForcedLogoutReceiver() {
        if (mForcedLogoutReceiver == null) {
            mForcedLogoutReceiver = new ForcedLogoutReceiver();
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Deobfuscator.getString(69));
            iFilter.addAction(Deobfuscator.getString(70));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mForcedLogoutReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mForcedLogoutReceiver, iFilter);
            }
        }
    }

    private class ForcedLogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the first-guide preference, cancels this activity's pending tasks, and then,
            // only if no logout dialog is open, clears the account and shows a dialog with the
            // broadcast's errMsg extra and two buttons.
            if (intent.getAction().equals("cyrovio.flowpay.forced.logout.action")) {
                AppCommonUtils.putBooleanPreference(BaseActivity.this, AppConstants.freshFirstGuideText, true);
                if (mAutoCancelController != null) {
                    mAutoCancelController.cancelAll();
                }

                String errMsg = intent.getStringExtra("errMsg");
                if (!isShowDialog) {
                    isShowDialog = true;
                    doUserLogoutLogic();
                    showLoginOutDialog(BaseActivity.this, "", "\u4e0b\u7ebf\u901a\u77e5", errMsg, -1, "\u767b\u5f55", "\u53d6\u6d88");
                }
            } else if (intent.getAction().equals("cprp21.flowpay.monitor.interface.limit")) {
                String errMsg = intent.getStringExtra("errMsg");
                ToastUtils.showShort(BaseActivity.this, errMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAutoCancelController != null) {
            mAutoCancelController.cancelAll();
        }

        // Replaces the content with an empty View so the old view tree is detached from the window
        // before the image loader is released.
        setContentView(new View(this));
        ImageLoaderHelper.getInstance().release(false);
        if (AppApplication.activeActivities != null) {
            AppApplication.activeActivities.remove(this);
        }

        // Paired with initForcedLogoutReceiver in onCreate.
        if (mForcedLogoutReceiver != null) {
            unregisterReceiver(mForcedLogoutReceiver);
        }

        ActivityLifecycleTracker.onActivityDestroyed(this);
        // Only asks the runtime for a garbage collection; it does not force one.
        System.gc();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the static AppApplication.needsRefresh flag so it survives the activity being
        // recreated; onRestoreInstanceState writes it back.
        outState.putBoolean(Deobfuscator.getString(71), AppApplication.needsRefresh);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        AppApplication.needsRefresh = savedInstanceState.getBoolean(Deobfuscator.getString(72));
        super.onRestoreInstanceState(savedInstanceState);
    }

    class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Starts at -1 so the first connectivity broadcast this receiver gets counts as a change
         * of network type.
         */
        private int lastNetworkType = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only when background data is allowed and the active network type differs from the
            // last one seen does a connected network start an upgrade check, and only if
            // AppApplication.needsRefresh is set; for example, switching from Wi-Fi to mobile data
            // triggers one check, but a repeated Wi-Fi broadcast does not.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && cm.getBackgroundDataSetting()) {
                    int newNetworkType = info.getType();
                    if (newNetworkType != lastNetworkType) {
                        lastNetworkType = newNetworkType;
                        if (info.isConnected()) {
                            if (AppApplication.needsRefresh) {
                                startUpdateCheck();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a new CheckUpgradeTask on the application's single-thread pool only when none exists
     * or the previous one has finished, so overlapping broadcasts never run two checks at once.
     */
    public void startUpdateCheck() {
        if (mUpdateCheckTask == null ||
                mUpdateCheckTask.getStatus() == AsyncFramework.Status.FINISHED) {
            mUpdateCheckTask = new CheckUpgradeTask(getAutoCancelController(), BaseActivity.this,
                    AppConstants.appVersion);
            mUpdateCheckTask.executeOnExecutor(
                    AppApplication.instance.getSinglePool());
        }
    }

    private void updateWidgetAtLogout() {
    }

    /**
     * 捕获屏幕点击事件用于统计，并抑制快速连续点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 调用统计sdk接口
        StatUtils.dispatchTouchEvent(event);

        // 抑制连续点击
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Suppressed taps do not move mLastTouchTime; with downs at 1000, 1200 and 1350 ms,
            // the 1200 tap is consumed (200 < 300) and the 1350 tap passes (350 against 1000) and
            // becomes the new reference.
            final long eventTime = event.getEventTime();
            if (eventTime - mLastTouchTime < 300) {
                return true;
            } else {
                mLastTouchTime = eventTime;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is reported to StatUtils before the default handling runs.
        StatUtils.onHomeKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注销时，账号对象为空，删除prefs里注册信息，修改应用状态信息，修改通知
     */
    private void doUserLogoutLogic() {
        // Order matters: the ApiBooleanTask reads the account's tokens and userId before the
        // account's prefs are deleted and AppApplication.account is set to null.
        try {
            lock.lock();

            // 清空注销后的共享平台级账号，分享流量状态信息
            ShareFlowManager.clearShareFlowState();
            // 切换账号后清除流量提醒得标志
            initLeftFlowPref();
            if (AppApplication.account != null) {
                // The channel value read from config with the fixed id 3275648L is passed to the
                // ApiBooleanTask along with the account tokens.
                String channelNo = ConfigUtils.getSubscribeState(this, 3275648L);
                new ApiBooleanTask(getAutoCancelController(), AppApplication.account.flpToken,
                        AppApplication.account.accessToken, AppApplication.account.userId, channelNo)
                        .executeOnExecutor(AppApplication.instance.getSinglePool());

                // 清除配置信息
                AppApplication.account.delete(PrefsManager.getInstance(this));
            }
            AppApplication.account = null;
            AppApplication.appForeground = false;
            AppConstants.pendingCount = 0;
            AppConstants.errorCount = 0;
            NotificationManager nm = (NotificationManager) AppApplication.instance
                    .getSystemService(Deobfuscator.getString(73));
            // Cancels the app notification posted with id 11.
            nm.cancel(11);

            AppStartInitializer.prepareMainScreens(this);

            // update widget
            updateWidgetAtLogout();

            // Tells MainPageFragment listeners, with a false extra, that the user is now logged
            // out.
            Intent intent = new Intent(MainPageFragment.action);
            intent.putExtra(Deobfuscator.getString(74), false);
            sendBroadcast(intent);
        } catch (Exception e) {
            return;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 登录失效：注销本地账号，提示重新登录
     */
    public void doLoginOut(Context context, String errMsg, String positiveText, String negativeText) {
        // Unlike the receivers, this always runs the logout first and only skips the dialog when
        // one is already open; an empty positiveText falls back to "确定".
        AppCommonUtils.putBooleanPreference(this, AppConstants.freshFirstGuideText, true);
        doUserLogoutLogic();
        if (!isShowDialog) {
            isShowDialog = true;
            showLoginOutDialog(this, "", "下线通知", errMsg, -1,
                    TextUtils.isEmpty(positiveText) ? "确定" : positiveText, negativeText);
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so the user must pick a
     * button; either button's dismiss fires the listener below, which clears isShowDialog so a
     * later logout can show a new dialog.
     */
    private Dialog showLoginOutDialog(Context context, String title, String showText, String serverMsg, int icon,
                                      final String positiveText, final String negativeText) {
        Dialog dialog = DialogFactory.showConfirmDialog(context, title,showText, serverMsg, icon, positiveText, negativeText,
                new DialogFactory.DialogActionListener() {

                    @Override
                    public void positiveClicked(View v, Dialog dialog) {
                        dialog.dismiss();
                        // After a successful login, checkLogin calls onResumeListener, which runs
                        // this activity's onResume again.
                        AppCommonUtils.checkLogin(BaseActivity.this, onResumeListener);
                    }

                    @Override
                    public void negativeClicked(View v, Dialog dialog) {
                        dialog.dismiss();
                        // A null or empty negativeText means the negative button takes no further
                        // step; otherwise it opens MainTabActivity.
                        if (!TextUtils.isEmpty(negativeText)) {
                            Intent intent = new Intent(BaseActivity.this, MainTabActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowDialog = false;
            }
        });
        return dialog;
    }

    class TokenInvalidReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    // Token-invalid logs the user out and shows a dialog whose negative text is
                    // null, so cancelling does not navigate anywhere.
                    if (action.equals("cyrovio.flowpay.token.invalid")) {
                        AppCommonUtils.putBooleanPreference(BaseActivity.this, AppConstants.freshFirstGuideText, true);
                        doUserLogoutLogic();
                        if (!isShowDialog) {
                            isShowDialog = true;
                            showLoginOutDialog(BaseActivity.this, "", "\u4e0b\u7ebf\u901a\u77e5",
                                    "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u3002", -1,
                                    "\u786e\u5b9a", null);
                        }
                    } else if (action.equals("cyrovio.flowpay.get.current.time.action")) {
                        // Clears stored timestamps before fetching the current time again through
                        // CurrentTimeTask.
                        ServerTimeUtils.resetTimestamps();
                        new CurrentTimeTask(getAutoCancelController())
                                .executeOnExecutor(AppApplication.instance.getSinglePool());
                    } else if (action.equals("com.cyrovio.flowpay.goto.smsauthlogin")) {
                        // An account that is still effective goes to SMS auth login with
                        // isAutoLogin set to true; otherwise the account is cleared and, if no
                        // dialog is open, a single-button dialog asks the user to log in again.
                        if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
                            Intent loginIntent = new Intent(BaseActivity.this, SmsAuthToLoginActivity.class);
                            loginIntent.putExtra("isAutoLogin", true);
                            startActivity(loginIntent);
                        } else {
                            doUserLogoutLogic();
                            if (!isShowDialog) {
                                if (AppApplication.account == null || !AppApplication.account.isAccountEffective()) {
                                    isShowDialog = true;
                                    AppCommonUtils.putBooleanPreference(BaseActivity.this, AppConstants.freshFirstGuideText, true);
                                    showLoginOutDialog(BaseActivity.this, "",
                                            "\u8d26\u53f7\u8eab\u4efd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u3002",
                                            "", -1, "\u786e\u5b9a", null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void initLeftFlowPref() {
        try {
            // Writes a fixed value under a fixed key with commit, which writes synchronously on
            // the calling thread; doUserLogoutLogic calls it so flow-reminder state starts fresh
            // for the next account.
            SharedPreferences.Editor editor = PrefsHelper.getPrefsCompat(AppApplication.instance).edit();
            editor.putString(Deobfuscator.getString(75), Deobfuscator.getString(76));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to AppCommonUtils.checkLogin from the logout dialog; it calls onResume directly,
     * which re-registers receivers only if they are null.
     */
    public EmptyCallback onResumeListener = new EmptyCallback() {

        @Override
        public void onCallback() {
            onResume();
        }
    };

}
