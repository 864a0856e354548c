package com.cyrovio.flowpay.view;

import android.content.Context;

import com.cyrovio.flowpay.api.data.AppInfo2;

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

    public void addApps(List<AppInfo2> apps) {
        addData(apps);
    }
}
