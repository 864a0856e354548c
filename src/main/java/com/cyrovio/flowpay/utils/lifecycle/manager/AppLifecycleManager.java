package com.cyrovio.flowpay.utils.lifecycle.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cyrovio.flowpay.AppApplication;

/**
 * 跟踪应用前后台：有页面可见时 AppApplication.appForeground 为 true
 */
public class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static AppLifecycleManager instance;

    private final Application application;
    private int startedCount;

    private AppLifecycleManager(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static synchronized AppLifecycleManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifecycleManager(context);
        }
        return instance;
    }

    public void start() {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void stop() {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        AppApplication.appForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        AppApplication.appForeground = startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
