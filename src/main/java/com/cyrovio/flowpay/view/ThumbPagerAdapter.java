package com.cyrovio.flowpay.view;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.utils.AvatarLoader;

/**
 * 应用详情页 应用截图PagerAdapter类
 */
public class ThumbPagerAdapter extends PagerAdapter {

    private BaseActivity activity;

    private String[] thumbUrls ;

    private AvatarLoader imageLoader;

    public ThumbPagerAdapter(BaseActivity activity, String[] thumbUrls) {
        this.activity = activity;
        this.thumbUrls = thumbUrls;
        imageLoader = new AvatarLoader(activity);
    }

    @Override
    public int getCount() {
        return thumbUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        System.gc();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = null;
        if (null != activity) {
            view = activity.getLayoutInflater().inflate(R.layout.app_detail_thumb_item, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.app_detail_thumb_item_iv);
            container.addView(view);
            String thumbUrl = thumbUrls[position];
            imageView.setTag(thumbUrl);
            Bitmap cache = imageLoader.loadImage(thumbUrl, false, new AvatarLoader.ImageLoadListener(){
                @Override
                public void imageLoaded(Bitmap avatar, String url) {
                    ImageView imageView = (ImageView) container.findViewWithTag(url);
                    if (imageView != null) {
                        if (avatar != null) {
                            imageView.setImageBitmap(avatar);
                        } else {
                            imageView.setImageBitmap(null);
                        }
                    }
                }
            });
            if (null != cache) {
                imageView.setImageBitmap(cache);
            }
        }
        return view;
    }

}
