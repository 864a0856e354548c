/*
 * Shows an app-upgrade prompt as a full-screen overlay window from a service, then starts the
 * download and opens the installer. onStartCommand reads the version info, buildUpgradeView
 * decides whether to prompt and fills the release notes, and createDialogView wraps them in a
 * titled frame whose buttons and back key remove the overlay through the shared windowManager
 * field before calling the listener. The positive path hands the URL to DownloadService with a
 * listener keyed by that URL; on finish, the package is opened only if its package name and
 * signatures match the installed app. The negative path records a skipped version, or closes every
 * tracked activity when the upgrade is forced.
 */
package com.cyrovio.flowpay.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.LatestVersionInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.File;
import java.util.Arrays;

public class WindowService extends Service {

    /**
     * Built anew on each start command; the overlay covers the whole screen as a system-alert
     * window.
     */
    private WindowManager.LayoutParams layoutParams;
    private SharedPreferences prefs = null;
    /**
     * Set from the start intent and read later by the download listener, so a later start command
     * replaces what an earlier download checks.
     */
    private LatestVersionInfo versionInfo = null;
    /**
     * Assigned only after the view is built and added; the click handlers read it at click time,
     * so they see the manager by then.
     */
    private WindowManager windowManager = null;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start command builds and adds a new overlay, so two starts with prompt-worthy info add
     * two windows.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service may be restarted with a null intent under the default start mode returned
        // below, so a missing intent just leaves versionInfo null and no window is added.
        versionInfo = intent != null ? (LatestVersionInfo) intent.getSerializableExtra("versionInfo") : null;
        showUpgradeWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showUpgradeWindow() {
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.RGBA_8888);
                // A null view means nothing should be shown: no version info, or the user already
                // skipped this version.
                View view = buildUpgradeView();
                if(view!=null){
                    windowManager= (WindowManager) getSystemService(WINDOW_SERVICE);
                    windowManager.addView(view, layoutParams);
                }
    }

    private View buildUpgradeView(){
        View dialogView = null;
        if (versionInfo != null) {
            prefs = PrefsHelper.getPrefs(this);
            String unUpgradeStr = prefs.getString("unUpgradeVersion", "");

            // A forced upgrade (type "1") always prompts; otherwise the prompt shows unless the
            // stored skipped version equals this one. Example: stored "2.0", offered "2.0", type
            // "0" gives no view; offered "2.1" prompts.
            if ("1".equals(versionInfo.getUpgradeType())
                    || !unUpgradeStr.equals(versionInfo.getVersion())) {
                View contentView = View.inflate(this, R.layout.upgrade_dialog_layout,
                        null);

                final TextView versionTitleTv = (TextView)contentView
                        .findViewById(R.id.t_version_text);
                TextView versionTv = (TextView)contentView
                        .findViewById(R.id.t_version2_text);
                TextView tipTv = (TextView)contentView.findViewById(R.id.tip_text);
                final CheckBox notifyCb = (CheckBox)contentView
                        .findViewById(R.id.notify_update_cb);
                versionTitleTv.setText("最新" + versionInfo.getName());
                versionTv.setText(versionInfo.getName() + "中的新功能");
                tipTv.setText(versionInfo.getContent());
                tipTv.setMovementMethod(ScrollingMovementMethod.getInstance());

                // For an optional upgrade the global refresh flag is cleared as soon as the prompt
                // is built, before any button is pressed.
                if (!"1".equals(versionInfo.getUpgradeType())) {
                    AppApplication.needsRefresh = false;
                }

                // The title reads "new version available" and the buttons read "not now"
                // (negative) and "update now" (positive); the width comes from a dimension
                // resource while the height wraps the content.
                dialogView = createDialogView(
                        this,
                        R.style.myDialog,
                        "应用程序有新版本更新",
                       contentView,
                        "暂不更新",
                        "立即更新",
                        getResources()
                                .getDimensionPixelSize(R.dimen.dialog_width1),
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER, new DialogFactory.DialogActionListener() {
                            @Override
                            public void positiveClicked(View v, Dialog dialog) {
                                startDownload(versionInfo);

                                // For a forced upgrade, every tracked activity is closed once the
                                // download starts, so the app cannot be used on the old version.
                                if ("1".equals(versionInfo.getUpgradeType())) {
                                    if (AppApplication.activeActivities != null) {
                                        for (BaseActivity activity : AppApplication.activeActivities) {
                                            activity.finish();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void negativeClicked(View v, Dialog dialog) {
                                // Passing false means the "don't remind me" checkbox is honoured,
                                // since handleDialogChoice saves the skip only when upgrade is
                                // false.
                                handleDialogChoice(versionInfo, notifyCb, false);
                            }
                        });
            }

        }
        return dialogView;
    }

    /**
     * Both buttons and the back key remove the overlay before calling the listener, and they pass
     * a null Dialog because no Dialog object exists here. The theme, width, height and gravity
     * arguments are not applied to the view.
     */
    public  View createDialogView(Context context, int theme, String title,
                                       View content, String negativeTxt, String possitiveTxt, int width,
                                       int height, int gravity, final DialogFactory.DialogActionListener listener) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.auto_upgread_dialog_layout, null);
        RelativeLayout contentLayout = (RelativeLayout) dialogView.findViewById(R.id.content_view);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The content is centred vertically inside the frame's content area and stretched to its
        // width.
        content.setLayoutParams(rlp);
        contentLayout.addView(content);

        TextView titleTv = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
        TextView negBtn = (TextView) dialogView.findViewById(R.id.dialog_cancel_btn);
        TextView posBtn = (TextView) dialogView.findViewById(R.id.dialog_ok_btn);
        View titleDividerView = dialogView.findViewById(R.id.dialog_title_divider);
        View btnDividerView = dialogView.findViewById(R.id.btn_divider);

        if (TextUtils.isEmpty(title)) {
            titleDividerView.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
        } else {
            titleDividerView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        // With both buttons present, each gets a one-sided rounded background and a divider
        // between them; with one or none, the buttons use a full-width rounded background, and the
        // divider above the buttons shows only if at least one button remains.
        if (!TextUtils.isEmpty(negativeTxt)
                && !TextUtils.isEmpty(possitiveTxt)) {
            negBtn.setBackgroundResource(R.drawable.bottom_left_corner_selector);
            posBtn.setBackgroundResource(R.drawable.bottom_right_corner_selector);
            btnDividerView.setVisibility(View.VISIBLE);
        } else {
            View contentBtndivider = dialogView
                    .findViewById(R.id.content_btn_divider);
            btnDividerView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(negativeTxt) && TextUtils.isEmpty(possitiveTxt)) {
                contentBtndivider.setVisibility(View.GONE);
            } else {
                contentBtndivider.setVisibility(View.VISIBLE);
            }
            negBtn.setBackgroundResource(R.drawable.bottom_corner_selector);
            posBtn.setBackgroundResource(R.drawable.bottom_corner_selector);
        }

        if (TextUtils.isEmpty(negativeTxt)) {
            negBtn.setVisibility(View.GONE);
        } else {
            negBtn.setVisibility(View.VISIBLE);
            negBtn.setText(negativeTxt);
            negBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (windowManager != null) {
                        windowManager.removeView(dialogView);
                    }
                    if (listener != null) {
                        listener.negativeClicked(v, null);
                    }

                }
            });
        }

        if (TextUtils.isEmpty(possitiveTxt)) {
            posBtn.setVisibility(View.GONE);
        } else {
            posBtn.setVisibility(View.VISIBLE);
            posBtn.setText(possitiveTxt);
            posBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (windowManager != null) {
                        windowManager.removeView(dialogView);
                    }
                    if (listener != null) {
                        listener.positiveClicked(v, null);
                    }

                }
            });

        }

        // Back key release acts like the negative button, so a forced upgrade pressed back still
        // closes all activities via handleDialogChoice.
        dialogView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (windowManager != null) {
                            windowManager.removeView(dialogView);
                        }
                        if (listener != null) {
                            listener.negativeClicked(view, null);
                        }
                    }

                }
                // Returning false leaves the key event unconsumed, so other handlers still receive
                // it.
                return false;
            }
        });

        return dialogView;

    }

    /**
     * Decides what dismissing the prompt means. For a forced upgrade it finishes every tracked
     * activity; otherwise it stores this version as skipped, but only when the checkbox is ticked
     * and upgrade is false.
     */
    private void handleDialogChoice(LatestVersionInfo info,
                                    final CheckBox checkBox, boolean upgrade) {
        AppApplication.needsRefresh = false;

        if ("1".equals(info.getUpgradeType())) {// 强制升级
            if (AppApplication.activeActivities != null) {
                for (BaseActivity activity : AppApplication.activeActivities) {
                    activity.finish();
                }
            }
        } else {
            if (checkBox.isChecked() && !upgrade) {
                SharedPreferences.Editor editor = PrefsHelper.getPrefs(this).edit();
                editor.putString("unUpgradeVersion", info.getVersion());
                // commit writes synchronously, so the skip is saved before buildUpgradeView can
                // next read it.
                editor.commit();
            }

        }
    }

    /**
     * The file name is the URL text after the last slash, for example ".../files/app-2.1.apk"
     * gives "app-2.1.apk"; a null or empty URL, or one with no slash, keeps "flp.apk".
     */
    private void startDownload(LatestVersionInfo info){
        String path = StorageUtil.getDownloadDir().getAbsolutePath();
        String doUrl=info.getUrl();
        String doName="flp.apk";
        if (!TextUtils.isEmpty(doUrl) && doUrl.lastIndexOf("/") != -1) {
            doName = doUrl.substring(doUrl.lastIndexOf("/") + 1, doUrl.length());
        }
        File file = new File(path, doName);
        // Any file left from an earlier download under the same name is deleted before
        // DownloadService writes the new one.
        if (file.exists()) {
            file.delete();
        }

        // The listener is registered under the URL before the service starts, so DownloadService
        // can look it up by that key.
        DownloadService.downloadListeners.put(doUrl, new UpgradeDownloadListener());
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", doUrl);
        intent.putExtra("path", path);
        intent.putExtra("name", getPackageName());
        intent.putExtra("realname", doName);
        startService(intent);
    }

    /**
     * Accepts the archive only when it declares this app's package name and its signature array
     * equals the installed one element by element in order; a missing archive, missing signatures
     * or an unknown installed package yields false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only the finish callback acts; start, progress and failure are ignored, so a failed download
     * shows nothing.
     */
    class UpgradeDownloadListener implements DownloadService.DownloadListener {

        @Override
        public void onDownloadStart(String downloadId) {
        }

        @Override
        public void onDownloadProgress(String downloadId, int progress) {
        }

        @Override
        public void onDownloadFinish(String downloadId) {
            // versionInfo is read when the download finishes, so a null value at that point skips
            // the install.
            if (versionInfo != null) {
                String dir = StorageUtil.getDownloadDir().getAbsolutePath();
                // The install check looks for the package name plus ".apk" in the download
                // directory, not for the name derived from the URL in startDownload.
                String apkName = getPackageName() + ".apk";
                // The installer is opened only for an archive signed like the running app.
                if (isSignedLikeThisApp(new File(dir, apkName))) {
                    AppCommonUtils.openFileInDir(getApplicationContext(), dir, apkName);
                }
            }
        }

        @Override
        public void onDownloadFail(String downLoadId) {
        }

    }
}
