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

/**
 * 竞拍买入页：竞拍中与竞拍成功两个标签
 */
public class AuctionBuyerFragment extends BaseFragment {

    /**
     * 竞拍
     */
    private AuctionBidFragment bidFragment;

    /**
     * 竞拍成功
     */
    private AuctionBidSuccessFragment bidSuccessFragment;

    private RadioGroup radioGroup;

    private ViewPager viewPager;
    
    /**
     * 竞拍与竞拍成功视图
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    
    private View rootView;
    
    /**
     * 当前选中标签，默认为第一个
     */
    private int currentTab = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.auction_buyer_fragment, null);
            bindViews(rootView);
            initPager();
        }
        return rootView;
    }
    
    private void bindViews(View view) {
        radioGroup = (RadioGroup)view.findViewById(R.id.auction_buy);
        viewPager = (ViewPager)view.findViewById(R.id.auction_bid_pager);
        switch(currentTab) {
            case 0:
                radioGroup.check(R.id.auction_bidding);;
                break;
            case 1:
                radioGroup.check(R.id.auction_bided);
                break;
            default:
                radioGroup.check(R.id.auction_bidding);
                break;
        }
    }
    
    /**
     * 初始化viewpager
     */
    private void initPager() {
        bidFragment = new AuctionBidFragment();
        bidSuccessFragment = new AuctionBidSuccessFragment();
        fragments.clear();
        fragments.add(bidFragment);
        fragments.add(bidSuccessFragment);
        BuyerPagerAdapter adapter = new BuyerPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(createPageChangeListener());
        radioGroup.setOnCheckedChangeListener(createCheckedChangeListener());
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.auction_bidding);
                        break;
                    case 1:
                        radioGroup.check(R.id.auction_bided);
                        break;
                    default:
                        radioGroup.check(R.id.auction_bidding);
                        StatUtils.trackCustomEvent(getContext(), "buyer_auction_bidding", null);
                        break;
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    private RadioGroup.OnCheckedChangeListener createCheckedChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.auction_bidding:
                        // 埋点
                        StatUtils.trackCustomEvent(getContext(), "buyer_auction_bidding", null);
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.auction_bided:
                        // 埋点
                        StatUtils.trackCustomEvent(getContext(), "buyer_auction_bidded", null);
                        viewPager.setCurrentItem(1);
                        break;
                }
            }

        };
    }
    
    private class BuyerPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        public BuyerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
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
