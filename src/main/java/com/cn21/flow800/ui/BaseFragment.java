/*
 * Base fragment that registers with the default EventBus in onCreate and unregisters in onDestroy,
 * where it also detaches the presenter. It implements PageStateView with a loading dialog and an
 * optional stub view that subclasses must assign.
 */
package com.cn21.flow800.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cn21.flow800.base.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends com.cyrovio.flowpay.activity.fragment.BaseFragment implements PageStateView {
    Dialog loadingDialog;
    protected Presenter presenter;
    com.cyrovio.flowpay.view.loading.LoadingViewHelper stubView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching the fragment while it is being destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Subclasses may leave presenter unset, hence the null check.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusBaseMainThread(BaseEvent event) {
    }

    @Override
    public void dismissLoading(Object data) {
        // Dismisses only when a dialog exists and is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideStub() {
        if (stubView != null) {
            stubView.hideLoading();
        }
    }

    @Override
    public void showReloadStub(View.OnClickListener listener) {
        if (stubView != null) {
            stubView.showMessage(R.drawable.stub_no_app_data_task, getString(R.string.reload),
                    R.color.stub_login_text_gray, listener);
        }
    }

    /**
     * Same effect as hideStub.
     */
    public void resetStub() {
        if (stubView != null) {
            stubView.hideLoading();
        }
    }
}
