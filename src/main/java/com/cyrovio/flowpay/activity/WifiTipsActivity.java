/*
 * Shows a full-screen image ad of type "regist" or "newTask" and remembers in shared preferences
 * that it was dismissed. onCreate loads the ad bitmap by a file name taken from the type's URL,
 * then reuses onNewIntent to fill the views. finish sets the type's flag, so a later start with
 * the flag set closes at once.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.manager.StatsRecorder;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.FileOperationsUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;

public class WifiTipsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView adBackground = null;
	private ImageView closeButton = null;
	private ImageView confirmButton = null;
	private String adType = null;
	private SharedPreferences preferences = null;
	private Bitmap adBitmap = null;

	/**
	 * Any type other than 1 or 2 starts the activity with no type extra.
	 */
	public static void start(Context context, int type) {
		Intent intent = new Intent(context, WifiTipsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		switch (type) {
		case 1:
			intent.putExtra("type", "regist");
			break;
		case 2:
			intent.putExtra("type", "newTask");
			break;
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_ad_layout);
		Intent intent = getIntent();
		String url = "";
		adType = intent.getStringExtra("type");
		if ("regist".equals(adType)) {
			url = "http://ads.example/webapp/images/banner/ad1.png";
		} else if ("newTask".equals(adType)) {
			url = "http://ads.example/webapp/images/banner/ad2.png";
		}
		// Only the last path segment is kept, e.g. ad1.png for the regist URL, as the stored
		// bitmap's name.
		String filename = url.substring(url.lastIndexOf("/") + 1);
		preferences = PrefsHelper.getPrefs(this);
		adBitmap = FileOperationsUtil
				.loadBitmap(FileOperationsUtil.FilePaht.P_avatar, filename);
		if (adBitmap == null) {
			finish();
		}
		adBackground = (ImageView) findViewById(R.id.ad_bg);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		confirmButton = (ImageView) findViewById(R.id.confirm_btn);
		// Must follow the findViewById calls, since onNewIntent sets images on these views.
		onNewIntent(getIntent());
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		closeButton.setImageDrawable(BitmapUtils.loadDrawable(this, R.drawable.wifitips_cancel));

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (preferences == null) {
			preferences = PrefsHelper.getPrefs(this);
		}
		boolean flag = false;
		if (intent != null) {
			adType = intent.getStringExtra("type");
			if ("regist".equals(adType)) {
				flag = preferences.getBoolean("wifi_ad1", false);
				confirmButton.setImageDrawable(BitmapUtils.loadDrawable(this, R.drawable.button1));
			} else if ("newTask".equals(adType)) {
				flag = preferences.getBoolean("wifi_ad2", false);
				confirmButton.setImageDrawable(BitmapUtils.loadDrawable(this, R.drawable.button2));
			}
		}
		if (adBitmap != null) {
			adBackground.setImageBitmap(adBitmap);
		}
		// A set flag means this ad was dismissed before, so the screen closes right away.
		if (flag) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_btn:
			finish();
			break;
		case R.id.confirm_btn:
			// Opens registration, or the main tab screen with an action naming the Wi-Fi list tab,
			// then closes in both cases.
			if ("regist".equals(adType)) {
				startActivity(new Intent(this, RegistActivity.class));
			} else if ("newTask".equals(adType)) {
				Intent intent = new Intent(this, MainTabActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction("Wifi_List_Tab_Selected");
				startActivity(intent);
			}
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		StatsRecorder statistic = StatsRecorder.getInstance(this);
		// The flag and statistic are written only when the image loaded, so a missing image lets
		// the ad be tried again; commit writes before the activity closes.
		if (adBitmap != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if ("regist".equals(adType)) {
				statistic.record(1);
				editor.putBoolean("wifi_ad1", true);
			} else if ("newTask".equals(adType)) {
				statistic.record(2);
				editor.putBoolean("wifi_ad2", true);
			}
			editor.commit();
		}
		super.finish();
	}

	/**
	 * Left empty so the back key does nothing; only the two buttons dismiss the ad.
	 */
	@Override
	public void onBackPressed() {
	}
}
