/*
 * Drives the earning-screen animation and a blinking Wi-Fi signal background. A constructor binds
 * the icons, ripple rings and Wi-Fi info views by id from an activity or a parent view.
 * mulAnimationSet picks the animation for a view by its id. Its listener makes the view visible
 * when the animation starts and, when it ends, either hides the big ripple or starts the next
 * icon, giving the chain small ripple, left Wi-Fi icon, centre money icon, right meter icon.
 * Separately, posting mRunnable to mHandler swaps the signal row's background every 500 ms.
 */
package com.cyrovio.flowpay.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

/**
 * 赚钱宝动画类
 */
public class WiFiInfoView {
    /**
     * Bound only by the View-based init; with the Activity constructor it stays null.
     */
    public ImageView mWifi_signal_circle;
    public ImageView mLeft_wifi_info;          // 左边WiFi图标
    public ImageView mRight_electric;          // 右边电表图标
    public ImageView mCenter_money;            // 中间美金图标
    public ImageView mBig_ripple;              // 大波纹圈
    public ImageView mSmall_ripple;            // 小波纹圈
    public RelativeLayout mWifi_info_rel;      // wifi信息控件

    private Context mContext;

    public LinearLayout wifi_signal_lyt; // wifi信号
    public ImageView wifi_logo_image; // wifi图标
    public TextView wifi_name_text; // wifi名称
    public ImageView wifi_signal_image; // Wifi信号

    // 信号灯
    public Handler mHandler = new Handler();
    /**
     * Blink loop: each run picks a background from index, flips index between 0 and 1, and reposts
     * itself, so it keeps cycling until its callbacks are removed from mHandler.
     */
    public Runnable mRunnable = new Runnable() {
        // Only 0 and 1 occur, because of the modulo below.
        private int index = 0;

        @Override
        public void run() {
            switch (index) {
                case 0:
                    wifi_signal_lyt.setBackgroundResource(R.drawable.wifi_signal_circle_bg_a);
                    break;
                case 1:
                    wifi_signal_lyt.setBackgroundResource(R.drawable.wifi_signal_circle_bg_b);
                    break;
            }
            index++;
            index = index % 2;

            // Removing any pending copy before reposting keeps only one copy queued, even if run
            // is also posted from outside.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 500);
        }
    };

    public WiFiInfoView(Activity activity) {
        mContext = activity;
        init(activity);
    }

    public WiFiInfoView(Activity activity, View parentView) {
        mContext = activity;
        init(parentView);
    }

    /**
     * Unlike the View overload, this one does not look up wifi_signal_circle.
     */
    private void init(Activity activity) {
        wifi_signal_lyt = (LinearLayout) activity.findViewById(R.id.wifi_info_lyt);
        wifi_logo_image = (ImageView) activity.findViewById(R.id.wifi_logo_image);
        wifi_name_text = (TextView) activity.findViewById(R.id.wifi_name_text);
        wifi_signal_image = (ImageView) activity.findViewById(R.id.wifi_signal_image);
        mWifi_info_rel = (RelativeLayout) activity.findViewById(R.id.wifi_info_rel);
        mSmall_ripple = (ImageView) activity.findViewById(R.id.small_ripple);
        mBig_ripple = (ImageView) activity.findViewById(R.id.big_ripple);
        mCenter_money = (ImageView) activity.findViewById(R.id.center_money);
        mLeft_wifi_info = (ImageView) activity.findViewById(R.id.left_wifi_info);
        mRight_electric = (ImageView) activity.findViewById(R.id.right_electric);
    }

    private void init(View parentView) {
        wifi_signal_lyt = (LinearLayout) parentView.findViewById(R.id.wifi_info_lyt);
        wifi_logo_image = (ImageView) parentView.findViewById(R.id.wifi_logo_image);
        wifi_name_text = (TextView) parentView.findViewById(R.id.wifi_name_text);
        wifi_signal_image = (ImageView) parentView.findViewById(R.id.wifi_signal_image);
        mWifi_signal_circle = (ImageView) parentView.findViewById(R.id.wifi_signal_circle);
        mWifi_info_rel = (RelativeLayout) parentView.findViewById(R.id.wifi_info_rel);
        mSmall_ripple = (ImageView) parentView.findViewById(R.id.small_ripple);
        mBig_ripple = (ImageView) parentView.findViewById(R.id.big_ripple);
        mCenter_money = (ImageView) parentView.findViewById(R.id.center_money);
        mLeft_wifi_info = (ImageView) parentView.findViewById(R.id.left_wifi_info);
        mRight_electric = (ImageView) parentView.findViewById(R.id.right_electric);
    }

    /**
     * 平移动画效果
     */
    public TranslateAnimation translateAnimation(View pView, int pDuration, float pFromXValue, float pToXValue,
                                                 float pFromYValue, float pToYValue, boolean pFillAfter, long... pStartOffsets) {
        // RELATIVE_TO_SELF makes the values fractions of the view's own size; for example, a
        // from-Y of -1 starts the view one full height above its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, pFromXValue,
                Animation.RELATIVE_TO_SELF, pToXValue, Animation.RELATIVE_TO_SELF, pFromYValue,
                Animation.RELATIVE_TO_SELF, pToYValue);

        translateAnimation.setDuration(pDuration);

