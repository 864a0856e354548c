/*
 * Handles taps on the three panels of FlowPayMainCommonView. It reads that view's context and
 * function fields at click time and starts the matching screen after a login check.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Intent;
import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.CalendarActivity;
import com.cyrovio.flowpay.activity.InviteActivity;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;

class FlowPayMainCommonViewClickListener implements View.OnClickListener{

    final FlowPayMainCommonView commonView;

    FlowPayMainCommonViewClickListener(FlowPayMainCommonView view) {
        commonView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flowpaymain_common_left:
                // The left panel does nothing here unless isLoggedIn is true. With no function
                // set, or a function id that lacks the route string tested below,
                // RedPkgMainActivity opens with tabId 1. An id containing that string goes through
                // RedPkgMainActivity.launch instead.
                if(AppCommonUtils.isLoggedIn()) {
                    if(commonView.mFunction==null){
                        Intent intent = new Intent(commonView.mContext, com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity.class);
                        intent.putExtra("tabId",1);
                        commonView.mContext.startActivity(intent);
                    }else{
                        if(commonView.mFunction.getFunctionId().contains("flowpay://red/index")){
                                RedPkgMainActivity.launch(commonView.mContext);
                        }else{
                            Intent intent = new Intent(commonView.mContext, com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity.class);
                            intent.putExtra("tabId",1);
                            commonView.mContext.startActivity(intent);
                        }
                    }

                }

                break;
            case R.id.flowpaymain_common_right_top:
                // The two right panels use checkLogin with the context and continue only when it
                // returns true.
                if(AppCommonUtils.checkLogin(commonView.mContext, null)) {
                    commonView.mContext.startActivity(new Intent(commonView.mContext, InviteActivity.class));
                }
                break;
            case R.id.flowpaymain_common_right_bottom:
                if(AppCommonUtils.checkLogin(commonView.mContext, null)) {
                    commonView.mContext.startActivity(new Intent(commonView.mContext, CalendarActivity.class));
                }
                break;
            // Clicks from any other view are ignored.
            default:
                break;

        }

    }
}
