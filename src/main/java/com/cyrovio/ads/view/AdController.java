package com.cyrovio.ads.view;

import android.widget.ImageView;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdManager;

/**
 * 广告视图基类 可以定义容器视图，包括广告显示形式，关闭形式等
 * 
 */
public class AdController
{
    /**
     * 广告管理器
     */
    protected com.cyrovio.ads.manage.AdController adManager;

    /**
     * 广告弹出框容器基类
     */
    protected AdDialog adDialog = null;

    /**
     * 广告版位
     */
    protected String adSpaceId;

    /**
     * 是否处于获取广告数据活动状态
     */
    private boolean running = false;

    public AdController(String adSpaceId)
    {
        this.adSpaceId = adSpaceId;
    }

    /**
     * 请求广告
     */
    public void start(String adId)
    {
        if (adManager != null)
        {
            if (isRunning())
            {
                LogUtil.log("已经在请求广告数据中");
            }
            else
            {
                markStarted();
                adManager.setSlotId(adId).loadAd();
            }
        }
    }

    public void start()
    {
        start(null);
    }

    /**
     * 广告是否处于获取数据活动状态
     * 
     * @return 是否处于获取广告数据活动状态
     */
    protected boolean isRunning()
    {
        return running;
    }

    /**
     * 标记获取广告数据活动状态开始
     */
    protected void markStarted()
    {
        LogUtil.log("设置控制器开始运行");
        running = true;
    }

    /**
     * 标记获取广告数据活动状态结束
     */
    protected void markStopped()
    {
        LogUtil.log("设置控制器运行结束");
        running = false;
    }

    public void destroy()
    {
        if (adDialog != null && adDialog.isShowing())
        {
            adDialog.dismiss();
        }
        adDialog = null;

        if (adManager != null)
        {
            adManager.destroy();
            adManager = null;
        }
    }

    public void show()
    {
        if (adDialog != null && !adDialog.isShowing())
        {
            if (adManager != null)
            {
                adManager.onBannerAdLoaded(adDialog);
            }
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType)
    {
        if (adManager != null)
        {
            adManager.setScaleType(scaleType);
        }
    }

    /**
     * 设置广告事件交给渠道处理 如果AdManager中广告事件交给渠道处理，则调用adManager的onResultCode
     * 
     * @param resultCode
     *            广告事件处理结果
     */
    public void setAdEventConfirm(int resultCode)
    {
        if(adManager != null && AdManager.getInstance().isAdEventHandleByAccessParty())
        {
            adManager.onResultCode(resultCode);
        }
    }

    public void setTagViewVisible(boolean visible)
    {
        if (adDialog != null)
        {
            adDialog.setTagViewVisible(visible);
        }
    }
}
