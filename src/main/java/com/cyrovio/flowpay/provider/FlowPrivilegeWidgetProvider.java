/*
 * Drives a home-screen widget that shows either a single banner (home mode) or pairs of content
 * items with flow and external-info panels (TV mode). onUpdate and onReceive first restore the
 * shared static state through loadState from CacheStore, preferences and AppWidgetManager, because
 * each broadcast may run on a fresh provider instance. fetchWidgetInfo starts WidgetInfoTask,
 * whose result chooses between renderHome, which may also start PartnerTask, and TV mode, which
 * starts TvInfoTask and then renderTvView. Taps come back into onReceive as broadcasts whose
 * category selects paging, refresh or opening a link. A failed fetch can start a background loop
 * that retries every five minutes.
 */
package com.cyrovio.flowpay.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.cn21.android.util.AppSettings;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.activity.FlowPrivilegeDetailActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.Partner;
import com.cyrovio.flowpay.api.data.WidgetInfo;
import com.cyrovio.flowpay.api.data.WidgetPrivilegeInfo;
import com.cyrovio.flowpay.api.data.WidgetTvContent;
import com.cyrovio.flowpay.api.data.WidgetTvInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.service.FlowPrivilegeWidgetService;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.utils.AvatarLoader;
import com.cyrovio.flowpay.utils.CacheStore;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

public class FlowPrivilegeWidgetProvider extends AppWidgetProvider {
	/**
	 * Current group of up to eight TV items built by getPageContents; renderTvView and the click
	 * handlers index it in pairs through pageIndex.
	 */
	private static List<WidgetTvContent> tvContents;
	/**
	 * 0 means home layout and 1 means TV layout; it is persisted under widgetShowTag so loadState
	 * can restore it, and onReceive uses it to decide whether an update broadcast refetches.
	 */
	private static int displayMode = 0;
	/**
	 * Index of the pair shown in TV mode: the left item is at pageIndex*2 and the right item at
	 * pageIndex*2+1.
	 */
	private static int pageIndex = 0;
	/**
	 * Last widget data, taken from the network, from the CacheStore object widgetInfo, or from
	 * WidgetInfo.getDefault().
	 */
	private static WidgetInfo widgetInfo;
	/**
	 * Last TV data; getPageContents cuts its content list into groups of eight.
	 */
	private static WidgetTvInfo tvInfo;
	/**
	 * Which group of eight in tvInfo's content fills tvContents; fetchWidgetInfo resets it to 0.
	 */
	private static int tvPage = 0;
	private static CacheStore cacheStore;
	/**
	 * Ids of placed widget instances; static so it outlives a single broadcast, and mirrored as a
	 * string under widgetId in CacheStore.
	 */
	private static Set<Integer> widgetIds = new HashSet<Integer>();
	private String logTag = "FlowPrivilegeWidgetProvider";
	/**
	 * Created lazily per provider instance, unlike the static state above.
	 */
	private AvatarLoader imageLoader;
	private SharedPreferences prefs;
	/**
	 * Set when the retry thread in onWidgetInfoLoaded starts, so repeated failures do not start
	 * another; cleared on success and in onDisabled.
	 */
	static boolean timerRunning = false;
	/**
	 * Loop condition of the retry thread; cleared on a successful fetch, on error code -284 and in
	 * onDisabled, which ends the loop after its current sleep.
	 */
	static boolean timerEnabled = true;

	/**
	 * Image view ids for the left and right item of the current pair, used by renderTvView.
	 */
	int leftImageId = R.id.widget_tv_item_iv_left;
	int rightImageId = R.id.widget_tv_item_iv_right;
	
