package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.AuctionBuyerFragment;
import com.cyrovio.flowpay.activity.fragment.AuctionSellerFragment;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * Description : this is the activity which shows the log the auction about buy and sell
 */
public class AuctionFlowSellAndBuyActivity extends SecondLevelActivity {

    public HeadView headView;
    private TextView buyerTab, sellerTab;
    private FragmentManager fragmentManager;
    private final String buyerTag = "buyer";
    private final String sellerTag = "seller";
    private String currentTab;
    private FragmentTransaction transaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_sell_buy);
        initViews();
        initFragments();
    }

    private void initViews()
    {
        headView = new HeadView(this);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        headView.h_title.setVisibility(View.GONE);

        // 买入和卖出的view
        buyerTab = (TextView) findViewById(R.id.auction_buyer);
        sellerTab = (TextView) findViewById(R.id.auction_seller);

        headView.h_left.setOnClickListener(clickListener);
        buyerTab.setOnClickListener(clickListener);
        sellerTab.setOnClickListener(clickListener);
    }


    private void initFragments(){
        fragmentManager = getSupportFragmentManager();
        // 默认选择买入的模块；重建时保留已恢复的卖出模块
        Fragment restoredSeller = fragmentManager.findFragmentByTag(sellerTag);
        if (restoredSeller != null && restoredSeller.isAdded() && !restoredSeller.isDetached()) {
            switchTab(sellerTag);
        } else {
            switchTab(buyerTag);
        }
    }

    /**
     * 切换到指定标签的模块：分离当前模块，显示新模块并更新标签颜色
     */
    private void switchTab(String tag)
    {
        if (TextUtils.isEmpty(currentTab) || !TextUtils.equals(currentTab, tag)) {
            if (!TextUtils.isEmpty(currentTab)) {
                Fragment currentTagFrg = findOrCreateFragment(currentTab);
                detachFragment(currentTagFrg);
            }
            showFragment(R.id.auction_content, findOrCreateFragment(tag), tag);
            currentTab = tag;
            updateTabColors(tag);
        }
    }

    private void showFragment(int containerViewId, Fragment fragment, String currentTabTag){
        if (fragment != null) {
            if (fragment.isDetached()) {
                ensureTransaction();
                transaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                ensureTransaction();
                transaction.add(containerViewId, fragment, currentTabTag);
            }

            if (transaction != null && !transaction.isEmpty()) {
                transaction.commitAllowingStateLoss();
                transaction = null;
            }
        }
    }

    private FragmentTransaction ensureTransaction(){
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    private Fragment findOrCreateFragment(String tag)
    {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            if (tag.equals(buyerTag)) {
                fragment = new AuctionBuyerFragment();
            } else if (tag.equals(sellerTag)) {
                fragment = new AuctionSellerFragment();
            }
        }
        return fragment;
    }

    private void detachFragment(Fragment fragment) {
        if (fragment != null && !fragment.isDetached()) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.detach(fragment);
        }
    }

    private void updateTabColors(String tag) {
        if (tag.equals(buyerTag)) {
            buyerTab.setTextColor(ContextCompat.getColor(this, R.color.orange_text));
            sellerTab.setTextColor(ContextCompat.getColor(this, R.color.wifi_choose_list_buttom));
        } else if (tag.equals(sellerTag)) {
            buyerTab.setTextColor(ContextCompat.getColor(this, R.color.wifi_choose_list_buttom));
            sellerTab.setTextColor(ContextCompat.getColor(this, R.color.orange_text));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            switch (view.getId()) {
                case R.id.m_head_left:
                    finish();
                    break;
                case R.id.auction_buyer:
                    StatUtils.trackCustomEvent(AuctionFlowSellAndBuyActivity.this, "history_auction_buyer", null);
                    switchTab(buyerTag);
                    break;
                case R.id.auction_seller:
                    StatUtils.trackCustomEvent(AuctionFlowSellAndBuyActivity.this, "history_auction_seller", null);
                    switchTab(sellerTag);
                    break;
            }
        }
    };

}
