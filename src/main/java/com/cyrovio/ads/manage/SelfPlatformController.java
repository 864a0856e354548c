/*
 * Drives one ad slot served by the platform itself: it requests creative data through a loader
 * task, then prepares either a single creative (HTML or image) or a rotating group shown in a
 * pager, and reports show, click, close and download events. Background tasks post their results
 * to the shared handler, and onMessage routes each one by message code to a handle*Result method,
 * which updates state and finally calls the listener's onAdReceive with a status. The shared
 * fields currentAd, adGroup, loopMode and displayType decide which view a host layout or dialog
 * receives, so loadAd has to succeed before onNativeAdLoaded or onBannerAdLoaded can show
 * anything. A result with status -2 sets a need* flag and waits for the network, and
 * onNetworkRestored replays the flagged work.
 */
package com.cyrovio.ads.manage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.model.AdCreative;
import com.cyrovio.ads.model.AdEvent;
import com.cyrovio.ads.model.AdGroup;
import com.cyrovio.ads.model.AdMaterial;
import com.cyrovio.ads.task.AdContentLoader;
import com.cyrovio.ads.task.EventReportTask;
import com.cyrovio.ads.task.MaterialLoader;
import com.cyrovio.ads.task.ThirdPartyReporter;
import com.cyrovio.ads.util.NetUtil;
import com.cyrovio.ads.view.AdBannerLayout;
import com.cyrovio.ads.view.AdDialog;
import com.cyrovio.ads.view.AdImageView;
import com.cyrovio.ads.view.AdPagerView;
import com.cyrovio.ads.view.AdWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 自平台广告控制类</p>
 */
public class SelfPlatformController extends AdController implements AdController.ConfirmCallback {

	/** 创意加载器 */
	private AdContentLoader adRequest = null;
	
	/** 广告图片布局 */
	private AdImageView imageView = null;
	
	/**
	 * The STATUS_* values are compared against displayType to choose which view is attached; the
	 * image value is also the initial one.
	 */
	private final int STATUS_IMAGE = 1;
	
	/** 广告HTML页面布局 */
	private AdWebView htmlView = null;
	
	private final int STATUS_HTML = 2;
	
	/**
	 * Pager for a rotating group, built once in doPublishPrepare with its page count taken from
	 * the group held at that moment.
	 */
	private AdPagerView pagerView = null;
	
	private final int STATUS_PAGER = 3;
	
	private final int STATUS_VIDEO = 5;
	
	/** 当前广告的创意 */
	private AdCreative currentAd = null;
	
	/** 广告组合(平台发布) */
	private AdGroup adGroup = null;
	
	/** 广告展现类型:1:图片;2:HTML;3:图片列表 */
	private int displayType = STATUS_IMAGE;
	
	/** 等待确认 */
	private boolean clickPending = false;
	
	/**
	 * Mirrors the LOOP flag of the last successful request; loadAd, onNetworkRestored and
	 * handleMaterialResult use it to pick the group path over the single-creative path, and
	 * setCurrentAd clears it.
	 */
	private boolean loopMode = false;
	
	/** 重新请求状态 */
	private boolean needRequest = false;
	
	/** 重新上报事件 */
	private boolean needEventReport = false;
	
	/** 重新上报第三方 */
	private boolean needThirdPartyReport = false;
	
	/** 重新加载素材 */
	private boolean needMaterialLoad = false;
	
	/** 重试次数 */
	private int retryCount = 0;
	
	/** 是否兼容老版本状态码 */
	private boolean legacyStatus = false;
	
	/**
	 * <p>构造器</p>
	 * @param context 广告组件的Activity
	 * @param slotId 广告槽ID
	 * @param type 类型
	 */
	public SelfPlatformController(Context context, String slotId, int type) {
		super(context, slotId, type);
		// The loader is built after the base constructor because it reads handler, placementId and
		// adPlatform, which come from the base class.
		initAdRequest();
	}

	@Override
	public void onResultCode(int code) {
		// A code is forwarded only while a download click is pending, which onAdClick sets when
		// the host app handles events; only 301 or 302 become an event for the current creative.
		if (clickPending && currentAd != null) {
			LogUtil.log("下载事件确认");
			if (code == 301 || code == 302) {
				reportAdEvent(currentAd, currentAd.getMaterial(), code);
			}
		}
	}
	
	/**
	 * <p>初始化创意加载器</p>
	 */
	private void initAdRequest() {
		adRequest = new AdContentLoader(getAppContext(), handler);
		adRequest.setPosition(placementId, adPlatform);
	}
	
