package com.cyrovio.flowpay.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class WebMenuPopup {
	private PopupWindow mPopupWindow;
	private static WebMenuPopup sInstance;

	public synchronized static WebMenuPopup getInstance() {
		if (sInstance == null) {
			sInstance = new WebMenuPopup();
		}
		return sInstance;
	}

	/**
	 * 菜单是否可见
	 */
	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	/**
	 * 隐藏菜单
	 */
	public void dismiss(Activity activity) {
		if (activity != null && !activity.isFinishing()
				&& mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}

	}


	/**
	 * 展示菜单
	 *
	 * @param view 展示在谁的上方
	 */
	public void showMenu(Context context, View view, final String url) {
		final Activity activity = (Activity) context;
		View popup = createMenuView(activity, url);

		int[] screenSize = getScreenSize(activity);
		int width = (int) (screenSize[0] * 0.45f);
		int height = (int) (screenSize[1] * 0.15f);
		mPopupWindow = new PopupWindow(popup, width, height);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);

		int[] mLocals = new int[2];
		view.getLocationOnScreen(mLocals);

		if (activity != null && !activity.isFinishing()) {
			mPopupWindow.showAtLocation(popup, Gravity.NO_GRAVITY,
					screenSize[0] / 2, mLocals[1] - mPopupWindow.getHeight());
		}
	}

	/**
	 * 创建弹出View及事件监听
	 */
	private View createMenuView(final Activity activity, final String url) {

		View popup = LayoutInflater.from(activity).inflate(
				R.layout.webview_more_menu, null);
		TextView browser = (TextView) popup.findViewById(R.id.web_browser);
		TextView copy = (TextView) popup.findViewById(R.id.web_copy);

		browser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(url)) {
					ToastUtils.showShort(activity, "无法打开该地址");
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					try {
						activity.startActivity(intent);
					} catch (Exception e) {
						ToastUtils.showShort(activity, "无法打开该地址");
						e.printStackTrace();
					}
					dismiss(activity);
				}
			}
		});

		copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(url)) {
					ToastUtils.showShort(activity, "内容为空，无法复制");
				} else {
					copyToClipboard(url, activity);
					dismiss(activity);
					ToastUtils.showShort(activity, "已复制到剪切板");
				}
			}
		});

		popup.setFocusableInTouchMode(true);
		popup.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					if (mPopupWindow != null && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					}
					return true;
				}
				return false;
			}
		});
		return popup;
	}

	/**
	 * 复制到剪切板
	 */
	public void copyToClipboard(String text, Context context) {
		if (Build.VERSION.SDK_INT > 11) {
			((ClipboardManager) (context
					.getSystemService(Context.CLIPBOARD_SERVICE)))
					.setText(text.trim());
		} else {
			((android.text.ClipboardManager) (context
					.getSystemService(Context.CLIPBOARD_SERVICE)))
					.setText(text.trim());
		}
	}


	/**
	 * 获取当前屏幕尺寸
	 *
	 * @return int[0]:width
	 * int[1]:height
	 */
	private int[] getScreenSize(Activity activity) {
		int[] size = new int[2];
		Display mDisplay = activity.getWindowManager().getDefaultDisplay();
		size[0] = mDisplay.getWidth();
		size[1] = mDisplay.getHeight();
		return size;
	}

}
