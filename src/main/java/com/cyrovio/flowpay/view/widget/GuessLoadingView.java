/*
 * Shows a loading card with an icon, a name and a progress bar inflated from guess_view_loading.
 * Every constructor stores the context before calling initView, since inflating needs it.
 * setIcon(String) shows an immediate or default image and later swaps in the downloaded one
 * through a callback that finds the icon view by its url tag.
 */
package com.cyrovio.flowpay.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AvatarLoader;

public class GuessLoadingView extends LinearLayout {
    private Context mContext;
    private LinearLayout guessLoadingLayout;
    private TextView tvName;
    private ImageView mLoadingIconView;
    private ProgressBar progressBar;

    public GuessLoadingView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public GuessLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    @TargetApi(11)
    public GuessLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.guess_view_loading, this);
        guessLoadingLayout = (LinearLayout) findViewById(R.id.guess_loading_view_lay);
        mLoadingIconView = (ImageView) findViewById(R.id.guess_loading_icon_view);
        tvName = (TextView) findViewById(R.id.guess_loading_name_tv);
        progressBar = (ProgressBar) findViewById(R.id.guess_loading_pb);
    }

    /**
     * The icon view is tagged with the url before loading; the callback looks the view up by that
     * tag, so if setIcon is called again with another url, a late result for the earlier url finds
     * no view tagged with it and is dropped.
     */
    public void setIcon(final String iconUrl) {
        AvatarLoader loader = new AvatarLoader(mContext);
        Bitmap avatar = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            mLoadingIconView.setTag(iconUrl);
            avatar = loader.loadImage(iconUrl, false, new AvatarLoader.ImageLoadListener() {
                @Override
                public void imageLoaded(Bitmap bitmap, String url) {
                    ImageView imageView = (ImageView) guessLoadingLayout.findViewWithTag(url);
                    if (imageView !=null) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(R.drawable.caitu_top_bg);
                        }
                    }
                }
            });
        }
        // loadImage's return value decides the immediate image; when it is null the default icon
        // shows until the callback, which falls back to caitu_top_bg if the load yields no bitmap.
        if (avatar != null) {
            mLoadingIconView.setImageBitmap(avatar);
        } else {
            mLoadingIconView.setImageResource(R.drawable.icon);
        }
    }
    
    public void setIcon(Bitmap iconBmp) {
        if (iconBmp != null) {
            mLoadingIconView.setImageBitmap(iconBmp);
        } else {
            mLoadingIconView.setImageResource(R.drawable.icon);
        }
    }
    
    public void setName(String name) {
        // A null or empty name is replaced with a fixed placeholder text.
        if (TextUtils.isEmpty(name)) name = "无名";
        tvName.setText(name);
    }
    
    /**
     * Applies the given View visibility constant unchanged; VISIBLE shows the bar and GONE hides
     * it.
     */
    public void hideProgress(int visibility) {
        progressBar.setVisibility(visibility);
    }
}