	/**
	 * <p>设置当前创意</p>
	 * @param ad {@link AdCreative}
	 */
	SelfPlatformController setCurrentAd(AdCreative ad) {
		this.loopMode = false;
		this.currentAd = ad;
		return this;
	}
	
	@Override
	public void loadAd() {
		LogUtil.log("控制器请求广告数据");
		// With neither a creative nor a group held, a fresh request is issued and its result
		// returns as message 1; otherwise the held data is prepared again without a request.
		// setOnlyFromPlatform receives the inverse of cacheEnabled.
		if (currentAd == null && adGroup == null) {
			LogUtil.log("控制器请求广告创意");
			adRequest.setOnlyFromPlatform(!cacheEnabled);
			adRequest.setSize(adWidth, adHeight);
			adRequest.setCustomData(slotId);
			executeTask(adRequest);
		} else if (loopMode) {
			doPublishPrepare(adGroup);
		} else {
			doCreativityPrepare(currentAd);
		}
	}

	@Override
	public void onNativeAdLoaded(AdBannerLayout layout) {
		// Nothing is shown until the current material is marked loaded, which happens in
		// handleMaterialResult or onMaterialLoaded.
		if (currentAd == null || currentAd.getMaterial() == null || !currentAd.getMaterial().isLoaded()) {
			LogUtil.log("当前创意为空或者素材没有加载成功，展示不成功");
			return;
		}
		if (layout != null) {
			LogUtil.log("控制器展示创意");
			layout.setListener(this);
			int width = currentAd.getMaterial().getWidth();
			int height = currentAd.getMaterial().getHeight();
			// The view depends on the last prepare step; image and pager views get the base scale
			// type first, and a displayType not matched here leaves the layout without a view.
			if (displayType == STATUS_IMAGE) {
				applyScaleType(imageView);
				layout.setAdView(imageView, width, height);
			} else if (displayType == STATUS_HTML) {
				layout.setAdView(htmlView, width, height);
			} else if (displayType == STATUS_PAGER) {
				applyScaleType(pagerView);
				layout.setAdView(pagerView, width, height);
			}
		}
	}

	@Override
	public void onBannerAdLoaded(AdDialog adDialog) {
		try {
			// Same view choice as onNativeAdLoaded, but any exception while attaching or showing
			// the dialog is only logged.
			if (currentAd == null || currentAd.getMaterial() == null || !currentAd.getMaterial().isLoaded() || adDialog == null)
				return;
			LogUtil.log("控制器展示创意");
			adDialog.setListener(this);
			int width = currentAd.getMaterial().getWidth();
			int height = currentAd.getMaterial().getHeight();
			if (displayType == STATUS_IMAGE) {
				applyScaleType(imageView);
				adDialog.setAdView(imageView, width, height);
			} else if (displayType == STATUS_HTML) {
				adDialog.setAdView(htmlView, width, height);
			} else if (displayType == STATUS_PAGER) {
				applyScaleType(pagerView);
				adDialog.setAdView(pagerView, width, height);
			}
			adDialog.show();
		} catch (Exception ex) {
			LogUtil.log("show ad exception:"+ex.getMessage());
		}
	}
	
	@Override
	public void destroy() {
		LogUtil.log("自平台控制器finish");
		super.destroy();
	}
	
	/**
	 * <p>上报事件</p>
	 * @param event {@link AdEvent}
	 */
	private void reportEvent(AdEvent event) {
		LogUtil.log("控制器请求上报事件");
		// Each report runs as a new task whose result returns as message 2.
		EventReportTask task = new EventReportTask(getAppContext(), handler);
		task.setEvent(event);
		executeTask(task);
	}
	
	/**
	 * <p>上报第三方监控地址</p>
	 * @param urls 监控地址列表
	 */
	private void reportThirdParty(List<String> urls) {
		LogUtil.log("控制器请求上报第三方");
		// The result returns as message 5.
		ThirdPartyReporter task = new ThirdPartyReporter(getAppContext(), handler);
		task.setUrls(urls);
		executeTask(task);
	}
	
