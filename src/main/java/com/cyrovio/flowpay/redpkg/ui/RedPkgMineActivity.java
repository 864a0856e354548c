/*
 * A "my red packets" screen with three tabs: received, sent and request. A ViewPager of three
 * fragments is kept in step with a RadioGroup of tab buttons. start() passes the first tab as the
 * "tabId" extra. setupTabs reads it, builds the fragment list, and checks the matching radio
 * button. Two listeners keep the views in sync: swiping a page checks a button, and checking a
 * button moves the pager. The order 0 received, 1 sent, 2 request must therefore match across the
 * fragment list, both listeners and the initial switch.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.redpackage.ui.fragment.MyRedPkgGetFragment;
import com.cyrovio.flowpay.redpackage.ui.fragment.MyRedPkgSendFragment;
import com.cyrovio.flowpay.redpkg.ui.fragment.RedPkgMineRequestFragment;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */
public class RedPkgMineActivity extends SecondLevelActivity{

    public HeadView headView;  //头部标题
    ViewPager viewPager; //tabpager
    RadioGroup tabGroup; //标签容器对象
    private RadioButton receiveButton; //收到
    private RadioButton sendButton; //发出
    private RadioButton requestButton; //请求
    private MyRedPkgSendFragment sendFragment;
    private MyRedPkgGetFragment receiveFragment;
    private RedPkgMineRequestFragment requestFragment;

    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Index of the tab shown first. It stays 0 when the intent has no extras.
     */
    private int tabIndex = 0;

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, RedPkgMineActivity.class);
        intent.putExtra("tabId", tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpkg_mine);

        // initViews must run first because it assigns viewPager, which setupTabs uses right away.
        initViews();
        setupTabs();
    }

    private void setupTabs(){
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){
            // A missing "tabId" key also gives 0, the received tab.
            tabIndex = bundle.getInt("tabId",0);
        }
        sendFragment = new MyRedPkgSendFragment();
        receiveFragment = new MyRedPkgGetFragment();
        requestFragment = new RedPkgMineRequestFragment();
        // Clearing first keeps the list at exactly three entries, even if setupTabs runs again on
        // the same instance.
        fragments.clear();
        fragments.add(receiveFragment);
        fragments.add(sendFragment);
        fragments.add(requestFragment);

        // The adapter keeps a reference to this same list, so the list's order is the page order.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(createPageChangeListener());

        tabGroup = (RadioGroup)findViewById(R.id.redpkg);
        // The listener is attached before the initial check(), so that call fires onCheckedChanged
        // and moves the pager. Example: tabId 2 checks redpkg_request, which calls
        // setCurrentItem(2).
        tabGroup.setOnCheckedChangeListener(createCheckedListener());

        switch (tabIndex){
            case 0:
                tabGroup.check(R.id.redpkg_recevier);
                break;
            case 1:
                tabGroup.check(R.id.redpkg_send);
                break;
            case 2:
                tabGroup.check(R.id.redpkg_request);
                break;
            // Any index outside 0..2, such as 5 or -1, falls back to the received tab.
            default:
                tabGroup.check(R.id.redpkg_recevier);
                break;

        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("我的红包");
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setOnClickListener(headClickListener);

        receiveButton = (RadioButton) findViewById(R.id.redpkg_recevier);
        sendButton = (RadioButton) findViewById(R.id.redpkg_send);
        requestButton = (RadioButton) findViewById(R.id.redpkg_request);
        // All three tab labels are bold whether checked or not.
        receiveButton.setTypeface(Typeface.DEFAULT_BOLD);
        sendButton.setTypeface(Typeface.DEFAULT_BOLD);
        requestButton.setTypeface(Typeface.DEFAULT_BOLD);
        viewPager = (ViewPager) findViewById(R.id.redpkg_tab_pager);
    }

    /**
     * 顶部左边返回按钮
     */
    private View.OnClickListener headClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back view is registered with this listener, so this is the only id it sees.
            if (v.getId() == R.id.m_head_left) {
                finish();
            }
        }
    };

    private ViewPager.OnPageChangeListener createPageChangeListener(){
        return new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which asks the pager for the page it
                // is already showing. Positions other than 0..2 are ignored.
                if(0 == position){
                    tabGroup.check(R.id.redpkg_recevier);
                }else if(1 == position){
                    tabGroup.check(R.id.redpkg_send);
                }else if(2 == position){
                    tabGroup.check(R.id.redpkg_request);
                }
            }
        };
    }

    private RadioGroup.OnCheckedChangeListener createCheckedListener(){
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == R.id.redpkg_recevier) {
                    viewPager.setCurrentItem(0);
                } else if (checkId == R.id.redpkg_send) {
                    viewPager.setCurrentItem(1);
                } else if (checkId == R.id.redpkg_request){
                    viewPager.setCurrentItem(2);
                }
            }
        };
    }

    /**
     *  适配器类
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the caller's list rather than a copy. getItem expects a position below its size.
         */
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
