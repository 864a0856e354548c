/*
 * Shows an animated prize image that the user can leave in two ways: a left swipe opens prizeUrl
 * in the universal browser and closes this screen, and the close image only closes it. Touch-downs
 * outside the window are consumed instead of going to the default handling.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.DetectTouchGestureLayout;

public class NiuLiangBaoActivity extends BaseActivity {

    @BindView(R.id.gesture_ly)
    DetectTouchGestureLayout mGestureLayout;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.img_nlb)
    ImageView img_nlb;

    private Context appContext;
    private AnimationDrawable animation;
    private String prizeUrl;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an activity;
     * initGesture reads prizeUrl back from the extra.
     */
    public static void start(Context context, String prizeUrl) {
        Intent intent = new Intent(context, NiuLiangBaoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("prizeUrl", prizeUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.niuliangbao_act);
        appContext = this;
        // Binding must come before startAnimation and initGesture, because both use the injected
        // views.
        ButterKnife.bind(this);
        startAnimation();
        initGesture();
    }

    private void startAnimation() {
        img_nlb.setImageResource(R.drawable.nlb_action_animation);
        animation = (AnimationDrawable) img_nlb.getDrawable();
        // Starting the animation in a posted runnable delays it until the view is attached, since
        // an AnimationDrawable started during onCreate may not play.
        img_nlb.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });
    }

    private void initGesture() {
        prizeUrl = getIntent().getStringExtra("prizeUrl");
        mGestureLayout.setSwipeGestureListener(new DetectTouchGestureLayout.SwipeGestureListener() {
            @Override
            public void onSwipeLeft() {
                //NOTE 任务参数
                BrowserTaskBean browserBean = new BrowserTaskBean();
                // An intent without prizeUrl hands the browser a null link.
                browserBean.linkUrl = prizeUrl;

                BrowserLauncher.getInstance().launch(appContext, new UniversalBrowserController(), browserBean, UniversalBrowserController.class.getSimpleName());

                // Finishing after the launch means going back from the browser does not return to
                // this screen.
                finish();
            }

            @Override
            public void onSwipeRight() {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当触摸事件的方式为 向下按
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 检查事件是否在 Activity的 view 之外
            if (AppCommonUtils.isTouchOutsideWindow(this, event)) {
                // 在 view 外, 消费该事件
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.img_close)
    void doFinish() {
        finish();
    }

}//end class
