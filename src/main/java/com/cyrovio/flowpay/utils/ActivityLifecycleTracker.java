package com.cyrovio.flowpay.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面，支付完成等场合一次关闭
 */
public class ActivityLifecycleTracker {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized void onActivityCreated(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }
}
