package com.cyrovio.flowpay.maindialog;

import android.app.Activity;
import android.content.Intent;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.activity.GiftPackageActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ProtocalInfoListBean;

import java.util.ArrayList;

/**
 * 取礼包列表，新用户或有礼包时打开礼包页
 */
public class GiftPackageLoader extends BaseAsyncTask<Void, Void, ProtocalInfoListBean> {

    private final Activity activity;
    private final boolean isNew;
    private final String type;
    private final AutoCancelController controller;

    public GiftPackageLoader(Activity activity, boolean isNew, String type, AutoCancelController controller) {
        super(controller);
        this.activity = activity;
        this.isNew = isNew;
        this.type = type;
        this.controller = controller;
        if (controller != null) {
            controller.addTask(this);
        }
    }

    @Override
    protected ProtocalInfoListBean doInBackground(Void... params) {
        try {
            return new FlowPayApi().getProtocolInfoList(type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ProtocalInfoListBean result) {
        if (controller != null) {
            controller.removeTask(this);
        }
        if (result == null || activity.isFinishing()) {
            return;
        }
        boolean hasGift = result.getProtocalInfoList() != null && !result.getProtocalInfoList().isEmpty();
        if (isNew || hasGift) {
            Intent intent = new Intent(activity, GiftPackageActivity.class);
            intent.putExtra("data", hasGift ? new ArrayList<Object>(result.getProtocalInfoList()) : null);
            activity.startActivity(intent);
        }
    }
}
