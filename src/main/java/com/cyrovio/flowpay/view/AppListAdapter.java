package com.cyrovio.flowpay.view;

import android.content.Context;

import com.cyrovio.flowpay.api.data.RecommendApp;

import java.util.List;

/**
 * 游戏页的应用列表
 */
public class AppListAdapter extends EarnFlowAdapter {

    public AppListAdapter(Context context) {
        super(context);
    }

    public void clearApps() {
        clearData();
    }

    public void addApps(List<RecommendApp> apps) {
        addData(apps);
    }
}
