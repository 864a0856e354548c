/*
 * Posts pushed messages to the status bar and, when the user later taps one, sends the app to the
 * screen that matches the message's numeric type. showNotification first reloads the alert, tone
 * and vibration switches from a private preferences file, then gives NotificationHelper an intent
 * for MainTabActivity that carries the type and the message. When that activity starts,
 * dispatchPendingNotification reads the type back from the activity's intent and, after 500 ms,
 * dispatchNotificationType switches on it to open a detail, ticket, browser or red packet screen.
 * All openers read the single shared message field, which the dispatch replaces with the tapped
 * message.
 */
package com.cyrovio.flowpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.activity.DynamicDetailActivity;
import com.cyrovio.flowpay.activity.DynamicDetailSystemActivity;
import com.cyrovio.flowpay.activity.MainTabActivity;
import com.cyrovio.flowpay.activity.NewFlowpayTicketActivity;
import com.cyrovio.flowpay.activity.ShareAndCompleteActivity;
import com.cyrovio.flowpay.activity.fragment.CenterContainerFragment;
import com.cyrovio.flowpay.activity.fragment.DynamicFragmentNative;
import com.cyrovio.flowpay.activity.fragment.EarnFlowMainFragment;
import com.cyrovio.flowpay.api.data.ApiMessage;
import com.cyrovio.flowpay.api.data.AppDetailBean;
import com.cyrovio.flowpay.api.data.MsgContent;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.NotificationHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息声明到状态栏
 */
public class PushNotifier {

	/**
	 * Built once from the application context; later calls return the same instance and ignore
	 * their context and callback arguments.
	 */
	private static PushNotifier instance = null;

	private Context context = null;
	private SharedPreferences preferences = null;

	/**
	 * Cached copies of the stored switches, refreshed by the isXxxEnabled getters, which must run
	 * before sendSystemNotification reads the fields.
	 */
	private boolean pushAlert = true; // 声明再状态栏
	private boolean warnTone = true; // 声音
	private boolean shake = true; // 震动

	/**
	 * Message that every opener reads; set by showNotification and then replaced from the tapped
	 * intent by dispatchNotificationType.
	 */
	private MsgContent message;

	/**
	 * Passed to AppCommonUtils.checkLogin on each login-guarded path.
	 */
	private EmptyCallback callback;

	public static PushNotifier getInstance(Context context, EmptyCallback call) {
		if (instance == null) {
			// Keeping the application context means the singleton never holds on to the calling
			// activity.
			instance = new PushNotifier(context.getApplicationContext(), call);
		}
		return instance;
	}

	public PushNotifier(Context context, EmptyCallback emptyCallback) {
		this.context = context;
		callback = emptyCallback;
		// Holds the push_alert, warntone and shake keys read below; a missing key counts as
		// enabled.
		preferences = context.getSharedPreferences(context.getPackageName() + "_prefrences", Context.MODE_PRIVATE);
	}

	/**
	 * 显示通知
	 * 
	 * @param type
	 * @param content
	 */
	public void showNotification(String type, int icon, MsgContent content) {
		message = content;
		// An empty type stays -1, which means no type; "6" becomes 6, and a non-numeric string
		// makes Integer.valueOf throw.
		int notification_type = -1;

		if (!TextUtils.isEmpty(type)) {
			notification_type = Integer.valueOf(type);
		}

		Intent intent;

		if (isPushAlertEnabled()) {

			// The return values are unused; these calls only refresh the warnTone and shake fields
			// that sendSystemNotification reads.
			isWarnToneEnabled();
			isShakeEnabled();

			intent = new Intent(context, MainTabActivity.class);
			// Both extras are read back on tap, the message with getSerializableExtra.
			intent.putExtra("notification_type", notification_type);
			intent.putExtra("message", content);
			sendSystemNotification(notification_type, intent, icon, content);
		}

	}

	/**
	 * 处理在通知栏上点击过来的未处理事件
	 * 
	 * @param context
	 */
	public void dispatchPendingNotification(final Context context, CenterContainerFragment fragment) {
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		final Intent intent = ((Activity) context).getIntent();
		int notification_type = -1;
		if (intent != null) {
			notification_type = intent.getIntExtra("notification_type", -1);
		}

		// -1 means the intent has no pending type, either because none was set or because it was
		// already dispatched.
		if (notification_type != -1) {
			// The Handler binds to the calling thread's looper; the task only acts on the main
			// thread, so it must be posted from there.
			new Handler().postDelayed(new PendingNotificationTask(intent, notification_type, context, fragment), 500);
		}
	}

