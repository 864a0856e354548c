package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;
import android.content.Intent;

import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.callback.RedPkgCompleteListener;
import com.cyrovio.flowpay.redpackage.ui.GrabRedPkgActivity;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.utils.StatUtils;

public class RedPkgLaunchHelper {
    private Context context;
    private RedPkgCompleteListener listener;

    public static int lastState = -1;

    public RedPkgLaunchHelper(RedPkgCompleteListener listener, Context context) {
        this.context = context;
        this.listener = listener;
        readIntent();
    }


    String redId, redType, state, shareUrl;

    void readIntent() {
        Intent intent = ((BaseActivity) context).getIntent();
        if (intent != null) {
            redId = intent.getStringExtra("redId");
            redType = intent.getStringExtra("redType");
            state = intent.getStringExtra("state");
            shareUrl= intent.getStringExtra("shareUrl");
        }
        if("1".equals(state)){
            if ("1".equals(redType)) {

                StatUtils.trackCustomEvent(context,"success_lucky",null);

            } else {
                StatUtils.trackCustomEvent(context,"success_gen",null);

            }

            listener.onComplete();

            RedPkgMainActivity.savedTabIndex = 1;
            GrabRedPkgActivity.pendingPosition = 1;
        }
    }


    public void openGrabPage() {
        GrabRedPkgActivity.start(context, redId, redType,shareUrl, false);
    }


}
