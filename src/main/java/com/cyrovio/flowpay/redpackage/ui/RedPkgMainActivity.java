package com.cyrovio.flowpay.redpackage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.redpackage.presenter.GrabOutChecker;
import com.cyrovio.flowpay.redpackage.presenter.SharePresenter;
import com.cyrovio.flowpay.redpackage.callback.RedPkgMarker;
import com.cyrovio.flowpay.redpackage.ui.fragment.SendReceiveRedPkgFragment;
import com.cyrovio.flowpay.redpackage.ui.view.HeadTabView;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class RedPkgMainActivity extends SecondLevelActivity implements RedPkgMarker {

    public static int savedTabIndex = -1;

    public static void launch(Context c) {
        Intent i = new Intent(c, RedPkgMainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    private HeadView headView;
    private HeadTabView headTabView;
    private ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    private GrabOutChecker presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpkg_main);
        setupViews();
        presenter = new GrabOutChecker(this, this);
        presenter.checkGrabOutIfDue();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == viewPager || viewPager.getChildCount() <= 0) return;
        int shareResult = SharePresenter.shareResult;
        if (shareResult == 0) {
            if (null == presenter) {
                presenter = new GrabOutChecker(this, this);
            }
            presenter.checkGrabOut();
            SharePresenter.shareResult = -1;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (savedTabIndex >= 0)
            SharePresenter.shareResult = savedTabIndex;
    }

    private void setupViews() {
        viewPager = (ViewPager) findViewById(R.id.red_pkg_main_vp);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 1; i >= 0; i--) {
            SendReceiveRedPkgFragment fragment = new SendReceiveRedPkgFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new RedPkgPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(createPageChangeListener());
        headTabView = (HeadTabView) findViewById(R.id.red_pkg_main_head_tab_view);
        headTabView.setOnCheckedChangeListener(createTabCheckListener());
        headTabView.setCheck(R.id.view_head_tab_left);
        setupHeadView(getResources().getString(R.string.red_pkg_title), getResources().getString(R.string.red_pkg_detail));
    }

    public void setupHeadView(String headTitle, String rightTxt) {
        headView = new HeadView(this);
        headView.setHeadBgColorResource(R.color.red);
        headView.h_title.setText(headTitle);
        headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        headView.h_right_txt.setText(rightTxt);
        headView.h_right_txt.setTextColor(ContextCompat.getColor(this, R.color.white));
        headView.h_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtils.trackCustomEvent(RedPkgMainActivity.this, "my_red", null);
                // 跳转到记录页面
                presenter.startActivityWithExtra(RedPkgDetailActivity.class, null, null);
            }
        });
        headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回上一层
                presenter.finishActivity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        headTabView.setCheck(R.id.view_head_tab_left);
                        StatUtils.trackCustomEvent(RedPkgMainActivity.this, "lucky_red", null);
                        break;
                    case 1:
                        StatUtils.trackCustomEvent(RedPkgMainActivity.this, "general_red", null);
                        headTabView.setCheck(R.id.view_head_tab_right);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    private RadioGroup.OnCheckedChangeListener createTabCheckListener() {
        return new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {

                if (R.id.view_head_tab_left == checkedId) {
                    StatUtils.trackCustomEvent(RedPkgMainActivity.this, "lucky_red", null);
                    viewPager.setCurrentItem(0);
                } else if (R.id.view_head_tab_right == checkedId) {
                    StatUtils.trackCustomEvent(RedPkgMainActivity.this, "general_red", null);
                    viewPager.setCurrentItem(1);
                } else {
                    StatUtils.trackCustomEvent(RedPkgMainActivity.this, "lucky_red", null);
                    viewPager.setCurrentItem(0);
                }
            }
        };
    }

    private class RedPkgPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public RedPkgPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

    }

}