	/**
	 * <p>显示html加载器</p>
	 * @param html html文本
	 */
	private void loadHtmlAd(String html) {
		LogUtil.log("加载广告html页");
		// No material task runs for HTML; onMaterialLoaded marks the material loaded when
		// displayType is HTML.
		displayType = STATUS_HTML;
		if (htmlView == null) {
			htmlView = new AdWebView(getContext());
			htmlView.setListener(this);
			// Views are created once and reused; clickability follows autoLoad, the same flag
			// onAdClick checks.
			htmlView.setClickable(autoLoad);
		}
		htmlView.loadMaterial(html);
	}

	/**
	 * <p>显示图片素材加载器</p>
	 * @param imageAddress 图片地址
	 */
	private void loadImageAd(String imageAddress) {
		LogUtil.log("加载广告地址");
		displayType = STATUS_IMAGE;
		if (imageView == null) {
			imageView = new AdImageView(getContext(), adPlatform);
			imageView.setListener(this);
			imageView.setClickable(autoLoad);
		}
		// The loader is given the whole current creative rather than the address; its result
		// returns as message 6.
		executeTask(new MaterialLoader(getAppContext(), handler).setCreative(adPlatform, currentAd));
	}
	
	/**
	 * A group already held reports success at once (1, or 10001 when legacyStatus is false); a new
	 * group with an ad list is stored, the pager set up and one material task started; otherwise
	 * the group is cleared and failure reported (-1, or 9999).
	 */
	private void doPublishPrepare(AdGroup group) {
		if (this.adGroup != null) {
			if (listener != null) {
				int status = 1;
				if (!legacyStatus) {
					status = 10001;
				}
				LogUtil.log("self controller doPublishPrepare status " + status);
				listener.onAdReceive(status, null);
			}
		} else if (group != null && group.getAds() != null) {
			this.adGroup = group;
			displayType = STATUS_PAGER;
			if (pagerView == null) {
				pagerView = new AdPagerView(getContext(), adPlatform, this.adGroup.getAds().size());
				pagerView.setPageListener(this);
				pagerView.setAutoScrollInterval(this.adGroup.getScrollInterval());
				applyScaleType(pagerView);
			}
			executeTask(new MaterialLoader(getAppContext(), handler).setPublish(adPlatform, this.adGroup));
		} else {
			this.adGroup = null;
			if (listener != null) {
				int status = -1;
				if (!legacyStatus) {
					status = 9999;
				}
				LogUtil.log("self controller doPublishPrepare status " + status);
				listener.onAdReceive(status, "广告数据为空");
			}
		}
	}
	
	/**
	 * <p>准备素材加载</p>
	 * @param data {@link AdCreative}
	 */
	private void doCreativityPrepare(AdCreative data) {
		// An already loaded current creative goes straight to onMaterialLoaded and data is
		// ignored; otherwise data must carry material, or currentAd is cleared and onMaterialFail
		// turns -1 into 9999 when legacyStatus is false.
		if (currentAd != null && currentAd.getMaterial() != null && currentAd.getMaterial().isLoaded()) {
			onMaterialLoaded();
		} else if (data == null || data.getMaterial() == null) {
			this.currentAd = null;
			onMaterialFail(-1, "广告数据为空");
		} else {
			LogUtil.log("控制器准备素材加载事项");
			this.currentAd = data;
			if (!currentAd.getMaterial().isLoaded()) {
				String htmlSource = data.getMaterial().getHtml();
				// Non-empty HTML takes precedence over the image URL.
				if (!TextUtils.isEmpty(htmlSource)) {
					loadHtmlAd(htmlSource);
				} else {
					loadImageAd(data.getMaterial().getImageUrl());
				}
			} else if (listener != null) {
				int status = 1;
				if (!legacyStatus) {
					status = 10001;
				}
				LogUtil.log("self controller doCreativityPrepare status " + status);
				listener.onAdReceive(status, null);
			}
		}
	}
	
	private void retryRequest() {
		// Passes while retryCount is 0 through 5, so six waits in all; later calls do nothing and
		// the need* flag stays set. Only a successful request resets the count.
		if (retryCount <= 5) {
			retryCount++;
			waitForNetwork();
		}
	}
	
	@Override
	protected void onNetworkRestored() {
		// Each flagged job has its flag cleared before it reruns, so a repeated failure can set it
		// again.
		if (needRequest) {
			LogUtil.log("网络正常，执行自平台广告请求任务");
			needRequest = false;
			loadAd();
		}
		if (needEventReport) {
			LogUtil.log("网络正常，执行自平台广告事件上报任务");
			needEventReport = false;
			reportEvent(null);
		}
		if (needThirdPartyReport) {
			LogUtil.log("网络正常，执行控自平台第三方监控访问任务");
			needThirdPartyReport = false;
		}
		if (needMaterialLoad) {
			LogUtil.log("网络正常，执行自平台素材加载任务");
			needMaterialLoad = false;
			// Material loading resumes on the same path that started it.
			if (loopMode) {
				doPublishPrepare(adGroup);
			} else {
				doCreativityPrepare(currentAd);
			}
		}
	}
	