	/**
	 * Records the new ids and persists them before loadState so later broadcasts can find them.
	 * widgetResult equal to 1 means a fetch once reached TV mode: the cached TV view is redrawn,
	 * the polling service is started if needed and fresh data is requested. Otherwise the home
	 * layout is drawn from the cached or default widgetInfo.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		AppSettings.log(logTag, "onUpdate...");
		for (int appWidgetId : appWidgetIds) {
			widgetIds.add(appWidgetId);
		}
		cacheStore = CacheStore.getInstance(context);
		cacheStore.put("widgetId", widgetIds.toString());
		loadState(context);
		if (!TextUtils.isEmpty(cacheStore.get("widgetResult")) && cacheStore.get("widgetResult").equals("1")) {
			AppSettings.log(logTag, "onUpdate... loading ... cache");
			// tvContents is only set when loadState found a cached WidgetTvInfo, so renderTvView,
			// which needs tvInfo, is skipped without one.
			if(null != tvContents) {
				renderTvView(context);
			}
			/* 确保轮询Service后台运行 */
			ensureServiceRunning(context);
			fetchWidgetInfo(context);
		} else {
			renderHome(context, widgetInfo);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
	/**
	 * Restores static state from the persisted stores and leaves fields that already hold values
	 * untouched, so it is cheap to call on every broadcast.
	 */
	void loadState(Context context) {
		AppSettings.log(logTag, "getCache....");
		if (cacheStore == null) {
			cacheStore = CacheStore.getInstance(context);
		}
		if(prefs == null) {
			prefs = PrefsHelper.getPrefs(context);
		}
		// A stored partner id overrides AppConstants.partnerId, which selects the API endpoints
		// and the default images.
		String partnerId = prefs.getString("partnerId", "");
		if (!TextUtils.isEmpty(partnerId)) {
			AppConstants.partnerId = partnerId;
		}

		if(!TextUtils.isEmpty(cacheStore.get("widgetShowTag"))){
			// Integer.valueOf throws NumberFormatException for a non-numeric tag; renderHome and
			// renderTvView only ever store 0 or 1.
			displayMode = Integer.valueOf(cacheStore.get("widgetShowTag"));
		}

		// Widget ids are looked up in three places in order: memory, the persisted string written
		// by onUpdate and onDeleted, then the AppWidgetManager list for this provider class.
		if (widgetIds == null || widgetIds.size() == 0) {
			widgetIds = AppCommonUtils.splitToIntSet(cacheStore.get("widgetId"));
		}
		if (widgetIds == null || widgetIds.size() == 0) {
			ComponentName provider = new ComponentName(context.getPackageName(), getClass().getName());
			int[] widgets = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
			if (widgets.length > 0) {
				for (int appWidgetId : widgets) {
					widgetIds.add(appWidgetId);
				}
			}
		}
		// WidgetInfo falls back from memory to cache to WidgetInfo.getDefault(), so after this
		// step widgetInfo is expected to hold a value.
		if(null == widgetInfo) {
			widgetInfo = (WidgetInfo)cacheStore.getObject("widgetInfo");
		}
		if(null == widgetInfo) {
			widgetInfo = WidgetInfo.getDefault();
		}
		// TV data is only read from cache here; when found, tvContents is rebuilt for the current
		// group.
		if (null == tvInfo) {
			tvInfo = (WidgetTvInfo)cacheStore.getObject("widgetTvInfo");
			if(null != tvInfo) {
				tvContents = getPageContents(tvPage);
			}
		}
	}
	
	/**
	 * Copies at most eight entries of tvInfo's content starting at the static tvPage times eight,
	 * skipping indices past the end. For example, with 11 entries and tvPage 1 it returns entries
	 * 8, 9 and 10; with tvPage 0 it returns entries 0 to 7.
	 */
	private List<WidgetTvContent> getPageContents(int page) {
		List<WidgetTvContent> contents = new ArrayList<WidgetTvContent>();
		for(int i=0; i<8; i++) {
			if(tvPage * 8 + i < tvInfo.getContent().size()) {
				contents.add(tvInfo.getContent().get(tvPage * 8 + i));
			}
		}
		return contents;
	}
	
	/**
	 * 发起获取Widget信息的网络异步请求
	 * @param context
	 */
	private void fetchWidgetInfo(Context context) {
		// Resetting tvPage and pageIndex first makes the next TV render start at the first pair of
		// the first group. The request runs on the worker pool and its result arrives in
		// WidgetInfoTask.onWidgetInfoLoaded.
		tvPage = 0;
		pageIndex = 0;
		new WidgetInfoTask(null, context).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}
	
	/**
	 * 发起获取合作伙伴Id的网络异步请求
	 * @param context
	 */
	private void fetchPartner(Context context) {
		// Runs on the network pool; PartnerTask stores the id it gets back and redraws the home
		// layout.
		new PartnerTask(null, context).executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,Bundle newOptions) {
		
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,newOptions);
	}

	@Override
	public void onEnabled(Context context) {
		// Draws the home layout for whatever ids are already known; with no ids the loop in
		// renderHome does nothing.
		AppSettings.log(logTag, "onEnabled.......");
		renderHome(context, widgetInfo);
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		// Stops the polling service and clears both timer flags so the retry loop exits after its
		// current sleep.
		AppSettings.log(logTag, "onDisabled.......");
		/* 当该应用程序的所有实例都从主屏幕上删除时，会被执行此方法。 */
		Intent intent = new Intent(context, FlowPrivilegeWidgetService.class);
		intent.setAction("com.21cn.flowpay.FLOW_PRIVILEGE_APP_WIDGET_SERVICE");
		context.stopService(intent);
		timerRunning = false;
		timerEnabled = false;
		super.onDisabled(context);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Removes the deleted ids and rewrites the persisted list in its toString form, such as
		// [3, 7], which loadState reads back through splitToIntSet.
		super.onDeleted(context, appWidgetIds);
		for (int appWidgetId : appWidgetIds) {
			widgetIds.remove(appWidgetId);
		}
		if (cacheStore == null) {
			cacheStore = CacheStore.getInstance(context);
		}
		cacheStore.put("widgetId", widgetIds.toString());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted and the
		// rest; the custom actions below are handled after loadState has restored state.
		super.onReceive(context, intent);
		loadState(context);
		String action = intent.getAction();
		if ("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_UPDATE".equals(action)) {
			// In home mode an update broadcast always refetches; in TV mode only the alibaba
			// partner refetches, so other partners keep their current TV content on these
			// broadcasts.
			if (displayMode != 1) {
				AppSettings.log(logTag, "onReceive-----update");
				/* 真实数据的拉取监测入口 */
				fetchWidgetInfo(context);
			} else {
				if ("alibaba".equals(AppConstants.partnerId)) {
					/* 仅在阿里模式下,控制阿里模式下的界面刷新 */
					fetchWidgetInfo(context);
				}
			}
		} else if ("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_REFRESH"
				.equals(action)) {
			fetchWidgetInfo(context);
		}
		/** 相关点击事件 **/
		else if ("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK"
				.equalsIgnoreCase(action)) {
			// All click intents share one action; the category added by buildClickIntent tells
			// which view was tapped.
			if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_RECEIVE")) {
				//领取地址为空时跳转默认地址
				if (null != widgetInfo && !TextUtils.isEmpty(widgetInfo.getTurnLink())) {
					FlowPrivilegeDetailActivity.start(context, widgetInfo.getTurnLink(), true);
				} else {
					FlowPrivilegeDetailActivity.start(context, WidgetInfo.getDefaultTurnLink(), true);
				}
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK_PREV")) {
				// Paging wraps around over ceil(size/2) pairs: with 5 items there are 3 pairs, so
				// prev from 0 jumps to 2 and next from 2 returns to 0. With no content the tap
				// triggers a fetch instead.
				if (tvContents != null && tvContents.size() > 0) {
					if(pageIndex == 0) {
						pageIndex = (int)Math.ceil(tvContents.size() / 2.0) - 1;
					} else {
						pageIndex--;
					}
					renderTvView(context);
				} else {
					fetchWidgetInfo(context);
				}
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK_NEXT")) {
				if (tvContents != null && tvContents.size() > 0) {
					if(pageIndex == (int)Math.ceil(tvContents.size() / 2.0) - 1) {
						pageIndex = 0;
					} else {
						pageIndex ++;
					}
					renderTvView(context);
				} else {
					fetchWidgetInfo(context);
				}
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_REFRESH")) {
				fetchWidgetInfo(context);
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_LEFT")) {
				// Left and right positions inside tvContents for the pair currently shown.
				handleTvItemClick(context, pageIndex * 2);
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_RIGHT")) {
				handleTvItemClick(context, pageIndex * 2 + 1);
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_EXTERNAL")) {
				if (tvInfo == null) {
					loadTvInfo(context);
				}
				String turnLink = "";
				if (tvInfo != null && tvInfo.getExternalInfo() != null) {
				    turnLink = tvInfo.getExternalInfo().getTurnLink();
				}
				if (!TextUtils.isEmpty(turnLink)) {
					// Type 1 opens the link in the detail activity with the flag false,
					// receiveType 1 opens it with true, and any other entry goes through
					// openUrlOrFallback, which tries an external app first.
					if (tvInfo.getExternalInfo().getType() == 1) {
						/**足迹**/
						FlowPrivilegeDetailActivity.start(context, turnLink, false);
					} else if (tvInfo.getExternalInfo().getReceiveType() == 1) {
						/**领取**/
						FlowPrivilegeDetailActivity.start(context, turnLink, true);
					} else {
						/**合作伙伴**/
						openUrlOrFallback(context, turnLink, tvInfo.getExternalInfo().getWapUrl(), tvInfo.getExternalInfo().getPrivilegeId());
					}
				}
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_BANNER")) {
				// The banner falls back to the default link when no TV link is known.
				if (tvInfo != null && !TextUtils.isEmpty(tvInfo.getLink())) {
					FlowPrivilegeDetailActivity.start(context, tvInfo.getLink(), true);
				} else {
					FlowPrivilegeDetailActivity.start(context, WidgetInfo.getDefaultTurnLink(), true);
				}
			} else if (intent.hasCategory("com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_FLOW")) {
				if (tvInfo == null) {
					loadTvInfo(context);
				}
				// Nothing opens when no follow link exists.
				if (tvInfo != null && !TextUtils.isEmpty(tvInfo.getFollowLink())) {
					FlowPrivilegeDetailActivity.start(context, tvInfo.getFollowLink(), true);
				}
			}
		}
	}
	
	/**
	 * Tries an external VIEW intent for url; if startActivity throws, for example when no app
	 * handles the link, the detail activity opens fallbackUrl with ?privilegeId= and the id
	 * appended. An empty url does nothing.
	 */
	private void openUrlOrFallback(Context context, String url, String fallbackUrl, String privilegeId) {
		String extraPath = "privilegeId";
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW");
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver context has no activity task
			// to start into.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(uri);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				if (!TextUtils.isEmpty(fallbackUrl)) {
					FlowPrivilegeDetailActivity.start(context, fallbackUrl + "?" + extraPath + "=" + privilegeId, true);
				}
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 从本地缓存文件加载TV信息，无缓存时重新请求
	 * @param context
	 */
	private void loadTvInfo(Context context) {
		// Acts only when tvContents is null: reads the GBK file written by onTvInfoLoaded and
		// draws it, or falls back to a network fetch when the file yields no WidgetTvInfo.
		if (null == tvContents) {
			String content = StorageUtil.readTextFileGbk("flow_privilege_tv");
			if (!TextUtils.isEmpty(content)) {
				tvInfo = JsonUtils.fromJson(content, WidgetTvInfo.class);
			}
			if (null == tvInfo) {
				fetchWidgetInfo(context);
			} else {
				tvContents = getPageContents(tvPage);
				renderTvView(context);
			}
		}
	}
	
	/**
	 * position comes from pageIndex*2 or pageIndex*2+1; missing data is restored the same way as
	 * in loadTvInfo, and when nothing can be read the click ends with a fetch.
	 */
	private void handleTvItemClick(Context context, int position) {
		if (null == tvContents) {
			String content = StorageUtil.readTextFileGbk("flow_privilege_tv");
			if (!TextUtils.isEmpty(content)) {
				tvInfo = JsonUtils.fromJson(content, WidgetTvInfo.class);
			}
			if (null == tvInfo) {
				fetchWidgetInfo(context);
				return;
			} else {
				tvContents = getPageContents(tvPage);
				renderTvView(context);
			}
		}
		// Covers the empty right slot of a last pair, for example 5 items, pageIndex 2, position
		// 5.
		if (position >= tvContents.size()) {
			return;
		}
		WidgetTvContent tvContent = tvContents.get(position);
		if (!TextUtils.isEmpty(tvContent.link)) {
			// openWay 2 opens the link in the detail activity with the flag false; other values
			// try an external app first.
			if (tvContent.openWay == 2) {
				FlowPrivilegeDetailActivity.start(context, tvContent.link, false);
			} else {
				openLinkWithPrivilegeId(context, tvContent.link, tvContent.wapUrl, tvContent.privilegeId, tvContent.contentId);
			}
		}
	}
	
	/**
	 * Like openUrlOrFallback, but the fallback wapUrl carries both privilegeId and contentId as
	 * query parameters, and the link itself is not checked for emptiness because handleTvItemClick
	 * already did so.
	 */
	private void openLinkWithPrivilegeId(Context context, String link, String wapUrl, String privilegeId, String contentId) {
		Uri uri = Uri.parse(link);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(uri);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			String backupLink = wapUrl;
			if (!TextUtils.isEmpty(backupLink)) {
				backupLink += "?privilegeId=" + privilegeId + "&contentId=" + contentId;
				FlowPrivilegeDetailActivity.start(context, backupLink, true);
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * 渲染Home view的控制逻辑
	 */
	private void renderHome(Context context, WidgetInfo widInfo) {
		/* 切换普通的Widget View */
		displayMode = 0;
		// Home mode is persisted under widgetShowTag so loadState restores it on later broadcasts
		// and after a process restart.
		if(cacheStore == null) {
			cacheStore = CacheStore.getInstance(context);
		}
		cacheStore.put("widgetShowTag", String.valueOf(displayMode));
		AppSettings.log(logTag, "update -------view");
		for (int widgetId : widgetIds) {
			// Each widget gets its own RemoteViews; the whole info area sends the GO_RECEIVE
			// click, and the banner image comes through loadImageInto.
			int layoutId = R.layout.flow_privilege_widget_home_layout;
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),layoutId);
			remoteViews
					.setOnClickPendingIntent(
							R.id.widget_home_info_lyt,
							buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_RECEIVE"));
			// tencentTv uses the QQ default image; every other partner id uses the ali one.
			if ("tencentTv".equals(AppConstants.partnerId)) {
				loadImageInto(context, remoteViews, widgetId,
						R.id.widget_home_info_iv,
						R.drawable.widget_home_info_bg_qq_default,
						widInfo.getBanner());
			} else {
				loadImageInto(context, remoteViews, widgetId,
						R.id.widget_home_info_iv,
						R.drawable.widget_home_info_bg_ali_default,
						widInfo.getBanner());
			}
			AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
		}
	}
	
	/**
	 * The intent always carries the ONCLICK action, whatever is passed as action, and targets this
	 * provider. Categories take part in intent matching, so each category gets its own
	 * PendingIntent even though all use request code 0; FLAG_UPDATE_CURRENT updates an existing
	 * matching one.
	 */
	private PendingIntent buildClickIntent(Context context, String action, String category) {
		Intent intent = new Intent("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK");
		intent.setClass(context, FlowPrivilegeWidgetProvider.class);
		if (!TextUtils.isEmpty(category)) {
		    intent.addCategory(category);
		}
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}
	
	/**
	 * 渲染腾讯TV的控制逻辑
	 */
	private void renderTvView(Context context) {
		/* 切换腾讯TV的Widget View */
		displayMode = 1;
		// Requires tvInfo and cacheStore to be set; callers check tvInfo or load it first.
		cacheStore.put("widgetShowTag", String.valueOf(displayMode));
		AppSettings.log(logTag, "update ----Tv---view");
		for (int widgetId : widgetIds) {
			//根据flowInfo、followUp和externalInfo的存在情况来选择不同的页面
			RemoteViews remoteViews;
			// Layout 2 is used only when flow or follow-up text exists and the external info has
			// content; every other case uses the plain TV layout.
			if (!TextUtils.isEmpty(tvInfo.getFlowInfo()) || !TextUtils.isEmpty(tvInfo.getFollowUp())) {
				if (tvInfo.getExternalInfo() != null && !TextUtils.isEmpty(tvInfo.getExternalInfo().getContent())) {
					remoteViews = new RemoteViews(context.getPackageName(), R.layout.flow_privilege_widget_tencent_tv_layout2);
				} else {
					remoteViews = new RemoteViews(context.getPackageName(), R.layout.flow_privilege_widget_tencent_tv_layout);
				}
			} else {
				remoteViews = new RemoteViews(context.getPackageName(), R.layout.flow_privilege_widget_tencent_tv_layout);
			}

			/**两种腾讯Tv布局，增加Tv小图标为可见**/
			if("tencentTv".equals(AppConstants.partnerId)) {
				// The play icons are made visible only for tencentTv; other partners keep the
				// layout's default visibility.
				remoteViews.setViewVisibility(R.id.widget_tv_item_tv_left_play, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.widget_tv_item_tv_right_play, View.VISIBLE);
			}
			
			// Every clickable area sends a category-tagged broadcast that onReceive dispatches.
			remoteViews.setOnClickPendingIntent(R.id.widget_home_tv_banner_iv, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_BANNER"));
			remoteViews.setOnClickPendingIntent(R.id.widget_home_tv_prev_iv, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK_PREV"));
			remoteViews.setOnClickPendingIntent(R.id.widget_home_tv_next_iv, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK_NEXT"));
			remoteViews.setOnClickPendingIntent(R.id.widget_home_tv_refresh_iv, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_REFRESH"));
			remoteViews.setOnClickPendingIntent(R.id.widget_tv_item_left_ryt, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_LEFT"));
			remoteViews.setOnClickPendingIntent(R.id.widget_tv_item_right_ryt, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_RIGHT"));
			remoteViews.setOnClickPendingIntent(R.id.widget_home_externalinfo_lyt, buildClickIntent(context,
									"com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
									"com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_EXTERNAL"));
			
			if ("tencentTv".equals(AppConstants.partnerId)) {
				/* 腾讯TV模式下的图片拉取 */
				loadImageInto(context, remoteViews, widgetId, R.id.widget_home_tv_bg_iv, R.drawable.widget_tv_qq_bg, tvInfo.getBackground());
				loadImageInto(context, remoteViews, widgetId, R.id.widget_home_tv_banner_iv, R.drawable.widget_tv_title_qq_bg, tvInfo.getBanner());
			} else {
				/* 阿里模式下的图片拉取 */
				loadImageInto(context, remoteViews, widgetId, R.id.widget_home_tv_bg_iv, R.drawable.widget_tv_ali_bg, tvInfo.getBackground());
				loadImageInto(context, remoteViews, widgetId, R.id.widget_home_tv_banner_iv, R.drawable.widget_tv_title_ali_bg, tvInfo.getBanner());
			}
			/*****flowInfo和followUp的显示******/
			if (!TextUtils.isEmpty(tvInfo.getFlowInfo()) && !TextUtils.isEmpty(tvInfo.getFollowUp())) {
				setViewVisible(context, R.id.widget_tv_flow_rl, remoteViews, View.VISIBLE);
				remoteViews.setTextViewText(R.id.widget_tv_flow_rl_tv, tvInfo.getFlowInfo() + " " + tvInfo.getFollowUp());
				if (!TextUtils.isEmpty(tvInfo.getFollowLink())) {
					remoteViews.setOnClickPendingIntent(R.id.widget_tv_flow_rl, buildClickIntent(context,
					                "com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
					                "com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_FLOW"));
				}
			} else if (!TextUtils.isEmpty(tvInfo.getFlowInfo())) {
	            setViewVisible(context, R.id.widget_tv_flow_rl, remoteViews, View.VISIBLE);
	            remoteViews.setTextViewText(R.id.widget_tv_flow_rl_tv, tvInfo.getFlowInfo());
			} else if (!TextUtils.isEmpty(tvInfo.getFollowUp())) {
				setViewVisible(context, R.id.widget_tv_flow_rl, remoteViews, View.VISIBLE);
				remoteViews.setTextViewText(R.id.widget_tv_flow_rl_tv, tvInfo.getFollowUp());
				if (!TextUtils.isEmpty(tvInfo.getFollowLink())) {
					remoteViews.setOnClickPendingIntent(R.id.widget_tv_flow_rl, buildClickIntent(context,
					                "com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_ONCLICK",
					                "com.cn21.flowpay.FLOW_PRIVILEGEAPP_WIDGET_ONCLICK_GO_FLOW"));
				}
			} else {
				setViewVisible(context, R.id.widget_tv_flow_rl, remoteViews, View.GONE);
			}
			/*****External的显示*****/
			if (tvInfo.getExternalInfo() != null && !TextUtils.isEmpty(tvInfo.getExternalInfo().getContent()) && !TextUtils.isEmpty(tvInfo.getExternalInfo().getTurnLink())) {
				setViewVisible(context, R.id.widget_home_externalinfo_lyt, remoteViews, View.VISIBLE);
				remoteViews.setTextViewText(R.id.widget_home_externalinfo_tv, tvInfo.getExternalInfo().getContent());
				loadImageInto(context, remoteViews, widgetId, R.id.widget_home_externalinfo_iv, R.drawable.widget_home_externalinfo_tv_icon, tvInfo.getExternalInfo().getIcon());
			} else {
				setViewVisible(context, R.id.widget_home_externalinfo_lyt, remoteViews, View.GONE);
			}
			/*****加载当前页的左右两项内容*******/
			if(tvContents != null && tvContents.size() > 0) {
				remoteViews.setTextViewText(R.id.widget_tv_item_tv_left, tvContents.get(pageIndex * 2).title);
				if(pageIndex * 2 + 1 < tvContents.size()) {
					remoteViews.setViewVisibility(R.id.widget_tv_item_right_ryt, View.VISIBLE);
					remoteViews.setTextViewText(R.id.widget_tv_item_tv_right, tvContents.get(pageIndex * 2 + 1).title);
					loadImageInto(context, remoteViews, widgetId, rightImageId, R.drawable.widget_tv_content_bg_default, tvContents.get(pageIndex * 2 + 1).pic);
				} else {
					remoteViews.setViewVisibility(R.id.widget_tv_item_right_ryt, View.INVISIBLE);
				}
				loadImageInto(context, remoteViews, widgetId, leftImageId, R.drawable.widget_tv_content_bg_default, tvContents.get(pageIndex * 2).pic);
			}
			
			// This call pushes the view to every instance of this provider at once, not only
			// widgetId.
			ComponentName provider = new ComponentName(context.getPackageName(), getClass().getName());
			AppWidgetManager.getInstance(context).updateAppWidget(provider,remoteViews);
		}
	}
	
	/**
	 * Set View Visible or Gone
	 * @param context
	 * @param viewId
	 * @param remoteViews
	 * @param visibility
	 */
	private void setViewVisible(Context context, int viewId, RemoteViews remoteViews, int visibility) {
		// Besides setting visibility, this pushes the view to every instance of the provider right
		// away, so each step of renderTvView becomes visible as it happens.
		remoteViews.setViewVisibility(viewId, visibility);
		ComponentName provider = new ComponentName(context.getPackageName(), getClass().getName());
		AppWidgetManager.getInstance(context).updateAppWidget(provider, remoteViews);
	}
	
	/**
	 * 加载图片
	 * @param context
	 * @param remoteViews
	 * @param widgetId
	 * @param viewId
	 * @param defResId
	 * @param url
	 */
	private void loadImageInto(final Context context, final RemoteViews remoteViews, final int widgetId, final int viewId, int defResId, String url) {
		// Returns at once: a bitmap the loader returns right away is set, otherwise the default
		// resource is set. When the listener later receives the image, it sets it on the same
		// captured RemoteViews and pushes this widget's view again, so any edits made to that
		// object since then go out too.
		if (imageLoader == null) {
			imageLoader = new AvatarLoader(context);
		}

		Bitmap avatarBitmap = imageLoader.loadImage(url, false, new AvatarLoader.ImageLoadListener() {
			@Override
			public void imageLoaded(Bitmap bmp, String key) {
				remoteViews.setImageViewBitmap(viewId, bmp);
				AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
			}
		});

		if (avatarBitmap != null) {
			remoteViews.setImageViewBitmap(viewId, avatarBitmap);
		} else {
			remoteViews.setImageViewResource(viewId, defResId);
		}
		AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
	}
	
	/**
	 * 检测是否存在状态为2的特权
	 * @param info
	 * @return
	 */
	private boolean hasActivePrivilege(WidgetInfo info) {
		// True if any privilege entry has state 2; false for null info, a null list or no match.
		if (info != null && info.getPrivilegeStateList() != null) {
			for (WidgetPrivilegeInfo priInfo : info.getPrivilegeStateList()) {
				if (priInfo.getState() == 2) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * 确保轮询Service服务运行状态
	 * @param context
	 */
	private void ensureServiceRunning(Context context) {
		// Starts the polling service only when AppCommonUtils reports that no service with this
		// class name is running.
		if (!AppCommonUtils.isServiceRunning(
				context, "com.cyrovio.flowpay.service.FlowPrivilegeWidgetService")) {
			Intent intent = new Intent(context, FlowPrivilegeWidgetService.class);
			intent.setAction("com.21cn.flowpay.FLOW_PRIVILEGE_APP_WIDGET_SERVICE");
			context.startService(intent);
		}
	}
	
	/**
	 * 获取Widget信息的异步任务
	 */
	class WidgetInfoTask extends BaseAsyncTask {
		/**
		 * Fetches WidgetInfo off the main thread and picks the widget mode from it. Every caller
		 * in this file passes a null listener, so the add and remove task calls are skipped.
		 */
		AutoCancelController listener;
		Context context;
		FPAPIException apiError;

		public WidgetInfoTask(AutoCancelController listener, Context context) {
			super(listener);
			if (listener != null) {
				this.listener = listener;
				listener.addTask(this);
			}
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestWidgetInfo((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onWidgetInfoLoaded((WidgetInfo) result);
		}

		/**
		 * The tencentTv partner uses getWidgetInfo and other partners the alternate endpoint.
		 * Every caught exception yields null; an FPAPIException is also kept in apiError so
		 * onWidgetInfoLoaded can check its code.
		 */
		protected WidgetInfo requestWidgetInfo(Void... vs) {
			WidgetInfo book = null;
			FlowPayApi api = new FlowPayApi();
			try {
				if ("tencentTv".equals(AppConstants.partnerId)) {
					book = api.getWidgetInfo();
				} else {
					book = api.getWidgetInfoAlt();
				}
			} catch (CancellationException e) {
				e.printStackTrace();
			} catch (FPAPIException e) {
				apiError = e;
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return book;
		}

		/**
		 * Runs on the main thread. A non-null result stops retries, is cached and shared as
		 * widgetInfo, and provides the imsiToken used for the TV request.
		 */
		protected void onWidgetInfoLoaded(WidgetInfo book) {
			super.onPostExecute(book);
			if (listener != null) {
				listener.removeTask(this);
			}
			if (book != null) {
				timerRunning = false;
				timerEnabled = false;
				cacheStore.putObject("widgetInfo", book);
				widgetInfo = book;
				AppConstants.imsiToken = book.imsiToken;
				// TV mode needs both an entry with state 2 and lltq state 2; in any other case
				// home is drawn and the partner is looked up, except with lltq state 4, where the
				// widget is left as it is.
				if (!hasActivePrivilege(book) || widgetInfo.getLltqState() != 2) {
					if (4 != book.getLltqState()) {
						fetchPartner(context);
						renderHome(context, widgetInfo);
					}
				} else {
					// widgetResult 1 lets onUpdate go straight to TV mode later; cached TV data is
					// drawn before TvInfoTask replaces it.
					cacheStore.put("widgetResult", "1");
					if(null != tvInfo) {
						renderTvView(context);
					}
					new TvInfoTask(null, context, book.imsiToken).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
				}
			} else {
				// Error code -284 stops retries; other failures start one retry thread that calls
				// fetchWidgetInfo every 300000 ms, five minutes, whenever an IMSI token and a
				// network are available.
				if (apiError != null && apiError.getErrorCode() == -284) {
					timerEnabled = false;
				} else {
					if (!timerRunning) {
						timerRunning = true;
						new Thread(new Runnable() {
							@Override
							public void run() {
								while (timerEnabled) {
									AppSettings.log(logTag, "--------timerTask run");
									if (TextUtils.isEmpty(AppConstants.cardImsi)) {
										AppConstants.cardImsi = AppInfoUtils.getImsiToken(context);
									}
									if (!TextUtils.isEmpty(AppConstants.cardImsi) 
											&& AppCommonUtils.hasNetworkInfo(context)) {
										fetchWidgetInfo(context);
									}
									// 每次五分钟时间间隔
									try {
										Thread.sleep(300000L);
									} catch (InterruptedException e) {
										e.printStackTrace();
										Thread.currentThread().interrupt();
									}
								}
							}
						}).start();
					}
				}
			}
		}
	}
	
	/**
	 * Fetches TV content with the imsiToken from the widget info. On success it caches the data
	 * both in CacheStore and in the GBK file flow_privilege_tv, draws the TV layout and starts the
	 * polling service if needed.
	 */
	class TvInfoTask extends BaseAsyncTask {
		String token;
		Context context;
		AutoCancelController listener;

		public TvInfoTask(AutoCancelController listener, Context context, String token) {
			super(listener);
			if (listener != null) {
				this.listener = listener;
				listener.addTask(this);
			}
			this.context = context;
			this.token = token;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestTvInfo((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onTvInfoLoaded((WidgetTvInfo) result);
		}

		protected WidgetTvInfo requestTvInfo(Void... vs) {
			WidgetTvInfo book = null;
			FlowPayApi api = new FlowPayApi();
			try {
				// The endpoint follows the partner id as in WidgetInfoTask; any failure returns
				// null and leaves the previous TV data in place.
				if ("tencentTv".equals(AppConstants.partnerId)) {
					book = api.getWidgetTvInfo(token);
				} else {
					book = api.getWidgetTvInfoAlt(token);
				}
			} catch (CancellationException e) {
				e.printStackTrace();
			} catch (FPAPIException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return book;
		}

		protected void onTvInfoLoaded(WidgetTvInfo book) {
			super.onPostExecute(book);
			if (listener != null) {
				listener.removeTask(this);
			}
			if (book != null) {
				/*****缓存业务******/
				cacheStore.putObject("widgetTvInfo", book);
				tvInfo = book;
				
				// tvContents is rebuilt from the new data before drawing, because renderTvView
				// reads tvContents rather than tvInfo's full list.
				tvContents = getPageContents(tvPage);
				renderTvView(context);
				StorageUtil.writeTextFileGbk(JsonUtils.toJson(book), "flow_privilege_tv");
				/* 确保轮询Service后台运行 */
				ensureServiceRunning(context);
			} 
		}
	}
	
	/**
	 * 用于获取当前合作伙伴Id的内部类
	 */
	class PartnerTask extends BaseAsyncTask {
		/**
		 * Looks up the partner id after a home-mode result; only result 0 with a non-empty id is
		 * used.
		 */
		Context context ;
		AutoCancelController listener;

		public PartnerTask(AutoCancelController listener, Context context) {
			super(listener);
			if (listener != null) {
				this.listener = listener;
				listener.addTask(this);
			}
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return requestPartner((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onPartnerLoaded((Partner) result);
		}

		protected Partner requestPartner(Void... vs) {
			Partner partner = null;
			FlowPayApi api = new FlowPayApi();
			try {
				partner = api.getPartner();
			} catch (CancellationException e) {
				e.printStackTrace();
			} catch (FPAPIException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return partner;
		}

		protected void onPartnerLoaded(Partner result) {
			super.onPostExecute(result);
			if (listener != null) {
				listener.removeTask(this);
			}
			if (result != null) {
				if (result.result == 0 && !TextUtils.isEmpty(result.partnerId)) {
					/* 返回的合作伙伴Id */
					AppConstants.partnerId = result.partnerId;
					if (prefs == null) {
						prefs = PrefsHelper.getPrefs(context);
					}
					// commit writes synchronously, so the next loadState reads the new id from
					// preferences.
					SharedPreferences.Editor edit = prefs.edit();
					edit.putString("partnerId", result.partnerId);
					edit.commit();
					/* 刷新Home视图 */
					renderHome(context, widgetInfo);
				}
			}
		}
	}
}
