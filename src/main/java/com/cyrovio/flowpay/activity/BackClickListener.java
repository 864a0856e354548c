package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回键：关闭所在页面
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