	/**
	 * Holds the dispatch arguments until the delayed run.
	 */
	private class PendingNotificationTask implements Runnable {
		private Intent intent;
		private int notification_type;
		private Context context;
		private CenterContainerFragment fragment;

		public PendingNotificationTask(Intent intent, int notification_type, Context context,
				CenterContainerFragment fragment) {
			this.intent = intent;
			this.notification_type = notification_type;
			this.context = context;
			this.fragment = fragment;
		}

		@Override
		public void run() {
			dispatchNotificationType(intent, notification_type, context, fragment);
		}
	}

	/**
	 * 表示当前页面已经处理，不需要重复点击跳转
	 * 
	 * @param intent
	 */
	private void dispatchNotificationType(Intent intent, int notification_type, Context context,
			CenterContainerFragment fragment) {

		// On any other thread nothing happens and the type extra is not reset.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			message = (MsgContent) intent.getSerializableExtra("message");

			// Each branch first selects tab 1 when a fragment is given, then opens its target;
			// types 5, 6, 29 and any unlisted type need a login before the dynamic detail opens.
			switch (notification_type) {
			case 1:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				AppCommonUtils.openMainTabTask(context);
				break;
			case 5:
			case 6:
			case 29:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				if (AppCommonUtils.checkLogin(context, callback)) {
					openDynamicDetail(context);
				}
				break;
			case 8:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				openAppDetail(context);
				break;
			case 17:
			case 80:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				openBrowserTaskOrDetail(context);
				break;
			case 20:
			case 84:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				openBrowserTask(context);
				break;
			case 21:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				shareRelate(context);
				break;
			case 23:
			case 24:
			case 71:
			case 72:
			case 73:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				openRedPackage(context);
				break;
			case 46:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				openFlowTicket(context);
				break;
			case 47:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				openTicket(context);
				break;
			case 77:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				AppCommonUtils.openMainTabOrder(context);
				break;
			default:
				if (null != fragment && notification_type != -1) {
					fragment.getTabsFragment().selectTab(1);
				}
				if (AppCommonUtils.checkLogin(context, callback)) {
					openDynamicDetail(context);
				}
				break;
			}

			// Resetting the extra stops a later dispatchPendingNotification on the same activity
			// intent from running the tap again.
			intent.putExtra("notification_type", -1);
		}
	}

	/**
	 * 进入动态
	 * 
	 * @param context
	 */
	private void openDynamicDetail(Context context) {
		// A null fromUserId opens nothing. "0" is system, "-117" public_num, "-100" allpush_num,
		// another negative id such as "-5" brand, and anything else person; only system gets a
		// different screen.
		if (null == message) {
			return;
		}

		String ownerFlag = message.fromUserId;

		if (null != ownerFlag) {
			String ownerType = "";
			if (ownerFlag.equals("0")) {
				ownerType = "system";
			} else if (ownerFlag.equals("-117")) {
				ownerType = "public_num"; // 公众号
			} else if (ownerFlag.equals("-100")) {
				ownerType = "allpush_num";
			} else {
				if (ownerFlag.startsWith("-")) {
					ownerType = "brand";
				} else {
					ownerType = "person";
				}
			}

			if (ownerType.equals("system")) {
				// The intent is built from the application context but started from the caller's
				// context.
				Intent i = new Intent(this.context, DynamicDetailSystemActivity.class);
				Bundle b = new Bundle();
				b.putString("url", "");
				b.putString("mobile", message.fromMobile);
				b.putString("msgflag", message.fromUserId);
				b.putString("taskname", message.name);
				b.putString("icon", message.icon);
				b.putString("id", message.fromUserId);
				i.putExtras(b);
				context.startActivity(i);
			} else {
				Intent i = new Intent(this.context, DynamicDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("url", "");
				b.putString("mobile", message.fromMobile);
				b.putString("msgflag", message.fromUserId);
				b.putString("taskname", message.name);
				b.putString("icon", message.icon);
				b.putString("id", message.fromUserId);
				i.putExtras(b);
				context.startActivity(i);
				// Only the non-system path updates unread counts and refreshes lists.
				handleMessageOpen();
			}
		}

	}

	/**
	 * 打开App详情页面
	 * 
	 * @param context
	 */
	private void openAppDetail(Context context) {
		if (null == message) {
			return;
		}

		AppDetailBean data = new AppDetailBean();
		// Only relateId is copied from the message.
		data.setRelateId(message.relateId);
		AppDetailNativeActivity.start(this.context, data);
	}

	/**
	 * 分享
	 * 
	 * @param context
	 */
	private void shareRelate(Context context) {
		if (null == message)
			return;
		// Unlike the other paths, this login check uses the application context.
		if (!AppCommonUtils.checkLogin(this.context, callback)) {
			// 没有登录
			return;
		}
		ShareAndCompleteActivity.launch(this.context, getPublisher(context), message.relateId, "0");
	}

	/**
	 * 打开水滴卷页面
	 * 
	 * @param context
	 */
	private void openTicket(Context context) {
		// An empty relateId opens nothing, and no network only shows the check-network message
		// with code -404.
		if (null == message) {
			return;
		}
		if (AppCommonUtils.hasNetworkInfo(context)) {
			if (!TextUtils.isEmpty(message.relateId)) {
				Intent intent = new Intent(context, NewFlowpayTicketActivity.class);
				intent.putExtra("typeId", message.relateId);
				intent.putExtra("publisher", getPublisher(context));

				// jumpFlag defaults to 1; extendContent "3" gives 3, and a non-numeric value
				// throws.
				if (TextUtils.isEmpty(message.extendContent)) {
					intent.putExtra("jumpFlag", 1);
				} else {
					intent.putExtra("jumpFlag", Integer.valueOf(message.extendContent));
				}
				context.startActivity(intent);
			}
		} else {
			SmsErrorMessages.getErrorMessage(context, -404, context.getString(R.string.toast_text_check_network));
		}
	}

	/**
	 * 使用水滴券
	 * 
	 * @param context
	 */
	private void openFlowTicket(Context context) {
		if (null == message) {
			return;
		}
		if (AppCommonUtils.hasNetworkInfo(context)) {
			if (!TextUtils.isEmpty(message.relateId)) {
				Intent intent = new Intent(context, NewFlowpayTicketActivity.class);
				intent.putExtra("typeId", message.relateId);
				intent.putExtra("publisher", getPublisher(context));
				// Same jumpFlag rule as openTicket: 1 when extendContent is empty, otherwise its
				// parsed value.
				if (TextUtils.isEmpty(message.extendContent)) {
					intent.putExtra("jumpFlag", 1);
				} else {
					intent.putExtra("jumpFlag", Integer.valueOf(message.extendContent));
				}
				context.startActivity(intent);
			}
		} else {
			SmsErrorMessages.getErrorMessage(context, -404, context.getString(R.string.toast_text_check_network));
		}
	}

	/**
	 * Needs no message, only a login.
	 */
	private void openRedPackage(Context context) {
		if (AppCommonUtils.checkLogin(context, callback)) {
			RedPkgMainActivity.launch(context);
		}
	}

	private void openBrowserTask(Context context) {
		if (null == message) {
			return;
		}

		// An empty extendContent falls back to the dynamic detail without a login check; otherwise
		// extendContent is used as the link URL.
		if (TextUtils.isEmpty(message.extendContent)) {
			openDynamicDetail(context);
		} else {
			BrowserTaskBean item = new BrowserTaskBean();
			item.linkUrl = message.extendContent;
			item.name = message.taskName;
			item.taskId = message.id;
			BrowserLauncher.getInstance().openBrowser(this.context, new UniversalBrowserController(), item,
					UniversalBrowserController.class.getSimpleName());
		}
	}

	/**
	 * 进入浏览器或者动态详情
	 * 
	 * @param context
	 */
	private void openBrowserTaskOrDetail(Context context) {
		// Unlike openBrowserTask, this path sets no taskId and guards its fallback with a login
		// check.
		if (null == message) {
			return;
		}
		if (!TextUtils.isEmpty(message.extendContent)) {
			BrowserTaskBean item = new BrowserTaskBean();
			item.linkUrl = message.extendContent;
			item.name = message.taskName;
			BrowserLauncher.getInstance().openBrowser(this.context, new UniversalBrowserController(), item,
					UniversalBrowserController.class.getSimpleName());
		} else {
			if (AppCommonUtils.checkLogin(context, callback)) {
				openDynamicDetail(context);
			}
		}
	}

	/**
	 * A negative fromUserId such as "-117" gives message.name. Otherwise, when id is non-empty and
	 * not "0", the contact name for fromMobile is looked up; in every other case the result is "".
	 */
	private String getPublisher(Context context) {
		String pub = "";
		if (null != message) {
			if (!TextUtils.isEmpty(message.fromUserId) && message.fromUserId.startsWith("-")) {
				pub = message.name;
			} else if (!TextUtils.isEmpty(message.id) && !"0".equals(message.id)) {
				pub = AppCommonUtils.getContactNameByPhone(context, message.fromMobile);
			}
		}
		return pub;
	}

	private void sendSystemNotification(int type_value, Intent intent, int icon, MsgContent content) {

		if (null == content)
			return;

		// The value passed to NotificationHelper is -100 with the tone off, -1 with it on, and the
		// raw sms_sound_new resource for type 6 with it on.
		int soundResource = -100;
		if (warnTone) {
			soundResource = -1;
			if (type_value == 6) {
				soundResource = R.raw.sms_sound_new;
			}
		}

		NotificationHelper.showNotificationSimple(context, intent, icon, content.title, content.msgContent, shake,
				soundResource);
	}

	private boolean isPushAlertEnabled() {
		// If preferences is null, the last cached value is returned.
		if (null != preferences)
			pushAlert = preferences.getBoolean("push_alert", true);
		return pushAlert;
	}

	private boolean isWarnToneEnabled() {
		if (null != preferences)
			warnTone = preferences.getBoolean("warntone", true);
		return warnTone;
	}

	private boolean isShakeEnabled() {
		if (null != preferences)
			shake = preferences.getBoolean("shake", true);
		return shake;
	}

	private void handleMessageOpen() {
		if (null == message) {
			return;
		}
		// A message without a userId updates unread counts only for an effective account with a
		// token. One with a userId needs that id to match the account, a token and a fromUserId
		// other than "0"; fromUserId is non-null here because openDynamicDetail checked it.
		if (TextUtils.isEmpty(message.userId)) {
			if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
				if (!TextUtils.isEmpty(AppApplication.account.flpToken)) {
					markUnreadAsRead();
				}
			}
		} else {
			if (AppApplication.account != null && message.userId.equals(AppApplication.account.userId)) {
				if (!TextUtils.isEmpty(AppApplication.account.flpToken) && !message.fromUserId.equals("0")) {
					markUnreadAsRead();
				}
			}
		}
		// Refresh failures are caught and printed, so they never stop the detail screen that was
		// already started.
		try {
			refreshFragments(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void markUnreadAsRead() {
		MessageDao messageDAO = MessageDao.getInstance();
		// 减去未读的数量
		List<ApiMessage> msgs = messageDAO.getContacts(message.fromUserId, "", "", 0, 0, 0, false);
		if (msgs != null && msgs.size() > 0) {
			// Given errorCount 5 and an unread count of 3, errorCount becomes 2; if the unread
			// count is above errorCount, nothing changes and the messages stay unread.
			int unread_count = Integer.valueOf(msgs.get(0).getNoReadCount());
			if (AppConstants.errorCount >= unread_count) {
				AppConstants.errorCount -= unread_count;
				// 将消息标记为已读
				List<String> ids = new ArrayList<String>();
				ids.add(msgs.get(0).getId());
				messageDAO.removeMessages("0", ids);
			}
		}

	}

	/**
	 * The dynamic list is always refreshed; the earn list is refreshed only when MainTabActivity
	 * is on top and taskTypeGroup is empty.
	 */
	private void refreshFragments(MsgContent content) throws Exception {
		// 刷新Fragment
		DynamicFragmentNative.sendRefreshBroadcast(context);
		if (AppCommonUtils.isTopActivity(context, "com.cyrovio.flowpay.activity.MainTabActivity")
				&& TextUtils.isEmpty(content.taskTypeGroup)) {
			// 非首页不刷新
			EarnFlowMainFragment.sendRefreshBroadcast(context);
		}
	}

}
