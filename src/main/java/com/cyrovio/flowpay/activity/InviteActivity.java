/*
 * Runs an invite screen that loads invite content, shows the reward for inviting a friend and a QR
 * code for the invite link, and lets the user share the link through WeChat or copy it. onCreate
 * sets the layout, wires the views and loads content, then creates and registers the WeChat API
 * object that the click handler uses. Content comes from the InviteUtil cache or, if the cache
 * lacks a code, from a background task whose failure opens a dialog that closes the screen. The QR
 * image is cached as a JPEG in app storage and generated on a worker thread only when that file
 * cannot be decoded.
 */
package com.cyrovio.flowpay.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.InviteContentContextTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.InviteContent;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.InviteUtil;
import com.cyrovio.flowpay.utils.QrCodeGenerator;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.FVItemSmall;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class InviteActivity extends SecondLevelActivity {
	private HeadView headView = null;
	private Dialog dialog = null;

	private TextView inviteTv;
	private TextView loadingTv;
	private TextView friendTv;
	private ImageView scanImage;
	private FVItemSmall weixinItem;
	/**
	 * Assigned in onCreate after the layout is built, so it is set before the WeChat share click
	 * can reach it.
	 */
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.invite_layout);
		initViews();
		// Runs before wxApi is assigned, which works because loading content never touches wxApi.
		loadInviteContent();
		this.wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag, false);
		this.wxApi.registerApp(AppConstants.sourceTag);
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("邀请");
		headView.h_left.setOnClickListener(clickListener);
		headView.h_right_txt.setVisibility(View.INVISIBLE);

		inviteTv = (TextView) findViewById(R.id.invite_tv);
		loadingTv = (TextView) findViewById(R.id.invite_loading_tv);
		friendTv = (TextView) findViewById(R.id.invite_friend);
		scanImage = (ImageView) findViewById(R.id.invite_scan);
		weixinItem = (FVItemSmall) findViewById(R.id.invite_weixin);
		weixinItem.setLeftIcon(R.drawable.invite_weixin_icon);
		weixinItem.setLeftTv("从微信邀请");
		weixinItem.setOnClickListener(clickListener);
		findViewById(R.id.invite_copy_content_btn).setOnClickListener(clickListener);
	}

	/**
	 * 加载邀请内容
	 */
	private void loadInviteContent() {
		InviteContent c = InviteUtil.getCachedInviteContent();
		// Cached content counts only if it has a non-empty invite code; otherwise the task fetches
		// fresh content.
		if (c != null && !TextUtils.isEmpty(c.getInviteCode())) {
			updateInviteView(c);
		} else {
			// The reward line stays hidden until content arrives.
			friendTv.setVisibility(View.GONE);
			new InviteContentContextTask(this.getAutoCancelController(),
					this, new InviteContentContextTask.InviteContentCallback() {
						@Override
						public void onSuccess(InviteContent content) {
							// The callback rereads the cache instead of using the content it was
							// passed, so nothing is shown if the cache is still empty.
							InviteContent c = InviteUtil.getCachedInviteContent();
							if (c != null) {
								updateInviteView(c);
							}
						}

						@Override
						public void onFailure(String msg, int errorCode) {
							// Error code 1 skips the dialog but still shows msg in the loading
							// text; any other code opens a dialog, using a fallback text when msg
							// is empty.
							if (errorCode != 1) {
								if (!TextUtils.isEmpty(msg)) {
									showMessageDialog(msg);
								} else {
									showMessageDialog("邀请活动暂停");
								}
							}
							loadingTv.setText(msg);
							loadingTv.setVisibility(View.VISIBLE);
						}
					}).executeOnExecutor(AppApplication.instance.getSinglePool(), new Void[0]);
		}
	}

	/**
	 * Both buttons dismiss the dialog and finish the activity, so a load failure always ends the
	 * screen.
	 */
	private void showMessageDialog(String msg) {
		DialogFactory.showInviteDialog(InviteActivity.this, true, "提示", msg, "确定",
				new DialogFactory.DialogActionListener() {

					@Override
					public void positiveClicked(View v, Dialog dialog) {
						dialog.dismiss();
						InviteActivity.this.finish();
					}

					@Override
					public void negativeClicked(View v, Dialog dialog) {
						dialog.dismiss();
						InviteActivity.this.finish();
					}
				});
	}

	/**
	 * 根据邀请内容更新视图
	 *
	 * @param c 邀请内容
	 */
	private void updateInviteView(final InviteContent c) {
		// Task state 1 enables the reward line; for example coin 5 and exp 10 give the text with
		// "5牛10经验". If both are 0, the line keeps whatever visibility it had.
		if (c.getTaskState() == 1) {
			if (c.getCoin() > 0 && c.getExp() > 0) {
				friendTv.setVisibility(View.VISIBLE);
				friendTv.setText("成功邀请一位好友可获得"
						+ c.getCoin() + "牛" + c.getExp() + "经验");
			} else if (c.getCoin() > 0) {
				friendTv.setVisibility(View.VISIBLE);
				friendTv.setText("成功邀请一位好友可获得"
						+ c.getCoin() + "牛");
			} else if (c.getExp() > 0) {
				friendTv.setVisibility(View.VISIBLE);
				friendTv.setText("成功邀请一位好友可获得"
						+ c.getExp() + "经验");
			}
		} else {
			friendTv.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(c.getInviteCode())) {
			// Keys the cached file by user name plus invite code, for example user u1 and code X1
			// give "<dir>/qr_u1X1.jpg", so a new code or account gets a new file.
			final String qrPath = getStorageDir(this) + File.separator + "qr_"
					+ AppApplication.account.getUserName() + c.getInviteCode() + ".jpg";
			// decodeFile yields null when the file is missing or unreadable, which sends control
			// to generation.
			Bitmap bitmap = BitmapFactory.decodeFile(qrPath);
			if (bitmap != null) {
				scanImage.setVisibility(View.VISIBLE);
				inviteTv.setVisibility(View.VISIBLE);
				loadingTv.setVisibility(View.GONE);
				scanImage.setImageBitmap(bitmap);
			}else{
				// 将内容转成二维码图片
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						Bitmap bBitmap;
						String inviteURl = "https://invite.example/t/AyQpk1?code=" + c.getInviteCode();
						bBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
						// Builds an 800 by 800 code for the invite URL with the app icon as the
						// overlay bitmap, writing to qrPath. When the result is false the UI is
						// not touched and the loading text stays visible.
						final boolean setCode =QrCodeGenerator.createQrCode(inviteURl, 800, 800, bBitmap, qrPath);
						if (setCode) {
							// View changes must happen on the main thread, so the update is posted
							// there.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// 设置为可显示
									scanImage.setImageBitmap(BitmapFactory.decodeFile(qrPath));
									scanImage.setVisibility(View.VISIBLE);
									inviteTv.setVisibility(View.VISIBLE);
									loadingTv.setVisibility(View.GONE);
								}
							});
						}
					}
				});
				thread.start();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * One listener serves the header back button, the WeChat item and the copy button, dispatching
	 * by view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.invite_weixin: {
					// 微信发邀请
					if (WxPayHelper.checkWxSupported(InviteActivity.this,
							wxApi)) {
						WxPayHelper.shareWebpage(wxApi, InviteActivity.this,
								InviteUtil.getInviteLink(),
								InviteUtil.getShareDescription(),
								InviteUtil.getShareTitle(), null, false);
						StatUtils.trackCustomEvent(InviteActivity.this, "invite_weixin", null);
					}
				}
				break;
				case R.id.invite_check: {
					dialog.dismiss();
				}
				break;
				case R.id.m_head_left:
					finish();
					break;
				case R.id.invite_copy_content_btn:
					// Copying requires a logged-in user; checkLogin receives onResumeListener.
					if (AppCommonUtils.checkLogin(InviteActivity.this, onResumeListener)) {
						// Newer systems use the content ClipboardManager and older ones the legacy
						// text version; both copy the trimmed invite link.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
							ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							copy.setText(InviteUtil.getInviteLink().trim());
						} else {
							android.text.ClipboardManager copy = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							copy.setText(InviteUtil.getInviteLink().trim());
						}
						ToastUtils.showShort(
								InviteActivity.this.getApplicationContext(),
								"      邀请链接已复制成功\n可在论坛、Q群中粘贴使用");
						StatUtils.trackCustomEvent(InviteActivity.this, "invite_copy_content_btn", null);
					}
					break;
			}
		}
	};

	//获取到权限后 跳到通讯录邀请页面
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 123 is handled, and only the first permission and result are checked;
		// a grant for contacts opens the contact invite screen.
		if (requestCode == 123) {
			if (permissions[0].equals(Manifest.permission.READ_CONTACTS)
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//申请成功
				startActivity(new Intent(InviteActivity.this,
						InviteContactActivity.class));
			} else{
				//申请失败
				ToastUtils.showShort(InviteActivity.this, "您拒绝了此权限，无法邀请通讯录好友");
			}
		}
	}

	/**
	 * 获取存储目录
	 *
	 * @return 存储目录的绝对路径
	 */
	public String getStorageDir(Context context) {
		// 判断是否有外部存储
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// 存在，获取之并创建目录
		if (sdCardExist) {
			File f = context.getExternalFilesDir(null);
			if (f != null) {
				return f.getAbsolutePath();
			}
		}
		File f = context.getFilesDir();
		return f.getAbsolutePath();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes straight to the base class with no handling of its own.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
