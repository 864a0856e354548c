/*
 * Fetches ad content for one ad position on a background task and reports the chosen group or
 * creative back through the inherited message handler. run either reparses a still-valid stored
 * response (style type 9 only) or posts signed parameters to the ad server. It falls back to the
 * stored response when offline or when the post returns nothing. parseResponse turns the JSON into
 * AdPosition, AdGroup, AdCreative and AdMaterial objects and saves or clears the type-9 cache;
 * selectCreative then picks what dispatchResult sends. setPosition must be called before run,
 * since every per-position preference key is suffixed with posId.
 */
package com.cyrovio.ads.task;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdManager;
import com.cyrovio.ads.model.AdCreative;
import com.cyrovio.ads.model.AdGroup;
import com.cyrovio.ads.model.AdMaterial;
import com.cyrovio.ads.model.AdPosition;
import com.cyrovio.ads.util.NetUtil;
import com.cyrovio.ads.util.PrefStore;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdContentLoader extends AdTask {

	/**
	 * Preference key prefixes; all but userAccessKey are suffixed with the position id by
	 * keyForPos, so each position keeps its own cached response, type and expiry.
	 */
	private final String expireKey = "pref_self_enter_expire";
	private final String userAccessKey = "pref_useraccess";
	private final String adspaceKey = "pref_adspace";
	private final String typeKey = "pref_type";
	private final String publishIndexKey = "pref_publish_index";
	private final String creativityIndexKey = "pref_creativity_index";

	private PrefStore prefs = null;
	private String posId;
	private int countPerPos = 1;
	private int adWidth = 0;
	private int adHeight = 0;
	private int maxMediaLength = 0;
	private int videoTrackingTime = 0;
	/**
	 * Style type 9 marks a cached position: its responses are stored and reused until expiry, and
	 * it is requested from the server as type 8.
	 */
	private int posStyleType = 6;

	private String userAccess = null;
	private AdPosition position = null;
	/**
	 * Index into the publishes list of the group last chosen by selectCreative; reset to 0 before
	 * parsing a fresh network response and on any failed selection.
	 */
	private int publishIndex = 0;
	private int creativityIndex = 0;

	private String extData = null;

	/**
	 * Set by selectCreative when the chosen group holds more than one creative, and sent as LOOP
	 * in the result bundle.
	 */
	private boolean loop = false;

	// 第三方监测
	private String customData = null;

	public AdContentLoader(Context context, Handler msger) {
		super(context, msger);

		// 初始化之前保存的信息
		initPrefs();
	}

	/**
	 * 设置第三方监测数据，URL编码后附加到请求参数中
	 */
	public void setCustomData(String data) {
		// A null argument, or an encoding failure, leaves any earlier value in place.
		try {
			if (data != null)
				customData = URLEncoder.encode(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
	}

	@Override
	protected int getMessageWhat() {
		return 1;
	}

	/**
	 * Example: name pref_adspace with posId 100 gives pref_adspace_100.
	 */
	private String keyForPos(String name) {
		return name + "_" + posId;
	}

	/**
	 * 初始化userAccess
	 */
	private void initPrefs() {
		prefs = new PrefStore(context);
		// userAccess is shared by all positions; it is loaded once here, replaced by each
		// successful response, and sent with every request.
		userAccess = prefs.getString(userAccessKey);
	}

	/**
	 * 设置广告匹配信息
	 * 
	 * @param posId
	 *            广告位ID
	 * @param asType
	 *            广告样式，如启动页，SDK内部自定义类型
	 */
	public void setPosition(String posId, int asType) {
		this.posId = posId;
		this.posStyleType = asType;
	}

	/**
	 * 设置请求广告的宽高
	 */
	public void setSize(int w, int h) {
		this.adWidth = w;
		this.adHeight = h;
	}

	/**
	 * 判断该发布渠道中是否有多个物料(轮播判断)
	 */
	private boolean hasMultipleCreatives(AdGroup pub) {
		if (pub != null && pub.getAds() != null && pub.getAds().size() > 1)
			return true;

		return false;
	}

	/**
	 * Walks publishes from index forward and returns the first usable choice: the whole AdGroup
	 * when it has more than one creative, otherwise its first creative. When onlyDsp is true,
	 * groups flagged isDsp are skipped; parseResponse passes true for cached data. Example: groups
	 * [DSP, single creative] with onlyDsp true skip index 0 and return the creative of index 1,
	 * setting publishIndex to 1.
	 */
	private Serializable selectCreative(boolean onlyDsp, int index) {
		if (position == null) {
			publishIndex = 0;
			creativityIndex = 0;
			return null;
		}

		List<AdGroup> pubs = position.getPublishes();
		if (pubs == null || pubs.isEmpty()) {
			publishIndex = 0;
			creativityIndex = 0;
			return null;
		}

		// Also ends the recursion once index runs past the last group.
		if (index < 0 || index >= pubs.size()) {
			publishIndex = 0;
			creativityIndex = 0;
			return null;
		}

		// 判断是否是不要dsp，如果是，动选取非dsp渠道
		AdGroup pub = pubs.get(index);
		if (onlyDsp && pub.isDsp())
			return selectCreative(onlyDsp, index + 1);

		loop = hasMultipleCreatives(pub);
		if (loop) {
			publishIndex = index;
			return pub;
		} else {
			List<AdCreative> creatives = pub.getAds();
			if (creatives != null && !creatives.isEmpty()) {
				AdCreative creative = creatives.get(0);
				if (creative != null) {
					publishIndex = index;
					return creative;
				} else {
					return selectCreative(onlyDsp, index + 1);
				}
			} else if (index + 1 < pubs.size()) {
				return selectCreative(onlyDsp, index + 1);
			}
		}

		publishIndex = 0;
		creativityIndex = 0;
		return null;
	}

	/**
	 * Fallback when no fresh response can be used: parses the stored response for this position,
	 * or reports a network error (when isNetworkError) or error -1. Within this class the stored
	 * type is written only as 9, by saveToCache, so only type-9 positions can find a cache here.
	 */
	private void loadCachedAd(boolean isNetworkError) {
		// 取出磁盘中的数据，猜测用户网络异常
		int type = prefs.getInt(keyForPos(typeKey));
		// The contains check keeps a missing key from being taken as a stored type.
		if (prefs.contains(keyForPos(typeKey)) && type == posStyleType) {
			String cache = prefs.getString(keyForPos(adspaceKey));
			if (TextUtils.isEmpty(cache)) {
				if (isNetworkError) {
					sendNetworkError();
				} else {
					sendError(-1, "其他错误");
				}
			} else {
				// 处理本地数据
				parseResponse(cache, false);
			}
		} else {
			LogUtil.log("没有缓存或者缓存的广告类型不一致");
			if (isNetworkError) {
				sendNetworkError();
			} else {
				sendError(-1, "其他错误");
			}
		}
	}

	@Override
	public void run() {

		try {

			// Expiry is an absolute time in milliseconds, written by parseResponse as the current
			// time plus the server's cacheExpire.
			long cacheExpire = prefs.getLong(keyForPos(expireKey));
			LogUtil.log("自平台 是否超时 " + System.currentTimeMillis() + " ? expire "
					+ cacheExpire);
			// The stored response is reused only for type 9, before expiry, and while the
			// inherited onlyFromPlatform flag is false; any other case makes a fresh request.
			if (posStyleType == 9
					&& System.currentTimeMillis() <= cacheExpire && !onlyFromPlatform) {
				if (posStyleType == 9) {
					if (System.currentTimeMillis() < cacheExpire) {
						parseResponse(prefs.getString(keyForPos(adspaceKey)), false);
					}

				}
			} else {// 非缓存类型、缓存已过期或外部API强制只请求平台广告
				if (posStyleType == 9) {
					// Type-9 callers are told the cache missed before the network request starts.
					sendCacheMiss();
				}

				LogUtil.log("自平台 是否只请求从平台获取的数据 " + onlyFromPlatform);

				if (!NetUtil.isNetworkAvailable(context)) {
					LogUtil.log("属于轮播或网络异常，从缓存读取广告");
					loadCachedAd(true);

					return;
				}

				String url = buildRequestUrl();
				String params = buildRequestParams();
				if (params == null) {
					sendError(-1, "请求参数为空或不正确");
					return;
				}

				String response = HttpClient.post(url, params, null);
				if (response != null) {
					// A fresh response restarts selection at the first group, while a reparse of
					// the cache keeps the previous publishIndex.
					publishIndex = 0;
					creativityIndex = 0;
					parseResponse(response, true);
				} else {
					LogUtil.log("从网络获取广告信息失败，改为从缓存读取");
					// A null response counts as a non-network failure, so an empty cache yields
					// error -1 rather than a network error.
					loadCachedAd(false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 拼接广告请求地址
	 */
	protected String buildRequestUrl() {
		return AdManager.isTestMode() ? "http://203.0.113.29/api/client/cashow"
				: "http://adshows.example:18087/api/client/cashow";
	}

	/**
	 * 拼接请求广告的参数
	 */
	protected String buildRequestParams() {
		// Builds key=value pairs joined by & and returns them through the inherited
		// buildSignedUrl; run treats a null return as invalid parameters. Count, size, media
		// length and tracking interval are added only when positive, and config, ip, mac,
		// customData and the test flag only when present.
		AdManager manager = AdManager.getInstance();

		StringBuffer bf = new StringBuffer();
		bf.append("posId=" + posId);
		// 缓存类型(9)按类型8请求
		bf.append("&posStyleType="
				+ (posStyleType == 9 ? 8 : posStyleType));
		if (countPerPos > 0)
			bf.append("&countPerPos=" + countPerPos);
		bf.append("&userAccess=" + userAccess);

		if (adWidth > 0 && adHeight > 0)
			bf.append("&aw=" + adWidth + "&ah=" + adHeight);

		// 横竖屏
		int ltValue = 0;
		// lt is 2 for landscape, 1 for portrait and 0 for any other orientation.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			ltValue = 2;
		else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			ltValue = 1;
		bf.append("&lt=" + ltValue);

		// 联网方式
		bf.append("&net=" + NetUtil.getNetworkType(context));

		if (maxMediaLength > 0)
			bf.append("&mml=" + maxMediaLength);

		// 视频监测时间间隔
		if (videoTrackingTime > 0)
			bf.append("&vtt=" + videoTrackingTime);

		String conf = manager.getConfigParamString();
		if (!TextUtils.isEmpty(conf))
			bf.append("&" + conf);

		// Element 0 holds the IP and element 1 the MAC; each is sent only when non-null.
		String[] netInfo = NetUtil.getIpAndMac(context);
		if (netInfo != null) {
			String ip = netInfo[0];
			if (ip != null)
				bf.append("&ip=" + ip);
			String mac = netInfo[1];
			if (mac != null)
				bf.append("&mac=" + mac);
		}

		// 第三方监测数据
		if (!TextUtils.isEmpty(customData)) {
			bf.append("&customData=" + customData);
		}

		if (AdManager.isTestMode()) {
			bf.append("&isTestModel=true");
		}

		String params = bf.toString();
		LogUtil.log("自营平台参数：" + params);

		return buildSignedUrl(params);
	}

	/**
	 * Sends status 1, the LOOP flag and the selection, which is an AdGroup when looping or a
	 * single AdCreative otherwise; a null selection becomes error -1.
	 */
	private void dispatchResult(Serializable data) {
		if (data == null) {
			sendError(-1, "广告数据为空");
		} else {
			Bundle b = new Bundle();
			b.putInt("status", 1);
			b.putBoolean("LOOP", loop);
			b.putSerializable("data", data);
			sendBundle(b);
		}
	}

	/**
	 * 处理广告内容，此广告内容可以是网络读取，也是缓存对象
	 */
	private void parseResponse(String response, boolean isFromWeb) {
		// Handles a network response (isFromWeb true) or a cached one. A result other than 1 is
		// reported with the server's msg; for a cached type-9 response the code is offset by
		// 10000, so result 0 arrives as 10000. Empty input and parse exceptions report 9999 for
		// cached type 9 and -1 otherwise, and an exception also clears position.
		try {

			LogUtil.log("解析网络广告数据包 isFromWeb " + isFromWeb + response);

			boolean isDsp = false;
			if (!TextUtils.isEmpty(response)) {
				JSONObject o = new JSONObject(response);
				int status = o.optInt("result");

				if (status != 1) {
					if (posStyleType == 9 && !isFromWeb)
						status += 10000;

					sendError(status, o.optString("msg"));

					LogUtil.log("content request handle status " + status);

					// The error response itself is stored for type 9, replacing earlier cached
					// content.
					saveToCache(response);
				} else {
					userAccess = o.optString("userAccess");
					prefs.putString(userAccessKey, userAccess);

					extData = o.optString("extdata");

					JSONObject ps = o.optJSONObject("position");// position
					if (ps != null) { // 解析position
						String id = ps.optString("posId");
						position = new AdPosition(id);
						// cacheExpire arrives in seconds; 300 becomes 300000 ms.
						position.setCacheExpire(ps.optInt("cacheExpire") * 1000);

						JSONArray pa = ps.optJSONArray("publishes");// publishes
						if (pa != null) {
							int len = pa.length();
							List<AdGroup> pubs = new ArrayList<AdGroup>(len);
							position.setPublishes(pubs);

							for (int i = 0; i < len; i++) { // 解析publish
								JSONObject pub = pa.optJSONObject(i);
								if (pub != null) {
									AdGroup p = new AdGroup();
									p.setPubId(pub.optString("pubId"));

									p.setDsp(pub.optBoolean("isDsp"));
									// A single DSP group anywhere marks the whole response as not
									// to be cached below.
									if (p.isDsp())
										isDsp = true;
									// duration is in seconds and is stored as milliseconds.
									p.setScrollInterval(pub.optInt("duration") * 1000);
									pubs.add(p);

									JSONArray ca = pub
											.optJSONArray("creatives");// creaties
									if (ca != null) {
										int olen = ca.length();
										List<AdCreative> crts = new ArrayList<AdCreative>(
												olen);
										p.setAds(crts);

										for (int j = 0; j < olen; j++) { // 解析creative
											JSONObject o1 = ca.optJSONObject(j);
											if (o1 != null) {
												AdCreative ctv = new AdCreative(
														o1.optString("creativeId"));
												crts.add(ctv);
												// Each creative records the position id and the
												// pubId of its group.
												ctv.setSlotId(id);
												ctv.setPlanId(p.getPubId());
												ctv.setCreativeType(o1.optInt("creativeType"));

												// Only type-9 creatives record whether they came
												// from the network or the cache.
												if (posStyleType == 9)
													ctv.setFromWeb(isFromWeb);

												// tracings
												JSONArray trrs = o1
														.optJSONArray("trackings");
												if (trrs != null) {
													int trlen = trrs.length();
													List<AdCreative.AdItemAction> tkgs = new ArrayList<AdCreative.AdItemAction>(
															trlen);
													ctv.setTrackers(tkgs);

													for (int c = 0; c < trlen; c++) {
														JSONObject t = trrs
																.optJSONObject(c);
														if (t != null) {
															AdCreative.AdItemAction ty = new AdCreative.AdItemAction();
															tkgs.add(ty);
															// Each tracking entry pairs an event type et with
															// its list of tkus URLs.
															ty.setEventType(t.optInt("et"));
															// tracking urls
															JSONArray path = t
																	.optJSONArray("tkus");
															if (path != null) {
																int tlen = path.length();
																List<String> urls = new ArrayList<String>(
																		tlen);
																for (int d = 0; d < tlen; d++)
																	urls.add(path
																			.optString(d));
																ty.setUrls(urls);
															}
														}
													}
												}

												// 解析region
												float osx[] = null;
												boolean bsx[] = null;
												try {
													String osstr = o1
															.optString("region");
													String bsstr = o1
															.optString("clickRegion");
													if (!TextUtils
															.isEmpty(osstr)
															&& !TextUtils
																	.isEmpty(bsstr)) {
														LogUtil.log("region:"
																+ osstr
																+ ", click region:"
																+ bsstr);
														// region is a colon-separated list of floats and
														// clickRegion a string of 0/1 flags, one per float.
														// Example: region 0.2:0.8 with clickRegion 10 gives
														// osx [0.2, 0.8] and bsx [true, false]. If either
														// string is empty, both arrays stay null.
														String strs[] = osstr
																.split(":");
														osx = new float[strs.length];
														bsx = new boolean[strs.length];

														int k = 0;
														for (String s : strs) {
															osx[k] = Float
																	.parseFloat(s);
															if (bsstr.charAt(k) == '1')
																bsx[k] = true;
															else
																bsx[k] = false;
															k++;
														}
													}
												} catch (Exception e1) {
													// A region parse error is logged and the creative is
													// still kept.
													LogUtil.log("compute click region error:"
															+ e1.getMessage());
												}

												// mediaFiles
												JSONArray mediaFiles = o1
														.optJSONArray("mediaFiles");
												if (mediaFiles != null) {
													int mlen = mediaFiles.length();
													if (mlen > 0) {
														// The creative's index starts at 0 only when it has
														// media files.
														ctv.setIndex(0);
														List<AdMaterial> creative2s = new ArrayList<AdMaterial>(
																mlen);
														ctv.setMediaFiles(creative2s);
														for (int d = 0; d < mlen; d++) {
															JSONObject mf = mediaFiles
																	.optJSONObject(d);
															if (mf != null) {
																AdMaterial ctv3 = new AdMaterial();
																creative2s
																		.add(ctv3);

																ctv3.setMaterialId(mf
																		.optString("mediaFileId"));
																ctv3.setType(mf
																		.optInt("type"));
																ctv3.setWidth(mf
																		.optInt("width"));
																ctv3.setHeight(mf
																		.optInt("height"));
																ctv3.setHtml(mf
																		.optString("txt"));
																ctv3.setImageUrl(mf
																		.optString("url"));
																ctv3.setActionType(mf
																		.optInt("event"));
																ctv3.setActionUrl(mf
																		.optString("value"));
																ctv3.setReportData(mf
																		.optString("backdata"));

																// 设置可点击区域和响应的区域
																ctv3.setRegion(osx);
																ctv3.setClickRegion(bsx);

																// Only the first media file becomes the creative's
																// material; if that entry is not an object, no
																// material is set.
																if (d == 0) {
																	ctv.setMaterial(ctv3);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

					// 更新缓存时间 如果dsp不缓存
					if (position != null && isFromWeb) {

						// Without DSP the expiry becomes now plus cacheExpire and the response is
						// saved; with DSP the expiry is zeroed and the cache emptied, so the next
						// run of a type-9 position requests again.
						if (isDsp == false) {
							long epire = position.getCacheExpire()
									+ System.currentTimeMillis();
							prefs.putLong(keyForPos(expireKey), epire);
							saveToCache(response);
						} else {// 缓存问题，通过dsp的请求，都将是网络广告
							prefs.putLong(keyForPos(expireKey), 0L);
							saveToCache("");// dsp清除自平台缓存
						}
					}

					// Cached data (isFromWeb false) is selected with DSP groups skipped, starting
					// from the current publishIndex.
					Object result = selectCreative(!isFromWeb, publishIndex);
					dispatchResult((Serializable) result);
				}
			} else {
				int status = -1;

				if (posStyleType == 9 && !isFromWeb)
					status = 9999;
				sendError(status, " json is empty ");
				LogUtil.log("content request json is empty status " + status);
			}
		} catch (Exception e) {
			LogUtil.log("handle ad content error:" + e.getMessage() + response);

			position = null;
			int status = -1;
			if (posStyleType == 9 && !isFromWeb)
				status = 9999;
			sendError(status, e.getMessage());
		}

	}

	/**
	 * 保存广告数据到缓存
	 */
	private void saveToCache(String json) {
		try {

			// Only type-9 positions are cached; the stored type lets loadCachedAd reject data
			// saved under another style.
			if (posStyleType == 9) {
				LogUtil.log("广告信息保存到缓存");
				prefs.putString(keyForPos(adspaceKey), json);
				prefs.putInt(keyForPos(typeKey), posStyleType);
			}
		} catch (Exception e) {
			LogUtil.log("保存广告信息失败:" + e.getMessage());
		}
	}

}
