/*
 * Shows an app upgrade offer as a dialog-styled activity, driven by a LatestVersionInfo passed as
 * the "info" intent extra. onCreate loads the preferences and hands the launch intent to
 * onNewIntent, which binds the views and builds the dialog, or finishes if there is no extra. The
 * positive button starts DownloadService for the APK and, for upgrade type "1", finishes every
 * activity in AppApplication.activeActivities. The negative button does the same for type "1"; for
 * other types it stores the skipped version in preferences when the checkbox is ticked. Both
 * buttons finish this activity after their listener runs.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.api.data.LatestVersionInfo;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.DownloadService;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.File;
import java.io.Serializable;

public class AutoUpgrateDialogActivity extends BaseActivity {

	private SharedPreferences preferences = null;
	private LatestVersionInfo versionInfo = null;
	TextView titleView = null;
	TextView cancelButton = null;
	TextView okButton = null;
	View titleDivider = null;
	View buttonDivider = null;
	RelativeLayout contentView = null;

	TextView versionText = null;
	TextView version2Text = null;
	TextView tipText = null;
	CheckBox notifyCheckBox = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_upgread_dialog_layout);
		preferences   = PrefsHelper.getPrefs(this);
		// The launch intent goes through onNewIntent, so a first launch and a relaunch with a new
		// intent take the same path.
		onNewIntent(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent != null){
			 Serializable s = intent.getSerializableExtra("info");
			 if(s != null){
				 versionInfo = (LatestVersionInfo)s;
					if(preferences == null) preferences   = PrefsHelper.getPrefs(this);
					// bindViews must run before showUpgradeDialog, because configureDialog and the
					// text setters use the view fields it fills.
					bindViews();
					showUpgradeDialog();
					return;
			 }
		}
		// Reached when the intent is null or carries no "info" extra.
		finish();
	}
	
	private void showUpgradeDialog(){
		String unUpgradeVersion = preferences.getString("unUpgradeVersion", "");
		// Only types other than "1" can be skipped: a version saved under "unUpgradeVersion" that
		// equals versionInfo.getVersion() finishes the activity.
		if(versionInfo != null && !"1".equals(versionInfo.getUpgradeType())){
			if(unUpgradeVersion.equals(versionInfo.getVersion())){
				finish();
			}
		}
		configureDialog(this, R.style.myDialog, "应用程序有新版本更新", contentView, "暂不更新", "立即更新", 
				getResources().getDimensionPixelSize(R.dimen.dialog_width1), LayoutParams.WRAP_CONTENT,
				Gravity.CENTER, new DialogFactory.DialogActionListener() {
					@Override
					public void positiveClicked(View contentView, Dialog dlg) {
						downloadApk(versionInfo);
						// Once the download has been started, type "1" also closes every tracked
						// activity.
						if("1".equals(versionInfo.getUpgradeType())){
							if(AppApplication.activeActivities != null){
								for(BaseActivity a : AppApplication.activeActivities){
									a.finish();
								}
							}
						}
					}
					@Override
					public void negativeClicked(View contentView, Dialog dlg) {
						// cancelable is passed as false, so only the checkbox decides whether the
						// version is stored.
						handleNegativeAction(versionInfo, notifyCheckBox, false);
					}
				});
		
		versionText.setText("最新"+versionInfo.getName());
		version2Text.setText(versionInfo.getName()+"中的新功能");
		tipText.setText(versionInfo.getContent());
		tipText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// needsRefresh is cleared only when the type is not "1".
		if(!"1".equals(versionInfo.getUpgradeType())) {
			AppApplication.needsRefresh = false;
		}
	}

	private void bindViews() {
		contentView = (RelativeLayout) findViewById(R.id.content_view);
		titleView = (TextView) findViewById(R.id.dialog_title_tv);
		cancelButton = (TextView) findViewById(R.id.dialog_cancel_btn);
		okButton = (TextView) findViewById(R.id.dialog_ok_btn);
		titleDivider = findViewById(R.id.dialog_title_divider);
		buttonDivider = findViewById(R.id.btn_divider);
		
		// These four views are looked up inside contentView rather than in the whole window.
		versionText = (TextView)contentView.findViewById(R.id.t_version_text);
		version2Text = (TextView)contentView.findViewById(R.id.t_version2_text);
		tipText = (TextView)contentView.findViewById(R.id.tip_text);
		notifyCheckBox = (CheckBox)contentView.findViewById(R.id.notify_update_cb);
	}
	
	/**
	 * Sets up the title and the buttons of this dialog-styled activity.
	 * Both buttons finish the activity after notifying the listener.
	 */
	public void configureDialog(Context context, int theme, String title, 
			View contentView, String negativeText, String positiveText, int width, int height,
			int gravity, final DialogFactory.DialogActionListener listener) {
		// configure title
		if (TextUtils.isEmpty(title)) {
			titleDivider.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
		} else {
			titleDivider.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		// With exactly one button text, the divider between the buttons is hidden and both buttons
		// use bottom_corner_selector. content_btn_divider is hidden only when both texts are
		// empty. For example, a negative text of "" with a non-empty positive text hides
		// buttonDivider and shows content_btn_divider.
		if (TextUtils.isEmpty(negativeText) || TextUtils.isEmpty(positiveText)) {
			View content_btn_divider = findViewById(R.id.content_btn_divider);
			buttonDivider.setVisibility(View.GONE);
			if(TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(positiveText)){
				content_btn_divider.setVisibility(View.GONE);
			}else{
				content_btn_divider.setVisibility(View.VISIBLE);
			}
			cancelButton.setBackgroundResource(R.drawable.bottom_corner_selector);
			okButton.setBackgroundResource(R.drawable.bottom_corner_selector);
		} else {
			cancelButton.setBackgroundResource(R.drawable.bottom_left_corner_selector);
			okButton.setBackgroundResource(R.drawable.bottom_right_corner_selector);
			buttonDivider.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(negativeText)) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(negativeText);
			// The listener always receives null for its Dialog argument, because the dialog here
			// is an activity.
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.negativeClicked(v, null);
					}
					finish();
				}
			});
		}

		if (TextUtils.isEmpty(positiveText)) {
			okButton.setVisibility(View.GONE);
		} else {
			okButton.setVisibility(View.VISIBLE);
			okButton.setText(positiveText);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.positiveClicked(v, null);
					}
					finish();
				}
			});
		}
	}
	
	/**
	 * For type "1" every tracked activity is finished, whatever the checkbox shows. For other
	 * types, info.getVersion() is written under "unUpgradeVersion" only when the box is checked
	 * and cancelable is false. The commit writes synchronously, so showUpgradeDialog sees the
	 * value on the next launch.
	 */
	private void handleNegativeAction(LatestVersionInfo info, CheckBox checkBox, boolean cancelable) {
		AppApplication.needsRefresh = false;
		if("1".equals(info.getUpgradeType())){
			if(AppApplication.activeActivities != null){
				for(BaseActivity a : AppApplication.activeActivities){
					a.finish();
				}
			}
		}else{
			if(!checkBox.isChecked() || cancelable) return;
			SharedPreferences prefs = PrefsHelper.getPrefs(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("unUpgradeVersion", info.getVersion());
			editor.commit();
		}
		
	}
	
	private void downloadApk(LatestVersionInfo infos) {
		String dir = StorageUtil.getDownloadDir().getAbsolutePath();
		String url = infos.getUrl();
		String realName = "flp.apk";
		// The file name is taken from the URL after its last slash, so ".../files/app-2.apk" gives
		// "app-2.apk". An empty URL, or one with no slash, falls back to "flp.apk".
		if(!TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1){
			realName = url.substring(url.lastIndexOf("/") + 1, url.length());
		}
		File apkFile = new File(dir, realName);
		// Any file with the same name in the download directory is removed before the download
		// starts.
		if(apkFile.exists()){
			apkFile.delete();
		}
		// The callback is stored under the URL, which is the same value sent to the service as
		// both "appId" and "url".
		DownloadService.downloadListeners.put(url, new DownloadCallback());
		Intent intent = new Intent(this, DownloadService.class);
		intent.putExtra("appId", url);
		intent.putExtra("url", url);
		intent.putExtra("path", dir);
		intent.putExtra("name", getPackageName());
		intent.putExtra("realname", realName);
		intent.putExtra("md5", infos.getMd5());
		intent.putExtra("appSize", infos.getApkByteSize());
		startService(intent);
	}
	
	/**
	 * Only onDownloadFinish does any work; the start, progress and fail callbacks are empty.
	 */
	class DownloadCallback implements DownloadService.DownloadListener{

		@Override
		public void onDownloadStart(String url){
		}
		
		@Override
		public void onDownloadProgress(String url, int progress) {

		}
		
		@Override
		public void onDownloadFinish(String url) {
			// Opens the file named after the package plus ".apk" in the download directory, using
			// the same package name that was sent as the "name" extra.
			if(versionInfo != null) {
				AppCommonUtils.openFileInDir(getApplicationContext(), 
						StorageUtil.getDownloadDir().getAbsolutePath(), 
						getPackageName()+".apk");
			}
		}

		@Override
		public void onDownloadFail(String url) {
		}
	}
}
