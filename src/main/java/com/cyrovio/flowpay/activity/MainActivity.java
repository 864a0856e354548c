/*
 * Runs the launch screen. It shows the splash layout, sets up CtAuth and asks for up to three
 * runtime permissions. Once they are granted, it selects storage, starts a config task and brings
 * up the entry-screen ad, push subscription and analytics. The ad sits in splashLayout while a
 * three-second SplashTimer runs; the timer sends message 1 to the shared handler, which opens
 * MainTabActivity and finishes this activity. An ad click cancels the timer and goes to the main
 * screen itself, maybe opening the ad's link in the in-app browser, and closing the ad also goes
 * there.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.chinatelecom.account.lib.auth.CtAuth;

import com.cn21.android.util.AppSettings;
import com.cn21.msclib.Helper;
import com.cn21.push.NewPushServiceManager;
import com.cyrovio.ads.listener.AdViewListener;
import com.cyrovio.ads.manage.AdManager;
import com.cyrovio.ads.view.AdEnterScreen;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.CommonConfigTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ConfigUtils;
import com.cyrovio.flowpay.utils.SoundPlayer;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Obfuscate
public class MainActivity extends BaseActivity {

    /**
     * Parent of the ad view; initViews must set it before initAd adds adScreen to it.
     */
    private RelativeLayout splashLayout;

    private FrameLayout mainContainer;
    private AdEnterScreen adScreen;
    /**
     * Non-null while a delayed jump to the main screen is pending; set back to null whenever its
     * callback is removed, and the null check in initAd keeps a second timer from being posted.
     */
    private SplashTimer splashTimer;
    private Context appContext;
    private final String configValue1 = io.michaelrocks.paranoid.Deobfuscator.getString(176);
    private AdManager adManager;


    private String configValue2 = io.michaelrocks.paranoid.Deobfuscator.getString(177);
    private String configValue3 = io.michaelrocks.paranoid.Deobfuscator.getString(178);

    /*  APP ID  */
    String appId = io.michaelrocks.paranoid.Deobfuscator.getString(179);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = this;
        AppApplication.instance.setPaused(false);
        AppSettings.setLogEnabled(false);
        AppSettings.setDebugMode(false);
        // Must run before the permission flow, because initAd, reached from onPermissionsReady,
        // adds its view to splashLayout.
        initViews();
        // Replaces the field's initial value with the bytes from Helper.sabf74 before CtAuth is
        // set up with it.
        appId = new String(Helper.sabf74());
        isChecked = false;
        // Either calls onPermissionsReady at once or leaves the rest of startup to
        // onRequestPermissionsResult.
        requestRequiredPermissions(this);
        SoundPlayer.getSoundPool(this);
        initCtAuth(appId);
    }

    private void initCtAuth(String appId) {
        // Any exception from init is swallowed, so failed auth setup does not stop startup.
        try {
            //初始化认证信息
            CtAuth.getInstance().init(appContext, appId);
        } catch (Exception e) {
        }
    }

    private void requestRequiredPermissions(Activity activity) {
        // Before Android M, permissions are granted at install time, so startup goes on right
        // away.
        if (AppCommonUtils.isAndroidMOrLater()) {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity, io.michaelrocks.paranoid.Deobfuscator.getString(180)) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(io.michaelrocks.paranoid.Deobfuscator.getString(181));
            }
            if (ContextCompat.checkSelfPermission(activity, io.michaelrocks.paranoid.Deobfuscator.getString(182)) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(io.michaelrocks.paranoid.Deobfuscator.getString(183));
            }
            if (ContextCompat.checkSelfPermission(activity, io.michaelrocks.paranoid.Deobfuscator.getString(184)) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(io.michaelrocks.paranoid.Deobfuscator.getString(185));
            }

            // Only missing permissions are requested; for example, if two of the three are
            // missing, a two-element array is sent with request code 124, the code the result
            // handler checks.
            if (permissionList.size() > 0) {
                String[] params = permissionList.toArray(new String[permissionList.size()]);
                requestPermissions(params, 124);
            } else {
                onPermissionsReady();
            }
        } else {
            onPermissionsReady();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124:
                // Entries put before the loop start as granted; the loop then overwrites each
                // permission that came back with its real result.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(io.michaelrocks.paranoid.Deobfuscator.getString(190), PackageManager.PERMISSION_GRANTED);
                perms.put(io.michaelrocks.paranoid.Deobfuscator.getString(191), PackageManager.PERMISSION_GRANTED);
                perms.put(io.michaelrocks.paranoid.Deobfuscator.getString(192), PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // All three must be granted; any denial shows the authority_need toast and closes
                // the activity, so startup stops here.
                if (perms.get(io.michaelrocks.paranoid.Deobfuscator.getString(193)) == PackageManager.PERMISSION_GRANTED
                        && perms.get(io.michaelrocks.paranoid.Deobfuscator.getString(194)) == PackageManager.PERMISSION_GRANTED
                        && perms.get(io.michaelrocks.paranoid.Deobfuscator.getString(195)) == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsReady();
                } else {
                    ToastUtils.showShort(appContext, getResources().getString(R.string.authority_need));
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void onPermissionsReady() {

        // Storage root and device info are set before the config task starts.
        StorageUtil.selectStorageRoot();
        AppCommonUtils.initDeviceInfo();
        startStartupTask();
        //  MainActivity 的主要逻辑实现
        initServices();
    }

    private void startStartupTask() {
        // The task gets this activity's auto-cancel controller and runs on the application's
        // network pool, not the default executor.
        new CommonConfigTask(getAutoCancelController(), this).
                executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    private void initServices() {
        initAd();
        registerPush();
        StatUtils.initAnalytics(this);
        noop();
    }

    private void registerPush() {
        NewPushServiceManager.getInstance().setDebugMode(this, false);
        // A non-empty saved state for id 3275648 means a subscription already exists, so nothing
        // is sent.
        String pushId = ConfigUtils.getSubscribeState(this, 3275648L);
        if (TextUtils.isEmpty(pushId)) {

            // Three cases: no account subscribes anonymously; user name plus userId subscribes
            // with both; user name alone subscribes with the name. An account with an empty user
            // name subscribes nothing.
            if (AppApplication.account == null) {
                NewPushServiceManager.getInstance().subscribePub(this,
                        3275648L, null, AppApplication.instance.responseListener);
            } else if (!TextUtils.isEmpty(AppApplication.account.getUserName()) &&
                    !TextUtils.isEmpty(AppApplication.account.userId)) {
                // Long.valueOf throws NumberFormatException if userId is not a decimal number, and
                // nothing here catches it.
                NewPushServiceManager.getInstance()
                        .subscribePub(this, 3275648L, null,
                                AppApplication.account.getUserName(),
                                Long.valueOf(AppApplication.account.userId), AppApplication.instance.responseListener);

            } else if (!TextUtils.isEmpty(AppApplication.account.getUserName()) &&
                    TextUtils.isEmpty(AppApplication.account.userId)) {
                NewPushServiceManager.getInstance()
                        .subscribePub(this, 3275648L, null,
                                AppApplication.account.getUserName(), AppApplication.instance.responseListener);
            }

        }
    }

    private void initAd() {


        //创建类似闪屏引导页
        AdManager.setLogMode(false);
        adManager = AdManager.getInstance();
        // The two strings from Helper are passed to AdManager as its init arguments.
        adManager.init(this, new String(Helper.sa9b65()), new String(Helper.sa7a13()));

        adManager.setLocationMode(this, false);
        adManager.setAdEventHandledByAccessParty(true);

        io.michaelrocks.paranoid.Deobfuscator.getString(187);
        final String publisherId = new String(Helper.sadaed());

        adScreen = new AdEnterScreen(this, publisherId, true);

        // The 3000 ms wait matches the 3000 ms timer posted below.
        adScreen.setWaitingDuration(3000);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);


        splashLayout.addView(adScreen, adParams);

        // The hint text and the start call are used only when a logged-in account has a user name;
        // the text joins a fixed string, the name, another fixed string and AppConstants.channel.
        if (null != AppApplication.account && !TextUtils.isEmpty(AppApplication.account.userName)) {
            String hintText = io.michaelrocks.paranoid.Deobfuscator.getString(188) + AppApplication.account.userName
                    + io.michaelrocks.paranoid.Deobfuscator.getString(189)
                    + AppConstants.channel;
            adScreen.start(hintText);
        }

        adScreen.setAnimationDefault();
        adScreen.setAdEnterScreenListener(new SplashAdListener());
        adScreen.setCloseable(true);

        // 广告未关闭时，3 秒后自动进入主界面
        if (null == splashTimer) {
            splashTimer = new SplashTimer();
            // After three seconds SplashTimer runs and leads to goToMainTab unless an ad click or
            // onDestroy removes it first.
            handler.postDelayed(splashTimer, 3000L);
        }


    }

    private void noop() {

    }

    @Override
    public void onDestroy() {
        // Removes the pending jump so it does not fire for an activity that is being destroyed.
        if (splashTimer != null) {
            handler.removeCallbacks(splashTimer);
            splashTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The empty body ignores back presses, so the splash cannot be left during the wait.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setContentView(R.layout.splashview);

        mainContainer = (FrameLayout) findViewById(R.id.main_container);
        splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);

    }

    /**
     * 跳转界面
     */
    private void goToMainTab() {
        // finish removes the splash from the back stack, so back from the main tab does not return
        // here.
        startActivity(new Intent(appContext, MainTabActivity.class));
        finish();
    }

    private class SplashTimer implements Runnable {
        @Override
        public void run() {
            // Goes through the handler's message 1 rather than calling goToMainTab directly.
            handler.sendEmptyMessage(1);

        }
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread creating it, which for
     * an activity field is the main thread, so goToMainTab runs on the UI thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                goToMainTab();
            }
        }
    };

    //进入屏广告监听
    private class SplashAdListener extends AdViewListener {

        @Override
        public void onReceiveAd(String advertisementName) {
            super.onReceiveAd(advertisementName);
        }

        @Override
        public void onReceiveFailed(int errorCode) {
            super.onReceiveFailed(errorCode);
        }

        @Override
        public void onClickAd(int targetType, String link) {
            super.onClickAd(targetType, link);
            // Cancels the pending jump so the main screen is not started twice.
            if (null != splashTimer) {
                handler.removeCallbacks(splashTimer);
                splashTimer = null;
            }
            Intent intent = new Intent(appContext, MainTabActivity.class);
            startActivity(intent);

            // Only target type 1 opens the link, in the universal browser with an empty name;
            // other types just go to the main screen.
            switch (targetType) {
                case 1:
                    BrowserTaskBean browserTaskBean = new BrowserTaskBean();
                    browserTaskBean.linkUrl = link;
                    browserTaskBean.name = "";
                    BrowserLauncher.getInstance().launch(appContext, new UniversalBrowserController(), browserTaskBean, UniversalBrowserController.class.getSimpleName());
                    break;
                default:
                    break;
            }
            // The splash always closes after a click, whatever the target type.
            finish();

        }

        @Override
        public void onCloseAd() {
            super.onCloseAd();
            // Closing the ad moves on to the main screen at once instead of waiting for the timer.
            goToMainTab();
        }
    }

}