	/**
	 * <p>处理广告请求的结果</p>
	 * @param bundle {@link Bundle}
	 */
	protected void handleRequestResult(Bundle bundle) {
		if (bundle == null) {
			onMaterialFail(-1, "广告数据为空");
			return;
		}
		// -1 is used when the loader put no status in the bundle.
		int status = bundle.getInt("status", -1);
		LogUtil.log("self controller handle status " + status);
		// 处理新状态码
		if (status > 9000) {
			status = status - 10000;
			legacyStatus = false;
		}
		if (status == 1) {
			retryCount = 0;
			// LOOP decides whether data holds an AdGroup or an AdCreative.
			loopMode = bundle.getBoolean("LOOP");
			if (loopMode) {
				doPublishPrepare((AdGroup)bundle.getSerializable("data"));
			} else {
				doCreativityPrepare((AdCreative)bundle.getSerializable("data"));
			}
		} else {
			String desp = bundle.getString("description");
			LogUtil.log("控制器请求广告数据失败："+ desp + "(" + status + ")");
			currentAd = null;
			// -2 waits for the network and later reruns loadAd through needRequest; any other
			// failure goes to the listener.
			if (status == -2 && retryCount <= 5) {
				needRequest = true;
				retryRequest();
			} else {
				onMaterialFail(status, desp);
			}
		}
	}
	
	/**
	 * <p>处理上报事件的结果</p>
	 * @param bundle {@link Bundle}
	 */
	protected void handleEventResult(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		int status = bundle.getInt("status", -1);
		if (status == 1) {
			LogUtil.log("控制器上报事件成功");
		} else {
			LogUtil.log("控制器上报事件失败："+bundle.getString("description") + "(" + status + ")");
			if (status == -2) {
				needEventReport = true;
				retryRequest();
			}
		}
	}
	
	/**
	 * <p>处理广告素材加载的结果</p>
	 * @param bundle {@link Bundle}
	 */
	protected void handleMaterialResult(Bundle bundle) {
		if (bundle == null) {
			onMaterialFail(-1, "加载广告图片失败");
			return;
		}
		int status = bundle.getInt("status", -1);
		// index names the group entry the result belongs to; the single-creative success branch
		// does not read it.
		int type = bundle.getInt("index", -1);
		if (status == 1) {
			LogUtil.log("广告素材加载成功");
			if (loopMode) {
				adGroup.getAds().get(type).getMaterial().setLoaded(true);
				if (pagerView != null) {
					pagerView.setPageImage(type, bundle.getString("bitmap"));
				}
				// Only entry 0 completes the load and becomes currentAd; later entries only fill
				// their pages.
				if (type == 0) {
					currentAd = adGroup.getAds().get(type);
					onMaterialLoaded();
				}
			} else {
				currentAd.getMaterial().setLoaded(true);
				if (imageView != null) {
					imageView.load(bundle.getString("bitmap"));
				}
				onMaterialLoaded();
			}
		} else if (status == -2) {
			// The material step is replayed by onNetworkRestored once the network returns.
			needMaterialLoad = true;
			retryRequest();
		} else {
			LogUtil.log("素材下载失败，素材索引："+type);
			// Failures for any index other than 0 are only logged, so in a group only the first
			// entry's failure reaches the listener.
			if (type != 0) {
				return;
			}
			onMaterialFail(status, bundle.getString("description"));
		}
	}
	
	/**
	 * <p>处理第三方监控地址访问的结果</p>
	 * @param bundle {@link Bundle}
	 */
	protected void handleThirdPartyResult(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		int status = bundle.getInt("status", -1);
		if (status == 1) {
			LogUtil.log("控制器上报第三方成功");
		} else {
			LogUtil.log("控制器上报第三方失败");
			if (status == -2) {
				needThirdPartyReport = true;
				retryRequest();
			}
		}
	}
	
