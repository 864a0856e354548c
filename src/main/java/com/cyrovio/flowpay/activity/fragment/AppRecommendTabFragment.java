/*
 * Hosts one or two AppRecommendFragment pages in a ViewPager under a two-button tab bar. The view
 * is built once and reused: onCreateView detaches the cached view from its old parent instead of
 * reinflating. With gotoAppList 0 it shows a full page (listType 0) and a signing page (listType
 * 1) with visible tabs; otherwise a single page with the passed listType and hidden tabs. The
 * pager and the radio group drive each other through PageChangeListener and CheckedChangeListener,
 * and gotoOneTab 1 moves to the signing page shortly after setup.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendTabFragment extends BaseFragment{

    private RadioGroup tabIndicator;
    private RadioButton allTabButton;
    private RadioButton signTabButton;
    private AppRecommendFragment allFragment;
    private AppRecommendFragment signFragment;
    ViewPager viewPager;
    /**
     * Built by setupPager and shared with TabPagerAdapter; holds one page or two.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private View rootView;

    private final int TAB_ALL = 0;
    private final int TAB_SIGN = 1;

    private int listType = 0;
    private String homeId = "";
    private Handler handler = new Handler();
    /**
     * Posted by setupPager when gotoOneTab is 1 and removed in onDestroy so it cannot run after
     * the fragment is gone.
     */
    private Runnable switchRunnable = new TabSwitchRunnable(this);

    private int gotoOneTab = 0;
    private int gotoAppList =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A cached view is detached from its previous parent before being returned, since a view
        // can have only one parent.
        if (rootView != null){
            ViewGroup vg = (ViewGroup)rootView.getParent();
            if(vg != null){
                vg.removeView(rootView);
            }
        }else{
            rootView = inflater.inflate(R.layout.fragment_apprecommend_tab, null);
            // Arguments, bindings and pager setup happen only on first inflation, so later
            // onCreateView calls keep the existing pages.
            readArguments();
            bindViews(rootView);
            setupPager(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(switchRunnable);
        super.onDestroy();
    }

    private void readArguments() {
        if (getArguments() != null) {
            gotoAppList=getArguments().getInt("gotoAppList");
            gotoOneTab = getArguments().getInt("gotoOneTab");
            listType = getArguments().getInt("listType");
            homeId = getArguments().getString("homeId");
        }
    }

    private void bindViews(View view){
        allTabButton = (RadioButton)view.findViewById(R.id.apprecommend_tab_all_button);
        signTabButton = (RadioButton)view.findViewById(R.id.apprecommend_tab_sign_button);
    }

    private void setupPager(View view) {
        fragments.clear();
        allFragment = new AppRecommendFragment();
        Bundle arg = new Bundle();
        // listType：0-全部, 1-签到
        if(gotoAppList == 0) {
            arg.putInt("gotoAppList",gotoAppList);
            arg.putInt("listType",0);
            arg.putString("homeId", homeId);
        }else {
            arg.putInt("gotoAppList",gotoAppList);
            arg.putInt("listType",listType);
            arg.putString("homeId", homeId);
        }

        allFragment.setArguments(arg);
        fragments.add(allFragment);
        if(gotoAppList == 0) {
            // The signing page gets no gotoAppList, so its getInt reads 0 and its DAO cache is
            // used.
            signFragment = new AppRecommendFragment();
            Bundle arg1 = new Bundle();
            arg1.putInt("listType", 1);
            arg1.putString("homeId", homeId);
            signFragment.setArguments(arg1);
            fragments.add(signFragment);
        }
        TabPagerAdapter adapter = new TabPagerAdapter
                (getChildFragmentManager(), fragments);
        viewPager = (ViewPager) view.findViewById(R.id.apprecommend_tab_pager);
        // A limit of 2 keeps both pages alive while switching tabs, so neither reloads on a swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(createPageChangeListener());

        tabIndicator = (RadioGroup)view.findViewById(R.id.apprecommend_tab_indicator);
        tabIndicator.setOnCheckedChangeListener(createCheckedChangeListener());
        if(gotoAppList==0){
            tabIndicator.setVisibility(View.VISIBLE);
        }else{
            tabIndicator.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(0);

        if(gotoOneTab == 1) {
            // The 50 ms delay lets the pager finish setup before moving to the signing page.
            handler.postDelayed(switchRunnable,50);
        }
    }

    /**
     * Styles the left button as selected and checks it; checking can fire CheckedChangeListener,
     * which moves the pager to page 0.
     */
    final void selectAllTab() {
        allTabButton.setBackgroundResource(R.drawable.dianle_main_left_tab_cl_selector);
        signTabButton.setBackgroundResource(R.drawable.dianle_main_right_tab_selector);

        allTabButton.setTextColor(getResources().getColor(R.color.white));
        signTabButton.setTextColor(getResources().getColor(R.color.dianle_selected_tab));
        allTabButton.setChecked(true);
        signTabButton.setChecked(false);
    }

    /**
     * Mirror of selectAllTab for the right button and page 1.
     */
    final void selectSignTab() {
        allTabButton.setBackgroundResource(R.drawable.dianle_main_left_tab_selector);
        signTabButton.setBackgroundResource(R.drawable.dianle_main_right_tab_cl_selector);

        allTabButton.setTextColor(getResources().getColor(R.color.dianle_selected_tab));
        signTabButton.setTextColor(getResources().getColor(R.color.white));
        allTabButton.setChecked(false);
        signTabButton.setChecked(true);
    }

    private ViewPager.OnPageChangeListener createPageChangeListener(){
        return new PageChangeListener(this);
    }

    private RadioGroup.OnCheckedChangeListener createCheckedChangeListener() {
        return new CheckedChangeListener(this);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = null;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Positions 0 and 1 map to the list; any other position returns null, and getCount
            // keeps the pager within the list's size.
            Fragment fragment = null;
            switch (arg0) {
                case 0:
                    fragment = fragments.get(0);
                    break;
                case 1:
                    fragment = fragments.get(1);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /** 进入时直接切到签到页 */
    private static class TabSwitchRunnable implements Runnable {
        /**
         * Holds a strong reference, which is why onDestroy removes it from the handler.
         */
        private final AppRecommendTabFragment fragment;

        TabSwitchRunnable(AppRecommendTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Moves the pager and restyles the buttons together, so the tab bar matches the shown
            // page.
            fragment.viewPager.setCurrentItem(fragment.TAB_SIGN);
            fragment.selectSignTab();
        }
    }

    private static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final AppRecommendTabFragment fragment;

        PageChangeListener(AppRecommendTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // A swipe to page 0 selects the left button; any other page selects the right one.
            if (position == fragment.TAB_ALL) {
                fragment.selectAllTab();
            } else {
                fragment.selectSignTab();
            }
        }
    }

    private static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private final AppRecommendTabFragment fragment;

        CheckedChangeListener(AppRecommendTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Other checked ids, including -1 when the group is cleared, leave the pager where it
            // is.
            if (checkedId == R.id.apprecommend_tab_all_button) {
                fragment.viewPager.setCurrentItem(fragment.TAB_ALL);
            } else if (checkedId == R.id.apprecommend_tab_sign_button) {
                fragment.viewPager.setCurrentItem(fragment.TAB_SIGN);
            }
        }
    }
}
