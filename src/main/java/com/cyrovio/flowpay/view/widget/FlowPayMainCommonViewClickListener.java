package com.cyrovio.flowpay.view.widget;

import android.content.Intent;
import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.CalendarActivity;
import com.cyrovio.flowpay.activity.InviteActivity;
import com.cyrovio.flowpay.activity.RedPackageFragmentMainActivity;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

class FlowPayMainCommonViewClickListener implements View.OnClickListener{

    final FlowPayMainCommonView commonView;

    FlowPayMainCommonViewClickListener(FlowPayMainCommonView view) {
        commonView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flowpaymain_common_left:
                if(AppCommonUtils.isLoggedIn()) {
                    if(commonView.mFunction==null){
                        Intent intent = new Intent(commonView.mContext, RedPackageFragmentMainActivity.class);
                        intent.putExtra("tabId",1);
                        commonView.mContext.startActivity(intent);
                    }else{
                        if(commonView.mFunction.getFunctionId().contains("flowpay://red/index")){
                                RedPkgMainActivity.start(commonView.mContext, AppApplication.account);
                        }else{
                            Intent intent = new Intent(commonView.mContext, RedPackageFragmentMainActivity.class);
                            intent.putExtra("tabId",1);
                            commonView.mContext.startActivity(intent);
                        }
                    }

                }

                break;
            case R.id.flowpaymain_common_right_top:
                try {
                    if(AppCommonUtils.checkLogin(commonView.mContext, null)) {
                        commonView.mContext.startActivity(new Intent(commonView.mContext, InviteActivity.class));
                    }
                } catch (FPAPIException e1) {
                    ToastUtils.showShort(commonView.mContext, e1.getMessage());
                }
                break;
            case R.id.flowpaymain_common_right_bottom:
                try {
                    if(AppCommonUtils.checkLogin(commonView.mContext, null)) {
                        commonView.mContext.startActivity(new Intent(commonView.mContext, CalendarActivity.class));
                    }
                }catch (FPAPIException e){
                    ToastUtils.showShort(commonView.mContext, e.getMessage());
                }
                break;
            default:
                break;

        }

    }
}
