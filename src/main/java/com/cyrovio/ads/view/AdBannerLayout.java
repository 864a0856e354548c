/*
 * Hosts an ad content view inside a RelativeLayout, overlaying a close button and a promotion tag
 * that are decoded from bundled assets and start hidden. The constructor builds both overlays.
 * setAdView then sizes the layout from the AdSize (or dp fallbacks), replaces all children with
 * the ad view, and re-adds the overlays. It also tells the controller to show or hide its
 * container and reports onAdShow. Clicks on the close button and detachment from the window are
 * forwarded to the AdEventListener, which must be set before those events to receive them.
 */
package com.cyrovio.ads.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovio.ads.listener.AdEventListener;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.util.NetUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 横幅广告控件 横幅广告显示容器，包括广告控件和角标等
 */
public class AdBannerLayout extends RelativeLayout implements View.OnClickListener
{
    private AdSize adSize;

    /**
     * Last ad view placed here; setAdView compares against it by reference to skip rebuilding when
     * the same view is passed again.
     */
    private View adView;

    // 6: 横幅, 7: 插屏, 8: 全屏, 9: 进屏
    private int adType = 6;

    private AdEventListener listener;

    /**
     * Receives setContainerVisible calls: true whenever a non-null ad view is set, false when null
     * is passed.
     */
    private BaseAdView controller;

    /**
     * Either stays null if loading its asset throws, in which case setAdView simply doesn't add
     * it.
     */
    private ImageView closeButton, tagView;

    public AdBannerLayout(Context context, BaseAdView controller, AdSize adSize,
            int adType)
    {
        super(context);

        this.controller = controller;
        this.adSize = adSize;
        this.adType = adType;
        initViews(context);
    }

    private void initViews(Context context)
    {
        // 3 dp converted to pixels is used as every margin of the close button, but only as the
        // right margin of the tag.
        int marginDP = NetUtil.dip2px(context, 3);
        addCloseButton(marginDP, marginDP, marginDP, marginDP);
        addTagView(0, 0, marginDP, 0);
    }