        // Without fill-after the view jumps back to its layout position when the slide ends.
        if (pFillAfter)
            translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new LinearInterpolator());

        // The varargs makes the start offset optional; only the first value is read.
        if (pStartOffsets.length > 0)
            translateAnimation.setStartOffset(pStartOffsets[0]);

        // Each helper attaches its animation to the view, so when mulAnimationSet calls several in
        // a row, the last one replaces the others. The AnimationSet that the caller starts is what
        // actually plays.
        pView.setAnimation(translateAnimation);

        return translateAnimation;
    }

    /**
     * 淡入淡出动画效果
     */
    public AlphaAnimation alphaAnimation(View pView, int pDuration, float pFromValue, float pToValue,
                                         long pStartOffset) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(pFromValue, pToValue);

        alphaAnimation.setDuration(pDuration);
        // Fill-after keeps the final alpha, so a fade-in leaves the view opaque.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setStartOffset(pStartOffset);

        pView.setAnimation(alphaAnimation);

        return alphaAnimation;
    }

    /**
     * 缩放动画效果
     */
    public ScaleAnimation scaleAnimation(View pView, int pDuration, float pFromXValue, float pToXValue,
                                         float pFromYValue, float pToYValue, Interpolator pInterpolator, long pStartOffset) {
        // The pivot is the view's centre (0.5 of its own width and height), so the view grows
        // outward from its middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(pFromXValue, pToXValue, pFromYValue, pToYValue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(pDuration);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(pInterpolator);
        scaleAnimation.setStartOffset(pStartOffset);

        pView.setAnimation(scaleAnimation);
        return scaleAnimation;
    }

    /**
     * Builds and returns an AnimationSet for the given view, keyed by its id; an id not listed
     * below yields an empty set that only runs the listener. The caller must start the returned
     * set with startAnimation.
     */
    public AnimationSet mulAnimationSet(final View pView) {
        ScaleAnimation scaleAnimationTemp;
        AlphaAnimation alphaAnimationTemp;
        TranslateAnimation translateAnimationTemp;

        AnimationSet animationSet = null;

        // Passing true makes the set share one interpolator with its children.
        animationSet = new AnimationSet(true);

        int viewID = pView.getId();

        // Signal circle: it fades in and slides down from one own-height above into place, both
        // over 300 ms.
        if (viewID == R.id.wifi_signal_circle) {
            alphaAnimationTemp = alphaAnimation(pView, 300, 0, 1, 0);
            animationSet.addAnimation(alphaAnimationTemp);

            translateAnimationTemp = translateAnimation(pView, 300, 0, 0, -1, 0, true);
            animationSet.addAnimation(translateAnimationTemp);
        } else if (viewID == R.id.big_ripple) {
            // Big ripple: it fades in and grows from 0.2 to 1.2 of its size over 0 to 1000 ms,
            // then fades out from 1000 to 1500 ms.
            alphaAnimationTemp = alphaAnimation(pView, 1000, 0, 1, 0);
            animationSet.addAnimation(alphaAnimationTemp);

            scaleAnimationTemp = scaleAnimation(pView, 1000, 0.2f, 1.2f, 0.2f, 1.2f, new DecelerateInterpolator(), 0);
            animationSet.addAnimation(scaleAnimationTemp);

            alphaAnimationTemp = alphaAnimation(pView, 500, 1, 0, 1000);
            animationSet.addAnimation(alphaAnimationTemp);
        } else if (viewID == R.id.small_ripple) {
            // Small ripple: it waits 250 ms, then fades in while growing from 0.2 to full size,
            // finishing at 1250 ms.
            alphaAnimationTemp = alphaAnimation(pView, 1000, 0, 1, 250);
            animationSet.addAnimation(alphaAnimationTemp);

            scaleAnimationTemp = scaleAnimation(pView, 1000, 0.2f, 1.0f, 0.2f, 1.0f, new AccelerateInterpolator(), 250);
            animationSet.addAnimation(scaleAnimationTemp);
        } else if (viewID == R.id.center_money) {
            // Each of the three icons fades in over 250 ms, with no delay of its own.
            alphaAnimationTemp = alphaAnimation(pView, 250, 0, 1, 0);
            animationSet.addAnimation(alphaAnimationTemp);
        } else if (viewID == R.id.left_wifi_info) {
            alphaAnimationTemp = alphaAnimation(pView, 250, 0, 1, 0);
            animationSet.addAnimation(alphaAnimationTemp);
        } else if (viewID == R.id.right_electric) {
            alphaAnimationTemp = alphaAnimation(pView, 250, 0, 1, 0);
            animationSet.addAnimation(alphaAnimationTemp);
        }

        // 依次播放：小波纹 -> 左边WiFi图标 -> 中间美金图标 -> 右边电表图标
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            // Views can start hidden, because they are shown only once their animation begins.
            @Override
            public void onAnimationStart(Animation pAnimation) {
                pView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation pAnimation) {

            }

            @Override
            public void onAnimationEnd(Animation pAnimation) {
                // The chain advances one step per finished animation. With the small ripple ending
                // at 1250 ms and each icon taking 250 ms, the right meter icon finishes at about
                // 2000 ms.
                int rippleViewID = pView.getId();
                if (rippleViewID == R.id.big_ripple) {
                    // The big ripple has faded to alpha 0 and is then removed from layout.
                    pView.setVisibility(View.GONE);
                } else if (rippleViewID == R.id.small_ripple) {
                    // Each next step builds a fresh set, so its listener continues the chain. The
                    // right meter icon has no branch here, so the chain stops after it.
                    mLeft_wifi_info.startAnimation(mulAnimationSet(mLeft_wifi_info));
                } else if (rippleViewID == R.id.left_wifi_info) {
                    mCenter_money.startAnimation(mulAnimationSet(mCenter_money));
                } else if (rippleViewID == R.id.center_money) {
                    mRight_electric.startAnimation(mulAnimationSet(mRight_electric));
                }
            }
        });

        return animationSet;
    }
}
