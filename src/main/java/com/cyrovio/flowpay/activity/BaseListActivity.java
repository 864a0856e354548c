/*
 * Base ListActivity that hides the title bar, publishes screen size and density to static
 * AppConstants fields on creation, and reports resume, pause, stop, key and touch events to
 * StatUtils while leaving normal handling to the superclass.
 */
package com.cyrovio.flowpay.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.utils.StatUtils;

/**
 *  所有listactivity的最基本的Activity类
 */
public class BaseListActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //此处去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initScreenMetrics();
    }

    /**
     *  初始化屏幕宽高和密度
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // These static fields are shared and are overwritten each time any subclass is created, so
        // readers see the latest display values.
        AppConstants.screenWidth = dm.widthPixels;
        AppConstants.screenHeight = dm.heightPixels;
        AppConstants.screenDensity = dm.density;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onPageResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to StatUtils first; the superclass's return value is passed on
        // unchanged.
        StatUtils.onHomeKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch passes through here before normal dispatch.
        StatUtils.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onPagePause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatUtils.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
