/*
 * Sends third-party tracking URLs and keeps the ones that fail in preferences under pref_thirds,
 * as a semicolon-separated list, so they are retried on a later run together with new URLs from
 * setUrls. A static lock serializes runs across all instances, since each reads and rewrites the
 * same stored list.
 */
package com.cyrovio.ads.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.util.NetUtil;
import com.cyrovio.ads.util.PrefStore;

import java.util.List;

public class ThirdPartyReporter extends AdTask {

	private PrefStore prefs;

	private List<String> thirdPartyUrls = null;

	private static final Object syncLock = new Object();

	public ThirdPartyReporter(Context context, Handler msger) {
		super(context, msger);

		this.prefs = new PrefStore(context);
	}

	@Override
	protected int getMessageWhat() {
		return 5;
	}

	public void setUrls(List<String> urls) {
		this.thirdPartyUrls = urls;
	}

	private String buildUrlList() {
		StringBuffer bf = new StringBuffer();

		// Stored URLs already end in ;, so appending new ones keeps the list well formed; the
		// merged list is saved before any request is made.
		String urls = prefs.getString("pref_thirds");
		if (!TextUtils.isEmpty(urls)) {
			bf.append(urls);
		}

		if (thirdPartyUrls != null) {
			for (String url : thirdPartyUrls) {
				bf.append(url + ";");
			}
		}

		if (bf.length() <= 0) {
			LogUtil.log("没有必要访问第三方地址");
			return null;
		}

		urls = bf.toString();
		prefs.putString("pref_thirds", urls);

		return urls;
	}

	@Override
	public void run() {

		try {

			synchronized (syncLock) {
				String url = buildUrlList();
				if (url != null) {
					if (!NetUtil.isNetworkAvailable(context)) {
						sendNetworkError();
					} else {
						// 上传第三方监测，逐个上报，失败的地址保留待下次重试
						String[] parms = url.split(";");
						if (parms == null) {
							prefs.putString("pref_thirds", "");
						} else {
							StringBuffer failed = new StringBuffer();
							for (String s : parms) {
								if (HttpClient.ping(s, null, null)) {
									sendSuccess();
								} else {
									failed.append(s + ";");
									// 失败了，继续后续地址产生的操作
									sendError(-1, "广告数据为空");
								}
							}
							// Only failed URLs are written back; if every ping succeeds, the
							// stored list becomes empty.
							prefs.putString("pref_thirds", failed.toString());
						}
					}
				}
			}

		} catch (Exception e) {
			LogUtil.log("第三方监测地址上报失败:" + e.getMessage());
		}

	}

}
