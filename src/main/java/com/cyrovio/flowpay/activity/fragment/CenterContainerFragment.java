package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.CoinCampaignContent.CoinEarnFragment;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.tab.TabsContentFragment;
import com.cyrovio.flowpay.activity.fragment.tab.TabsFragment;
import com.cyrovio.flowpay.maindialog.MainDialogHelper;

public class CenterContainerFragment extends BaseFragment {
    private Context hostContext;
    private TabsContentFragment tabsContentFragment;

    public ViewGroup tabsContainer;
    private TabsFragment tabsFragment;

    private MainPageFragment mainPageFragment;
    private EarnFlowMainFragment earnFlowFragment;  //赚流量
    private CoinEarnFragment coinEarnFragment;
    private WalletMainFragment walletFragment = null;
    private FindFragment findFragment;
    public static RelativeLayout newInviteTask, tab2UndoLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_center_layout, container, false);
        earnFlowFragment = (EarnFlowMainFragment) getFragmentManager().findFragmentByTag(CenterContainerFragment.makeSwitcherTag(R.id.tabcontent_frame, 0));
        if (earnFlowFragment == null) {
            earnFlowFragment = new EarnFlowMainFragment();
        }

        coinEarnFragment = (CoinEarnFragment) getFragmentManager().findFragmentByTag(CenterContainerFragment.makeSwitcherTag(R.id.tabcontent_frame, 1));
        if (coinEarnFragment == null) {
            coinEarnFragment = new CoinEarnFragment();
        }

        walletFragment = (WalletMainFragment) getFragmentManager().findFragmentByTag(CenterContainerFragment.makeSwitcherTag(R.id.tabcontent_frame, 2));
        if (walletFragment == null) {
            walletFragment = new WalletMainFragment();
        }

        findFragment = (FindFragment) getFragmentManager().findFragmentByTag(makeSwitcherTag(R.id.tabcontent_frame, 3));
        if (findFragment == null) {
            findFragment = new FindFragment();
        }

        mainPageFragment = (MainPageFragment) getFragmentManager().findFragmentByTag(makeSwitcherTag(R.id.tabcontent_frame, 4));
        if (mainPageFragment == null) {
            mainPageFragment = new MainPageFragment();
        }
        initViews(view, inflater);
        tabsFragment.selectTab(1);
        showDialog(hostContext);
        return view;
    }

    private void showDialog(Context context) {
        if(AppApplication.account!=null) {
            MainDialogHelper mainDialogHelper =  new MainDialogHelper();
            mainDialogHelper.show(context);

        }
    }

    private void initViews(View rootView, LayoutInflater inflater) {
        tabsContentFragment = new TabsContentFragment((ViewGroup) rootView.findViewById(R.id.tabcontent_frame), hostContext);

        tabsContainer = (ViewGroup) rootView.findViewById(R.id.tabs);
        newInviteTask = (RelativeLayout) rootView.findViewById(R.id.new_invite_task);
        tab2UndoLayout = (RelativeLayout) rootView.findViewById(R.id.tab2_undo_layout);


        tabsFragment = new TabsFragment(tabsContainer, hostContext);

        tabsContentFragment.addFragment(1, earnFlowFragment);
        tabsContentFragment.addFragment(2, coinEarnFragment);
        tabsContentFragment.addFragment(3, walletFragment);
        tabsContentFragment.addFragment(4, findFragment);
        tabsContentFragment.addFragment(5, mainPageFragment);
        tabsFragment.addOnTabSelectListener(tabsContentFragment);
        tabsContentFragment.setPageChangeListener(tabsFragment.pageChangeListener);
    }

    public TabsFragment getTabsFragment() {
        return tabsFragment;
    }

    private static String makeSwitcherTag(int containerId, long id) {
        return "android:switcher:" + containerId + ":" + id;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        View root = getView();
        if (root != null && newInviteTask == root.findViewById(R.id.new_invite_task)) {
            newInviteTask = null;
        }
        if (root != null && tab2UndoLayout == root.findViewById(R.id.tab2_undo_layout)) {
            tab2UndoLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        tabsFragment.onDestroyView();
        super.onDestroy();
    }
}
