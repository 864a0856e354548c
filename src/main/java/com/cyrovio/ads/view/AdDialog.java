package com.cyrovio.ads.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrovio.ads.listener.AdEventListener;
import com.cyrovio.ads.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * 广告弹出框容器基类
 * 
 */
public abstract class AdDialog extends Dialog implements View.OnClickListener
{

    private AdEventListener listener;

    protected Context context = null;

    protected RelativeLayout container = null;

    protected ImageView closeButton = null;

    protected ImageView tagView = null;

    protected int width = 0;

    protected int height = 0;

    private boolean cancelOnBack = true;

    private int duration = 0;

    private Handler handler = null;

    protected Animation animation = null;

    private boolean tagVisible = false;

    public AdDialog(Context context)
    {
        super(context);
        this.context = context;
        initLayout();
    }

    protected abstract void setupContent();

    public void setDuration(int duration)
    {
        if (duration >= 3000)
        {
            this.duration = duration;
        }
        else
        {
            this.duration = 0;
        }
    }

    public AdDialog setCancelOnBack(boolean cancelOnBack)
    {
        this.cancelOnBack = cancelOnBack;
        return this;
    }

    public boolean isCancelOnBack()
    {
        return this.cancelOnBack;
    }

    private void initLayout()
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new RelativeLayout(context);
        container.setBackgroundColor(Color.TRANSPARENT);

        setContentView(container);
        handler = new Handler();
    }

    /**
     * 添加广告关闭按钮
     * 
     * @param imgPath
     *            图片路径
     * @param params
     *            布局参数
     * @param viewGroup
     *            将关闭按钮添加到指定容器
     */
    protected void addCloseButton(String imgPath, ViewGroup.LayoutParams params, ViewGroup viewGroup)
    {
        try
        {
            LogUtil.log("添加关闭按钮");
            InputStream in = context.getAssets().open(imgPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            closeButton = new ImageView(context);
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            closeButton.setImageBitmap(bitmap);
            viewGroup.addView(closeButton, params);
            closeButton.setOnClickListener(this);
            if (in != null)
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            LogUtil.log("添加关闭按钮失败:" + e.getMessage());
        }
    }

    /**
     * 添加广告推广标签
     * 
     * @param imgPath
     *            图片路径
     * @param params
     *            布局参数
     * @param viewGroup
     *            将推广标签添加到指定容器
     */
    protected void addTagView(String imgPath, ViewGroup.LayoutParams params, ViewGroup viewGroup)
    {
        try
        {

            LogUtil.log("添加广告标签图");
            InputStream in = getContext().getAssets().open(imgPath);

            tagView = new ImageView(getContext());
            tagView.setImageBitmap(BitmapFactory.decodeStream(in));
            tagView.setScaleType(ImageView.ScaleType.FIT_XY);
            tagView.setLayoutParams(params);
            tagView.setVisibility(tagVisible ? View.VISIBLE : View.GONE);
            viewGroup.addView(tagView);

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

    public void setTagViewVisible(boolean visible)
    {
        this.tagVisible = visible;
        if (tagView != null)
        {
            tagView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void setAdView(View adView, int width, int height);

    public void setAnimation(Animation anim)
    {
        this.animation = anim;
    }

    public void setSize(int width, int height)
    {
        if (width != 0 && height != 0)
        {
            this.width = width;
            this.height = height;
        }
        applySize(this.width, this.height);
    }

    private AdDialog applySize(int width, int height)
    {
        if (width > 0 && height > 0)
        {
            getWindow().setLayout(width, height);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupContent();
    }

    public AdDialog setListener(AdEventListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        LogUtil.log("AdDialog detach from window");
        handler.removeCallbacksAndMessages(null);
        if (listener != null)
        {
            listener.onAdDetach();
        }
    }

    @Override
    public void onClick(View view)
    {
        dismiss();
        if (listener != null)
        {
            listener.onAdClose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (cancelOnBack)
            {
                dismiss();
            }
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void show()
    {
        super.show();
        if (duration > 0)
        {
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isShowing())
                    {
                        dismiss();
                    }
                }
            }, duration);
        }
        if (listener != null)
        {
            listener.onAdShow();
        }
    }
}