	@Override
	protected void onMessage(Message message) {
		// Codes match the tasks: 1 request, 2 event report, 5 third-party report, 6 material;
		// other codes are ignored.
		switch(message.what) {
		case 1:
			handleRequestResult(message.getData());
			break;
		case 2:
			handleEventResult(message.getData());
			break;
		case 5:
			handleThirdPartyResult(message.getData());
			break;
		case 6:
			handleMaterialResult(message.getData());
			break;
		}
	}

	@Override
	public void onAdClick() {
		// A click counts only with autoLoad on and a loaded material. Action 100 only notifies the
		// listener, with no report.
		if (!autoLoad) {
			LogUtil.log("广告不处理点击");
			return;
		}
		if (currentAd == null) {
			return;
		}
		AdMaterial creative = currentAd.getMaterial();
		if (creative == null || !creative.isLoaded()) {
			return;
		}
		LogUtil.log("广告点击");
		int type = creative.getActionType();
		if (type == 100) {
			if (listener != null) {
				listener.onAdClick();
			}
			return;
		}
		// Every other type is reported first; the decoded action URL then goes either to the host
		// app or to the local handler for its type.
		reportAdEvent(currentAd, creative, type);
		try {
			String addr = URLDecoder.decode(creative.getActionUrl(), "UTF-8");
			if (AdManager.getInstance().isAdEventHandleByAccessParty()) {
				// Type 2 marks a pending click so that onResultCode can forward the host's later
				// 301 or 302; resetClickState clears it.
				if (type == 2) {
					clickPending = true;
				}
				if (listener != null) {
					listener.onAdClickWithCode(type, addr);
				}
			} else {
				switch(type) {
				// Local handling: 1 opens the URL, 2 asks before downloading, 3 dials, 4 sends
				// mail, 5 sends a text; any other type only notifies the listener.
				case 1:
					NetUtil.openUrl(getContext(), addr);
					break;
				case 2:
					askDownload();
					break;
				case 3:
					callPhone(addr);
					break;
				case 4:
					sendEmail(addr);
					break;
				case 5:
					sendSms(addr);
					break;
				default:
					break;
				}
				if (listener != null) {
					listener.onAdClick();
				}
			}
		} catch (UnsupportedEncodingException ex) {
			LogUtil.log("ad click exception:"+ex.getMessage());
		}
	}
	
	@Override
	public void onAdClose() {
		LogUtil.log("广告关闭");
		if (currentAd != null) {
			reportAdEvent(currentAd, currentAd.getMaterial(), 6);
			if (listener != null) {
				listener.onAdClose();
			}
		}
	}
	
	@Override
	public void onMaterialLoaded() {
		LogUtil.log("广告加载成功");
		// HTML material is marked loaded here because no material task runs for it.
		if (displayType == STATUS_HTML && currentAd != null) {
			currentAd.getMaterial().setLoaded(true);
		}
		if (listener != null) {
			int status = 1;
			if (!legacyStatus) {
				status = 10001;
			}
			LogUtil.log("self controller onAdMaterialLoaded status " + status);
			listener.onAdReceive(status, "self");
		}
	}

	@Override
	public void onMaterialFail(int errorCode, String errorMsg) {
		LogUtil.log("广告加载失败:"+errorMsg);
		if (listener != null) {
			int status = errorCode;
			// Codes below 9000 get the 10000 offset when legacyStatus is false, so -1 becomes 9999
			// and -2 becomes 9998; codes already above 9000 pass through unchanged.
			if (!legacyStatus && errorCode < 9000) {
				status = errorCode + 10000;
			}
			LogUtil.log("self controller onAdMaterialFail status " + status);
			listener.onAdReceive(status, errorMsg);
		}
	}

	@Override
	public void resetClickState() {
		clickPending = false;
	}
	
	@Override
	public void onAdShow() {
		LogUtil.log("广告展示");
		if (currentAd != null) {
			// Event 101 is reported before setShown because reportAdEvent drops 101 once the
			// creative is marked shown; a repeat call still notifies onAdDisplay but reports
			// nothing.
			reportAdEvent(currentAd, currentAd.getMaterial(), 101);
			currentAd.setShown(true);
			if (listener != null) {
				listener.onAdDisplay();
			}
		}
	}
	
	@Override
	public void onPageChanged(boolean user, int prev, int current) {
		if (adGroup != null) {
			// The current page index selects the group entry; a switch made by the user also
			// reports event 7.
			currentAd = adGroup.getAds().get(current);
			if (currentAd != null) {
				reportAdEvent(currentAd, currentAd.getMaterial(), 101);
				currentAd.setShown(true);
				if (user) {
					LogUtil.log("用户点击切换上报");
					reportAdEvent(currentAd, currentAd.getMaterial(), 7);
				}
			}
		}
	}
	
