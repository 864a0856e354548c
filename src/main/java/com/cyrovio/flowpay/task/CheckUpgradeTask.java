/*
 * Asks the server for the latest app version after a fixed delay, writes the outcome to shared
 * preferences and, when the version is newer, shows an upgrade dialog that can start
 * DownloadService. doInBackground calls requestLatestVersion, which turns every caught failure
 * into a null result. handleVersionResult then compares versions with AppUpdateTask.isNewerVersion
 * and stores status strings under "version" and "now_version". An upgradeType of "1" makes the
 * upgrade forced: declining it or pressing back finishes every activity in
 * AppApplication.activeActivities. The context given to the constructor must be an Activity.
 */
package com.cyrovio.flowpay.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.LatestVersionInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.DialogFactory.DialogActionListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

public class CheckUpgradeTask extends BaseAsyncTask {
	private static String TAG = "Test";
	private AutoCancelController listener = null;
	private Activity activity;
	/**
	 * Trimmed with trimAfterMarker before it is compared or stored.
	 */
	private String currentVersion = "";
	private FlowPayApi api;
	private SharedPreferences prefs = null;
	/**
	 * Set only when a newer version is found; DownloadCallback checks it before opening the
	 * downloaded file.
	 */
	private LatestVersionInfo latestInfo = null;

