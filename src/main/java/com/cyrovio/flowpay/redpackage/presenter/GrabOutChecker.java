/*
 * Asks the server whether a red package has been fully grabbed and, when the answer is yes, shows
 * a one-title dialog whose positive button opens the red package detail screen. checkGrabOutIfDue
 * limits this to at most one check every two hours by saving a timestamp in shared preferences
 * before calling checkGrabOut. The context must be a BaseActivity, because the request uses its
 * auto-cancel controller. The dialog field is shared across calls, so any dialog that is still
 * showing is dismissed before a new check or a new dialog.
 */
package com.cyrovio.flowpay.redpackage.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.RedPkgIsGrabOutBean;
import com.cyrovio.flowpay.redpackage.callback.RedPkgMarker;
import com.cyrovio.flowpay.redpackage.task.RedPkgIsGrabOutTask;
import com.cyrovio.flowpay.redpackage.ui.RedPkgDetailActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;

public class GrabOutChecker extends ActivityNavigator{
    private RedPkgMarker listener;
    private Context context;
    /**
     * Dialog from the last positive result; kept so later calls can dismiss it before showing
     * another.
     */
    private Dialog dialog;

    public GrabOutChecker(Context context, RedPkgMarker listener) {
        super(context);
        this.listener = listener;
        this.context=context;
    }

    public void checkGrabOut(){
        // Runs only for an existing, effective account with a non-empty flp token; otherwise no
        // request is sent.
        if (AppApplication.account != null
                && AppApplication.account.isAccountEffective()
                && !TextUtils.isEmpty(AppApplication.account.flpToken)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The cast requires a BaseActivity; its auto-cancel controller lets the task be
            // cancelled with that activity.
            RedPkgIsGrabOutTask task = new RedPkgIsGrabOutTask(context,
                    ((BaseActivity)context).getAutoCancelController(),
                    new ErrorCodeCallback<RedPkgIsGrabOutBean>() {
                        @Override
                        public void onSuccess(RedPkgIsGrabOutBean data) {
                            // Only a flag of exactly 1 shows the dialog; any other value, like any
                            // error, leaves the screen unchanged.
                            if (data.getIsGrabOut() == 1) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                dialog = DialogFactory.showOneTitleDialog(context, R.style.myDialog, "", Gravity.CENTER, new DialogFactory.DialogActionListener() {
                                    @Override
                                    public void positiveClicked(View v, Dialog dialog) {
                                        RedPkgDetailActivity.start(context,1);
                                    }

                                    @Override
                                    public void negativeClicked(View v, Dialog dialog) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Exception e, int errorCode) {
                        }
                    });
            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    public void checkGrabOutIfDue(){
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        // A stored 0 means no earlier check, so the first call always proceeds.
        long previosTime = prefs.getLong("updateRedGrabOutTime", 0l);
        // Example: previous 1,000,000 and now 8,199,999 differ by 7,199,999 ms, under 7,200,000
        // (two hours), so nothing runs; at 8,200,000 the check runs.
        if(AppApplication.account != null
                && (previosTime == 0l
                || (currentTimeMillis - previosTime >= 2 * 60 * 60 * 1000))){
            // The time is saved before the request starts, so a request that fails or is skipped
            // by checkGrabOut's account test still waits two hours.
            AppCommonUtils.putPreference(prefs, "updateRedGrabOutTime", currentTimeMillis);
            checkGrabOut();
        }
    }
}
