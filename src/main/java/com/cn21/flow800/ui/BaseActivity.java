/*
 * Base activity that reports lifecycle, touch and key events to PageTracker and keeps itself in
 * the app-wide activeActivities list while alive. A token-invalid broadcast receiver is registered
 * in onCreate and triggers logout. Network tasks added through addPendingTask are cancelled in
 * onDestroy, together with receiver unregistration and image-loader release. It also implements
 * PageStateView with a loading dialog and an optional stub view.
 */
package com.cn21.flow800.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cn21.flow800.net.http.task.PendingTask;
import com.cyrovio.flowpay.commonlib.analytics.PageTracker;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends com.cyrovio.flowpay.activity.BaseActivity implements PageStateView {
    /**
     * Uses the runtime subclass name, so each subclass gets its own tag.
     */
    protected String tag = getClass().getSimpleName();
    /**
     * Created lazily by addPendingTask and stays null until the first task is added.
     */
    private List<PendingTask> pendingTasks;
    /**
     * Holds the dialog from the most recent showLoading call; each call replaces it.
     */
    Dialog loadingDialog;
    /**
     * Not assigned here, so the stub methods do nothing until a subclass sets it.
     */
    LoadingViewHelper stubView;
    /**
     * Null means not registered; this guards against double registration and against unregistering
     * a receiver that was never registered.
     */
    private TokenInvalidReceiver tokenReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty user id is reported when no account is logged in.
        PageTracker.onPageCreate(this, AppApplication.account == null ? "" : AppApplication.account.userId);
        if (AppApplication.activeActivities != null) {
            AppApplication.activeActivities.add(this);
        }
        registerTokenReceiver();
    }

    private void registerTokenReceiver() {
        if (tokenReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("cyrovio.flowpay.token.invalid");
            tokenReceiver = new TokenInvalidReceiver();
            // From API 33 the receiver is registered as not exported, so other apps cannot send it
            // the token broadcast; older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(tokenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(tokenReceiver, filter);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageTracker.onPageStop(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PageTracker.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PageTracker.onKey(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every non-null task ever added is cancelled here. The list is never pruned, so tasks
        // that already finished are cancelled too.
        cancelPendingTasks(pendingTasks);
        if (AppApplication.activeActivities != null) {
            AppApplication.activeActivities.remove(this);
        }
        // Only unregisters if registerTokenReceiver created the receiver.
        if (tokenReceiver != null) {
            unregisterReceiver(tokenReceiver);
        }
        com.cyrovio.flowpay.dialog.ImageLoaderHelper.getInstance().release(false);
        System.gc();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Exceptions such as a missing target activity are logged and swallowed, so the caller gets no
     * crash and no signal that nothing started.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            com.cn21.utils.LogUtil.log(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            com.cn21.utils.LogUtil.log(e);
        }
    }

    /**
     * Tasks are kept until onDestroy cancels them.
     */
    public void addPendingTask(PendingTask task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
    }

    private void cancelPendingTasks(List<PendingTask> tasks) {
        if (tasks != null) {
            for (PendingTask task : tasks) {
                if (task != null) {
                    task.cancel();
                }
            }
        }
    }

    public void showLoading(String title, String content, OnDismissListener listener) {
        // An empty or null content falls back to a default please-wait text.
        if (TextUtils.isEmpty(content)) {
            content = "请稍候…";
        }
        loadingDialog = DialogFactory.showLoadingDialog(this, content, false, false);

        // The dialog is made non-cancelable only when a dismiss listener is supplied.
        if (listener != null) {
            loadingDialog.setCancelable(false);
            loadingDialog.setOnDismissListener(listener);
        }
        loadingDialog.show();
    }

    public void showLoading(String title, String content) {
        showLoading(title, content, null);
    }

    /**
     * The data argument is ignored; the dialog is dismissed only if it is currently showing.
     */
    @Override
    public void dismissLoading(Object data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideStub() {
        if (stubView != null) {
            stubView.hideLoading();
        }
    }

    /**
     * Shows the no-data image with gray text and the given click listener.
     */
    public void showStub(String content, View.OnClickListener listener) {
        if (stubView != null) {
            stubView.showMessage(R.drawable.stub_no_app_data_task, content,
                    R.color.stub_login_text_gray, listener);
        }
    }

    @Override
    public void showReloadStub(View.OnClickListener listener) {
        if (stubView != null) {
            // Same stub image, but with the reload string as its text.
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

    /**
     * token失效广播接收者
     */
    class TokenInvalidReceiver extends BroadcastReceiver {

        /**
         * Checks the action again even though the filter already limits it, falls back to a
         * default expired-login message, and passes it to the inherited doLoginOut.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && action.equals("cyrovio.flowpay.token.invalid")) {
                    String errMsg = intent.getStringExtra("errMsg");
                    if(TextUtils.isEmpty(errMsg)){
                        errMsg = "登录已过期，请重新登录。";
                    }
                    doLoginOut(context, errMsg, null, null);
                }
            }
        }
    }
}
