package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.view.BannerPagerAdapter;

import java.util.List;

/**
 * 首页头部的流量分类轮播
 */
public class FlowPayMainViewPagerLayout extends FrameLayout {

    private final BannerPagerAdapter adapter;

    public FlowPayMainViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.installapp_headview1, this, true);
        ViewPager pager = (ViewPager) findViewById(R.id.installapp_viewpager);
        adapter = new BannerPagerAdapter(context, pager, (FlowIndicator) findViewById(R.id.myView), null, "FlowPayMainFragment");
        pager.setAdapter(adapter);
    }

    public void setViewPagerInfo(List<RecommendApp> infos) {
        adapter.setApps(infos);
        adapter.start();
    }

    public void reStartRunnable() {
        adapter.start();
    }

    public void destroyRunnable() {
        adapter.stop();
    }
}