	public CheckUpgradeTask(AutoCancelController listener, Context context,
			String currentVersion) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}

		this.currentVersion = AppCommonUtils.trimAfterMarker(currentVersion);
		// The cast throws ClassCastException for any Context that is not an Activity.
		activity = (Activity) context;
		prefs = PrefsHelper.getPrefs(activity);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void cancel() {

		super.cancel();
	}

	protected LatestVersionInfo requestLatestVersion(Void... params) {
		LatestVersionInfo result = null;
		api = new FlowPayApi();
		try {
			// The 3-second wait comes first; if the sleep is interrupted, the request is skipped
			// and null is returned without a trace.
			Thread.sleep(3000L);
			// Any caught failure leaves result null, which handleVersionResult then records as
			// "already latest".
			result = api.checkFrequency(currentVersion);
		} catch (InterruptedException e) {
		} catch (CancellationException e) {
			e.printStackTrace();
		} catch (FPAPIException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestLatestVersion();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleVersionResult((LatestVersionInfo) result);
	}

	protected void handleVersionResult(LatestVersionInfo result) {
		// While the app is paused, this returns before unregistering, writing prefs or calling
		// super.onPostExecute.
		if (AppApplication.instance.isPaused())
			return;
		if (listener != null) {
			listener.removeTask(this);
		}

		SharedPreferences.Editor editor = prefs.edit();
		if (result != null
				&& !TextUtils.isEmpty(result.getVersion())
				&& AppUpdateTask.isNewerVersion(result.getVersion(), currentVersion)) {

			// The "version" value is a display status string and "now_version" holds the server's
			// version.
			latestInfo = result;
			showUpgradeDialog(result);

			editor.putString("version", "发现新版本");
			editor.putString("now_version", result.getVersion());
			editor.commit();
		} else {
			AppApplication.needsRefresh = false;
			// A non-null result with an empty version returns early, writing nothing and skipping
			// super.onPostExecute. A null result still records currentVersion as the latest.
			if (null != result) {
				if (TextUtils.isEmpty(result.getVersion())) {
					return;
				}
			}

			editor.putString("version", "已是最新版本");
			editor.putString("now_version", currentVersion);
			editor.commit();

		}
		super.onPostExecute(result);
	}

	private void showUpgradeDialog(final LatestVersionInfo result) {

		String storedVersion = prefs.getString("unUpgradeVersion", "");
		// Only the exact string "1" forces the upgrade; any other value, including null, makes it
		// optional.
		final boolean forceUpgrade = "1".equals(result.getUpgradeType()) ? true
				: false;
		// a skipped version is not offered again unless the upgrade is forced
		if (!forceUpgrade && storedVersion.equals(result.getVersion())) {
			return;
		}

		View upgradeView = View.inflate(activity,
				R.layout.upgrade_dialog_layout, null);
		TextView tVersionText = (TextView) upgradeView
				.findViewById(R.id.t_version_text);
		TextView tVersionText2 = (TextView) upgradeView
				.findViewById(R.id.t_version2_text);
		TextView tv = (TextView) upgradeView.findViewById(R.id.tip_text);
		final CheckBox cb = (CheckBox) upgradeView
				.findViewById(R.id.notify_update_cb);
		tVersionText.setText("最新" + result.getName());
		tVersionText2.setText(result.getName() + "中的新功能");
		tv.setText(result.getContent());
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());

		// The negative button declines the update, but in a forced upgrade it becomes an exit-app
		// button.
		String negBtnText = "暂不更新";
		if (!"1".equals(result.getUpgradeType())) {
			AppApplication.needsRefresh = false;
		} else {
			negBtnText = "退出应用";
		}

		Dialog dialog = DialogFactory.showCustomDialog(activity,
				R.style.myDialog, "有新版本更新", upgradeView, negBtnText, "立即更新",
				activity.getResources().getDimensionPixelSize(
						R.dimen.dialog_width1), LinearLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER, new DialogActionListener() {

					@Override
					public void positiveClicked(View view, Dialog dialog) {
						// The download starts before the dialog closes. In a forced upgrade every
						// tracked activity is then finished, while the started service carries on.
						downloadApk(result);

						dialog.dismiss();
						if ("1".equals(result.getUpgradeType())) {
							if (AppApplication.activeActivities != null) {
								for (BaseActivity activity : AppApplication.activeActivities) {
									activity.finish();
								}
							}
						}
					}

					@Override
					public void negativeClicked(View view, Dialog dialog) {
						dismissUpgradeDialog(result, cb, dialog, false);
					}
				});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the key release triggers this, so a back press is handled once. It passes
				// isBackPressed as true so the skip checkbox is ignored. Returning false leaves
				// normal key handling in place.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					dismissUpgradeDialog(result, cb, dialog, true);
				}
				return false;
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		// Back may close the dialog but touches outside it may not.
		dialog.setCancelable(true);
	}

	private void dismissUpgradeDialog(LatestVersionInfo result, CheckBox cb,
			DialogInterface dialog, boolean isBackPressed) {
		AppApplication.needsRefresh = false;

		if ("1".equals(result.getUpgradeType())) {
			if (AppApplication.activeActivities != null) {
				for (BaseActivity activity : AppApplication.activeActivities) {
					activity.finish();
				}
			}
		} else {
			// A version is remembered as skipped only through the negative button with the box
			// checked; showUpgradeDialog then hides that version unless the upgrade is forced.
			if (cb.isChecked() && !isBackPressed) {
				SharedPreferences.Editor editor = PrefsHelper
						.getPrefs(activity).edit();
				editor.putString("unUpgradeVersion", result.getVersion());
				editor.commit();
			}
		}
		dialog.dismiss();
	}

	private void downloadApk(LatestVersionInfo result) {
		String directory = StorageUtil.getDownloadDir().getAbsolutePath();
		String url = result.getUrl();
		String fileName = "flp.apk";
		// The file name is the last URL segment, so ".../apk/flp_2.apk" gives "flp_2.apk". With no
		// slash or an empty URL, it stays "flp.apk".
		if (!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1) {
			fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		}

		File file = new File(directory, fileName);

		if (file.exists()) {
			// Any earlier file of the same name is deleted so the download starts fresh.
			file.delete();
		}
		// The listener is keyed by the URL, which is also passed as the "appId" extra, so the
		// service can match progress reports to it.
		DownloadService.downloadListeners.put(url, new DownloadCallback());
		Intent intent = new Intent(activity, DownloadService.class);
		intent.putExtra("isUpdate", true);
		intent.putExtra("appId", url);
		intent.putExtra("url", url);
		intent.putExtra("path", directory);
		intent.putExtra("name", activity.getPackageName());
		intent.putExtra("realname", fileName);
		intent.putExtra("md5", result.getMd5());
		intent.putExtra("appSize", result.getApkByteSize());
		activity.startService(intent);
	}

	/**
	 * Reacts only to a finished download; start, progress and failure are ignored.
	 */
	class DownloadCallback implements DownloadService.DownloadListener {

		@Override
		public void onDownloadStart(String appId) {

		}

		@Override
		public void onDownloadProgress(String appId, int progress) {

		}

		@Override
		public void onDownloadFinish(String appId) {
			if (latestInfo != null) {
				// Opens the package name plus ".apk" in the download directory.
				AppCommonUtils.openFileInDir(activity,
						StorageUtil.getDownloadDir().getAbsolutePath(),
						activity.getPackageName() + ".apk");
			}
		}

		@Override
		public void onDownloadFail(String appId) {

		}
	}
}