    /**
     * 添加广告关闭按钮
     * 
     * @param left
     *            左边距
     * @param top
     *            上边距
     * @param right
     *            右边距
     * @param bottom
     *            下边距
     */
    private void addCloseButton(int left, int top, int right, int bottom)
    {
        try
        {
            // Banner (type 6) and any other unmatched type keep this default image and get a 35 dp
            // button; full-screen and enter-screen use 40 dp, interstitial 30 dp.
            String closeBtnPath = "com.cyrovio.ads/ad_adview.png";
            int closeBtnSize = 0;
            if (adType == 8)
            {
                closeBtnPath = "com.cyrovio.ads/ad_fullscreen.png";
                closeBtnSize = NetUtil.dip2px(getContext(), 40);
            }
            else if (adType == 9)
            {
                closeBtnPath = "com.cyrovio.ads/ad_enterscreen.png";
                closeBtnSize = NetUtil.dip2px(getContext(), 40);
            }
            else if (adType == 7)
            {
                closeBtnPath = "com.cyrovio.ads/ad_interspace.png";
                closeBtnSize = NetUtil.dip2px(getContext(), 30);
            }
            else
            {
                closeBtnSize = NetUtil.dip2px(getContext(), 35);
            }
            // If the asset can't be opened, the exception skips the rest, so closeButton is never
            // assigned and stays null.
            InputStream in = getContext().getAssets().open(closeBtnPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            closeButton = new ImageView(getContext());
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            closeButton.setImageBitmap(bitmap);

            LayoutParams closeParams = new LayoutParams(closeBtnSize,
                    closeBtnSize);

            // Only banners centre the button vertically; other types align it to the top-right
            // corner via ALIGN_PARENT_RIGHT alone.
            if (adType == 6)
            {
                closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.setMargins(left, top, right, bottom);
            closeButton.setLayoutParams(closeParams);
            // The layout itself is the listener, so a tap on this button reaches onClick and
            // becomes onAdClose.
            closeButton.setOnClickListener(this);
            closeButton.setVisibility(View.GONE);

            if (in != null)
            {
                in.close();
            }

        }
        catch (Exception e)
        {
            LogUtil.log("add close button error:" + e.getMessage());
        }
    }

    /**
     * 添加广告推广标签
     * 
     * @param left
     *            左边距
     * @param top
     *            上边距
     * @param right
     *            右边距
     * @param bottom
     *            下边距
     */
    private void addTagView(int left, int top, int right, int bottom)
    {
        AssetManager assets = this.getContext().getAssets();
        InputStream in = null;
        try
        {
            in = assets
                    .open("com.cyrovio.ads/ad_tag.png");

            tagView = new ImageView(getContext());
            tagView.setImageBitmap(BitmapFactory.decodeStream(in));
            tagView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Fixed 40×20 dp badge pinned to the bottom-right corner, inset from the right edge
            // only.
            LayoutParams tagViewParams = new LayoutParams(
                    NetUtil.dip2px(getContext(),
                    40), NetUtil.dip2px(getContext(), 20));
            tagViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tagViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tagViewParams.setMargins(left, top, right, bottom);
            tagView.setLayoutParams(tagViewParams);
            tagView.setVisibility(View.GONE);

            if (in != null)
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            LogUtil.log("初始化推广标签失败：" + e.getMessage());
        }
    }

    public void setCloseButtonVisible(boolean closeBtnState)
    {
        if (closeButton != null)
        {
            if (closeBtnState)
            {
                closeButton.setVisibility(View.VISIBLE);
            }
            else
            {
                closeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置广告控件，考虑广告控件关联
     */
    public void setAdView(View adView, int width, int height)
    {
        // A null view hides the controller's container instead of touching the children.
        if (adView != null)
        {
            if (this.adView != adView)
            {
                this.adView = adView;
                adjustSize(width, height);
                if (getChildCount() > 0)
                {
                    // This also removes the close button and tag, which is why they are added back
                    // after the ad view; adding them last keeps them drawn above it.
                    removeAllViews();
                }
                addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                if (closeButton != null)
                {
                    addView(closeButton);
                }
                if (tagView != null)
                {
                    addView(tagView);
                }
            }
            else
            {
                LogUtil.log("广告内容view一致，不需要重新设置");
            }
            // Runs for both new and repeated views, so passing the same view again still fires
            // onAdShow.
            controller.setContainerVisible(true);
            if (listener != null)
            {
                listener.onAdShow();
            }
        }
        else
        {
            LogUtil.log("展示控件为空");
            controller.setContainerVisible(false);
        }
    }

    /**
     * 设置广告控件，不考虑广告关闭按钮和推广标签
     * 
     * @param update
     *            是否是更新广告内容view
     */
    public void setAdView(View adView, int width, int height, boolean update)
    {
        // Same flow as the three-argument version, except only the ad view is added back, so after
        // removeAllViews the close button and tag are no longer children.
        if (adView != null)
        {
            if (this.adView != adView)
            {
                this.adView = adView;
                adjustSize(width, height);
                if (getChildCount() > 0)
                {
                    removeAllViews();
                }
                addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
            }
            else
            {
                LogUtil.log("广告内容view一致，不需要重新设置");
            }
            controller.setContainerVisible(true);
            if (listener != null)
            {
                listener.onAdShow();
            }
        }
        else
        {
            LogUtil.log("展示控件为空");
            controller.setContainerVisible(false);
        }
    }

    public void setTagViewVisible(boolean tagViewState)
    {
        if (tagView != null)
        {
            tagView.setVisibility(tagViewState ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts from MATCH_PARENT, then uses the AdSize layout dimensions when an AdSize exists. An
     * ad width or height of 0 or -2 is replaced by the given default in dp, or by 320×50 dp when
     * that default is zero or negative. Example: adWidth 0, defaultWidth 0, density 2.0 gives
     * width 640 px; defaultWidth 300 at density 1.5 gives 450 px.
     */
    private void adjustSize(int defaultWidth, int defaultHeight)
    {
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        if (adSize != null)
        {
            width = adSize.getAdLayoutWidth(getContext());
            height = adSize.getAdLayoutHeight(getContext());
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (adSize.getAdWidth() == 0 || adSize.getAdWidth() == -2)
            {
                if (defaultWidth <= 0)
                {
                    width = (int) (320 * metrics.density);// 参数宽高为dip
                }
                else
                {
                    width = (int) (defaultWidth * metrics.density);
                }
            }
            if (adSize.getAdHeight() == 0 || adSize.getAdHeight() == -2)
            {
                if (defaultHeight <= 0)
                {
                    height = (int) (50 * metrics.density);
                }
                else
                {
                    height = (int) (defaultHeight * metrics.density);
                }
            }

        }
        LogUtil.log("适配广告实际尺寸:" + width + "," + height);

        // Existing params are edited in place; a fresh RelativeLayout.LayoutParams is created only
        // when none are set yet.
        LayoutParams viewParams = (LayoutParams) getLayoutParams();
        if (viewParams == null)
        {
            setLayoutParams(new LayoutParams(width, height));
        }
        else
        {
            viewParams.width = width;
            viewParams.height = height;
        }
    }

    public void setListener(AdEventListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Each detach is reported to the listener as onAdDetach.
        LogUtil.log("ContentLayout detach from window");
        if (listener != null)
        {
            listener.onAdDetach();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

    }

    @Override
    public void onClick(View v)
    {
        if (listener != null)
        {
            listener.onAdClose();
        }
    }

    /**
     * Only affects later setAdView calls, since sizing happens inside adjustSize.
     */
    public void setAdSize(AdSize size)
    {
        adSize = size;
    }
}
