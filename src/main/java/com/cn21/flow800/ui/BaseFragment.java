package com.cn21.flow800.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cn21.flow800.base.BaseEvent;
import com.cyrovio.flowpay.commonlib.base.StatisticsFragment;
import com.cyrovio.flowpay.commonlib.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends StatisticsFragment implements PageStateView {
    LoadingDialog loadingDialog;
    protected Presenter presenter;
    com.cyrovio.flowpay.commonlib.view.stub.ScrollViewHelper stubView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusBaseMainThread(BaseEvent event) {
    }

    @Override
    public void dismissLoading(Object data) {
        if (loadingDialog != null && loadingDialog.getDialog() != null
                && loadingDialog.getDialog().isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideStub() {
        if (stubView != null) {
            stubView.hide();
        }
    }

    @Override
    public void showReloadStub(View.OnClickListener listener) {
        if (stubView != null) {
            stubView.show(R.drawable.stub_no_app_data_task, getString(R.string.reload),
                    R.color.stub_login_text_gray, listener);
        }
    }

    public void resetStub() {
        if (stubView != null) {
            stubView.reset();
        }
    }
}
