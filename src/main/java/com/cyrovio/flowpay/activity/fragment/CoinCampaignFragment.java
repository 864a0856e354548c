package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.CoinCampaignContent.CoinTaskContentFragment;
import com.cyrovio.flowpay.CoinCampaignContent.FinanceCoinTaskContentFragment;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.searchCenter.SearchCenterActivity;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.widget.CustomViewPager;
import com.cyrovio.flowpay.view.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CoinCampaignFragment extends BaseFragment {
    public static boolean isShown = false;
    private View rootView;
    private LinearLayout searchArea;
    private TextView searchText;
    private Context hostContext;
    private PagerSlidingTabStrip tabStrip;
    private CustomViewPager viewPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_coin_campaign_tab, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSearchHint();
    }


    private void loadSearchHint() {
        String searchTextStr = PrefsHelper.getPrefs(hostContext).getString(EarnFlowMainFragment.searchTextPrefKey, getString(R.string.whatIsCoin));
        searchText.setText(searchTextStr);
    }

    protected void bindViews(View v) {
        searchArea = (LinearLayout) v.findViewById(R.id.search_area);
        searchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(hostContext, SearchCenterActivity.class);
                intent.putExtra("income_tag", searchText.getText());
                startActivity(intent);
            }
        });
        searchText = (TextView) v.findViewById(R.id.search_tv);
        tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabStrip);
        viewPager = (CustomViewPager) v.findViewById(R.id.pager);

        viewPager.setAdapter(new CampaignPagerAdapter(getChildFragmentManager(), createPageFragments()));
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
        setupTabs(1);
    }

    private void setupTabs(int pos) {
        //tabstrip设置
        tabStrip.setTabPaddingLeftRight(2); //item padding
        tabStrip.setShouldExpand(true); //expand
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics())); //indicator
        tabStrip.setIndicatorColor(ContextCompat.getColor(hostContext, R.color.orange_text));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())); //title normal
        tabStrip.setTextColor(ContextCompat.getColor(hostContext, R.color.main_text_gray_2));
        tabStrip.setSelectedTextColor(ContextCompat.getColor(hostContext, R.color.orange_text)); //title selected
        viewPager.setCurrentItem(pos); //default selected
    }

    private List<Fragment> createPageFragments() {
        List<Fragment> pages = new ArrayList<Fragment>();
        pages.add(new FinanceCoinTaskContentFragment()); //财经金币任务
        pages.add(new CoinTaskContentFragment()); //赚金币任务
        return pages;
    }

    public class CampaignPagerAdapter extends FragmentPagerAdapter {

        private final String titles[] = {getString(R.string.financeGiveCoin), getString(R.string.other)};
        private List<Fragment> fragments;

        public CampaignPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int item) {
            return fragments.get(item);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