	private void reportAdEvent(AdCreative ad, AdMaterial creative, int eventId) {
		// Every caller here passes currentAd as ad, and the event fields are read from currentAd
		// plus the given material. Besides the platform event, the URLs of the first tracker whose
		// event type matches are sent in one third-party task; when none match, nothing is sent.
		if (ad == null || creative == null || !creative.isLoaded()) {
			return;
		}
		// A 101 for a creative already marked shown is dropped, so each creative reports its show
		// once.
		if (eventId == 101 && currentAd.isShown()) {
			LogUtil.log("创意已经展示过，不需要再上报");
			return;
		}
		AdEvent event = new AdEvent();
		event.setAdId(currentAd.getAdId());
		event.setSlotId(currentAd.getSlotId());
		event.setPlanId(currentAd.getPlanId());
		event.setMaterialId(creative.getMaterialId());
		event.setEventType(eventId);
		event.setReportData(creative.getReportData());
		reportEvent(event);
		if (currentAd.getTrackers() != null) {
			boolean reported = false;
			List<String> urls = new ArrayList<String>();
			for (AdCreative.AdItemAction action : currentAd.getTrackers()) {
				if (action.getEventType() == eventId) {
					urls.addAll(action.getUrls());
					reported = true;
					break;
				}
			}
			if (reported) {
				reportThirdParty(urls);
			}
		}
	}
	
	private void callPhone(String number) {
		// From API 23 the runtime CALL_PHONE grant is checked, and the call is skipped without it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ) {
				return;
			}
		}
		try {
			// The number is the text after the first colon, e.g. tel:123 gives 123; with no colon
			// indexOf returns -1 and the whole string is used.
			int index = number.indexOf(":");
			NetUtil.dial(getContext(), number.substring(index + 1));
		} catch (Exception ex) {
			LogUtil.log("打电话格式错误："+ex.getMessage());
		}
	}
	
	/**
	 * <p>发送Email</p>
	 * 
	 * @param url
	 *            包括email地址、邮件标题和邮件内容
	 */
	private void sendEmail(String url) {
		try {
			// Expects scheme:address?k=title?k=body: splitting on '?' gives three parts, and each
			// value is taken after its first '='. Fewer parts throw, and the exception is only
			// logged.
			String[] info = url.split("\\?");
			int index = info[0].indexOf(":");
			String email = info[0].substring(index + 1);
			index = info[1].indexOf("=");
			String title = info[1].substring(index + 1);
			index = info[2].indexOf("=");
			String content = info[2].substring(index + 1);
			NetUtil.sendEmail(getContext(), new String[] { email }, content, title, null);
		} catch (Exception ex) {
			LogUtil.log("发邮件格式错误:"+ex.getMessage());
		}
	}
	
	private void sendSms(String url) {
		// The runtime SEND_SMS grant is checked from API 23, and sending is skipped without it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (context.checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED ) {
				return;
			}
		}
		try {
			// Expects scheme:number?k=text, two parts split on '?', with the text taken after the
			// first '='.
			String[] info = url.split("\\?");
			int index = info[0].indexOf(":");
			String number = info[0].substring(index + 1);
			index = info[1].indexOf("=");
			String content = info[1].substring(index + 1);
			NetUtil.sendSms(getContext(), number, content);
		} catch (Exception ex) {
			LogUtil.log("发短信格式错误:"+ex.getMessage());
		}
	}

	/**
	 * <p>询问下载</p>
	 */
	private void askDownload() {
		// This controller is passed as the callback, so the dialog answer arrives at onConfirm or
		// onCancel.
		showConfirmDialog("提示", "是否下载此应用?", this);
	}

	@Override
	public void onConfirm() {
		LogUtil.log("confirm yes download");
		// The decoded action URL is opened and then 301 is reported; onCancel reports 302 instead.
		if (currentAd != null) {
			AdMaterial creative = currentAd.getMaterial();
			if (creative != null) {
				try {
					NetUtil.openUrl(getContext(),
							URLDecoder.decode(creative.getActionUrl(), "UTF-8"));
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}
				reportAdEvent(currentAd, creative, 301);
			}
		}
	}

	@Override
	public void onCancel() {
		if (currentAd != null) {
			reportAdEvent(currentAd, currentAd.getMaterial(),302);
		}
	}
}
