package com.cyrovio.flowpay.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.StatUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionSellerFragment extends BaseFragment {

    private List<Fragment> fragments = new ArrayList<>();
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private View rootView;

    private AuctionSellFragment sellingFragment;
    private AuctionSellSuccessFragment successFragment;
    private AuctionSellFailFragment failFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.auction_seller_fragment, null);
            bindViews(rootView);
            initPages();
        }
        return rootView;
    }

    private int selectedTab = 0;

    private void bindViews(View view) {
        radioGroup = (RadioGroup) view.findViewById(R.id.auction_sell_group);
        viewPager = (ViewPager) view.findViewById(R.id.auction_sell_tab_pager);

        switch (selectedTab) {
            case 0:
                radioGroup.check(R.id.auction_selling);
                break;
            case 1:
                radioGroup.check(R.id.auction_sell_success);
                break;
            case 2:
                radioGroup.check(R.id.auction_sell_fail);
                break;
            default:
                radioGroup.check(R.id.auction_selling);
        }
    }

    private void initPages() {
        sellingFragment = new AuctionSellFragment();
        successFragment = new AuctionSellSuccessFragment();
        failFragment = new AuctionSellFailFragment();
        fragments.clear();
        fragments.add(sellingFragment);
        fragments.add(successFragment);
        fragments.add(failFragment);
        SellerPagerAdapter sellerAdapter = new SellerPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(sellerAdapter);
        viewPager.setOnPageChangeListener(createPageChangeListener());
        radioGroup.setOnCheckedChangeListener(createCheckedListener());


    }

    /**
     * RadioGroup状态改变
     */
    private RadioGroup.OnCheckedChangeListener createCheckedListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.auction_sell_fail:
                        StatUtils.trackCustomEvent(getContext(), "seller_auction_sell_fail", null);
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.auction_sell_success:
                        StatUtils.trackCustomEvent(getContext(), "seller_auction_sell_success", null);
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.auction_selling:
                        StatUtils.trackCustomEvent(getContext(), "seller_auction_selling", null);
                        viewPager.setCurrentItem(0);
                        break;
                    default:
                        viewPager.setCurrentItem(0);
                }
            }
        };
    }


    /**
     * ViewPager滑动事件
     */
    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.auction_selling);
                        break;
                    case 1:
                        radioGroup.check(R.id.auction_sell_success);
                        break;
                    case 2:
                        radioGroup.check(R.id.auction_sell_fail);
                        break;
                    default:
                        radioGroup.check(R.id.auction_selling);
                        StatUtils.trackCustomEvent(getContext(), "seller_auction_selling", null);
                }
            }
        };
    }

    private class SellerPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public SellerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int item) {
            return fragments.get(item);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
