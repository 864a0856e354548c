package com.cyrovio.ads.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.util.NetUtil;

/**
 * 
 * 全屏广告弹出框，包含全屏广告和进屏广告
 * 
 */
public class FullScreenAdDialog extends AdDialog
{

    private final int padding = 5;

    private View adView;

    private boolean enterScreen = false;

    /**
     * 图片广告弹出框
     * 
     * @param isEnter
     *            是否是进屏广告
     */
    public FullScreenAdDialog(Context context, boolean isEnter)
    {
        super(context);
        enterScreen = isEnter;
        initLayout();
    }

    private void initLayout()
    {
        LogUtil.log("全屏弹出框初始化");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
    }

    @Override
    public void setAdView(View adView, int width, int height)
    {
        if (adView != null && this.adView != adView)
        {
            if (container.getChildCount() > 0)
            {
                container.removeAllViews();
            }
            RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(adView, adViewParams);
            this.adView = adView;

            int multiPadding = NetUtil.dip2px(getContext(), padding);
            int size = NetUtil.dip2px(getContext(), 40);
            RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(
                    size, size);
            closeBtnParams
                    .setMargins(multiPadding, multiPadding, multiPadding, multiPadding);
            closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (enterScreen)
            {
                addCloseButton("com.cyrovio.ads/ad_enterscreen.png", closeBtnParams, container);
            }
            else
            {
                addCloseButton("com.cyrovio.ads/ad_fullscreen.png", closeBtnParams, container);
            }

            RelativeLayout.LayoutParams tagContainerParams = new RelativeLayout.LayoutParams(
                    NetUtil.dip2px(getContext(), 40),
                    NetUtil.dip2px(getContext(), 20));
            tagContainerParams.setMargins(0, 0, multiPadding, multiPadding);
            tagContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tagContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addTagView("com.cyrovio.ads/ad_tag.png",
                    tagContainerParams, container);

            if (animation != null)
            {
                playAnimation();
            }
        }
        else
        {
            LogUtil.log("广告内容view为空或一致，不需要重新设置");
        }
    }

    @Override
    protected void setupContent()
    {
        setCanceledOnTouchOutside(isCancelOnBack());
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 11)
        {
            dialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.0f;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(width, height);
    }

    private void playAnimation()
    {
        LogUtil.log("设置动画效果");
        if (animation == null)
        {
            animation = new AlphaAnimation(0f, 1f);
            animation.setRepeatCount(0);
            animation.setDuration(1500);
            animation.setFillAfter(true);
            AccelerateDecelerateInterpolator lin = new AccelerateDecelerateInterpolator();
            animation.setInterpolator(lin);
        }

        adView.setAnimation(animation);
        animation.startNow();
    }

}
