package com.cyrovio.flowpay.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.view.widget.FlowIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动翻页的轮播图，没有数据时显示默认图；页码同步到指示器
 */
public class BannerPagerAdapter extends PagerAdapter {

    private static final long INTERVAL = 4000;

    private final Context context;
    private final ViewPager viewPager;
    private final FlowIndicator indicator;
    private final Handler handler = new Handler();
    private List<RecommendApp> apps = new ArrayList<RecommendApp>();
    private boolean running;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerPagerAdapter(Context context, ViewPager viewPager, FlowIndicator indicator, List<RecommendApp> apps, String from) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicator = indicator;
        setApps(apps);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BannerPagerAdapter.this.indicator.setSeletion(position);
            }
        });
    }

    public void setApps(List<RecommendApp> apps) {
        this.apps = apps == null ? new ArrayList<RecommendApp>() : apps;
        indicator.setCount(this.apps.size());
        notifyDataSetChanged();
    }

    public void start() {
        stop();
        running = true;
        handler.postDelayed(turner, INTERVAL);
    }

    public void resume() {
        if (running) {
            start();
        }
    }

    public void stop() {
        handler.removeCallbacks(turner);
    }

    @Override
    public int getCount() {
        return Math.max(1, apps.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (apps.isEmpty()) {
            image.setImageResource(R.drawable.game_icon);
        } else {
            ImageLoaderHelper.getInstance().displayImageWithResource(apps.get(position).getInfoUrl(), image, R.drawable.game_icon, 0);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
