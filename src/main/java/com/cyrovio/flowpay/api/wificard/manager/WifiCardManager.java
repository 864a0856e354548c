package com.cyrovio.flowpay.api.wificard.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;
import com.cyrovio.flowpay.api.wificard.exception.WifiCardApiException;
import com.cyrovio.flowpay.config.WifiCardHolder;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.utils.WifiCardUtils;
import com.cyrovio.flowpay.utils.WifiHelper;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 当前选中的运营商热点、WiFi卡列表和上网账号，以及各热点的WLAN状态
 */
public class WifiCardManager {

	public interface QueryCallback {
		/** cards为null表示查询失败 */
		void onResult(WifiCardTypeRep cards);
	}

	public static final String[] SSIDS = {"ChinaNet", "CMCC", "ChinaUnicom"};
	/** 热点认证门户 */
	static final String PORTAL_URL = "http://wlan.example:18088";

	private static WifiCardManager instance;
	private Context context;
	private String currentSsid;

	public static synchronized WifiCardManager getInstance() {
		if (instance == null) {
			instance = new WifiCardManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		for (String ssid : SSIDS) {
			WLANStatusManager.getInstance(ssid).init(this.context);
		}
	}

	public String getCurrentSsid() {
		return currentSsid;
	}

	public void setCurrentProvider(String ssid) {
		currentSsid = ssid;
	}

	/**
	 * 查询可兑换的WiFi卡，结果存入WifiCardHolder.holder，在主线程回调
	 */
	public void queryCards(Context context, final QueryCallback callback) {
		new AsyncTask<Void, Void, WifiCardTypeRep>() {
			@Override
			protected WifiCardTypeRep doInBackground(Void... params) {
				try {
					return new WifiCardApi().getCardTypes();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(WifiCardTypeRep cards) {
				if (cards != null) {
					WifiCardHolder.holder = cards;
				}
				callback.onResult(cards);
			}
		}.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	/**
	 * 从认证门户查询当前用户的上网账号并存入本地
	 */
	public List<WifiAccountInfo> queryAccounts() throws IOException {
		String userId = AppApplication.account.userId;
		WifiAccountInfo[] found;
		try {
			found = new Gson().fromJson(get(PORTAL_URL + "/accounts?userId=" + userId), WifiAccountInfo[].class);
		} catch (JsonParseException e) {
			throw new WifiCardApiException("上网账号查询失败");
		}
		if (found == null) {
			throw new WifiCardApiException("上网账号查询失败");
		}
		List<WifiAccountInfo> accounts = Arrays.asList(found);
		DaoFactory.getSQLiteDbDao().saveAccounts(userId, accounts);
		for (String ssid : SSIDS) {
			WifiCardHandler.getInstance(ssid).reload();
		}
		return accounts;
	}

	/**
	 * 按扫描结果和本地账号更新各热点的信号和WLAN状态
	 */
	public void update() {
		boolean enabled = WifiHelper.getInstance(context).isWifiEnabled();
		for (String ssid : SSIDS) {
			WLANStatusManager manager = WLANStatusManager.getInstance(ssid);
			manager.setHotspotStatus(WifiCardUtils.getSignalStrength(ssid) != 0 ? WLANStatusManager.HotspotStatus.HOTSPOTSTATUS_HASSIGNAL
					: WLANStatusManager.HotspotStatus.HOTSPOTSTATUS_NOSIGNAL);
			if (manager.getLoginStatus() == WLANStatusManager.LoginStatus.LOGINSTATUS_UNKNOWN) {
				manager.setLoginStatus(WLANStatusManager.LoginStatus.LOGINSTATUS_NOLOGIN);
			}
			if (!enabled) {
				manager.setWlanStatus(WLANStatusManager.WLANStatus.WLANSTATUS_WLAN_OFF);
			} else if (WifiCardHandler.getInstance(ssid).isLoggedIn()) {
				manager.setWlanStatus(WLANStatusManager.WLANStatus.WLANSTATUS_ACCOUNTINUSE);
			} else if (WifiCardHandler.getInstance(ssid).getAccountInfo() == null) {
				manager.setWlanStatus(WLANStatusManager.WLANStatus.WLANSTATUS_NOACCOUNT);
			} else {
				manager.setWlanStatus(WLANStatusManager.WLANStatus.WLANSTATUS_ACCOUNTNOUSE);
			}
		}
	}

	static String get(String url) throws IOException {
		return call(new Request.Builder().url(url).build());
	}

	static String post(String url, String... pairs) throws IOException {
		FormBody.Builder body = new FormBody.Builder();
		for (int i = 0; i < pairs.length; i += 2) {
			body.add(pairs[i], pairs[i + 1]);
		}
		return call(new Request.Builder().url(url).post(body.build()).build());
	}

	private static String call(Request request) throws IOException {
		Response response = ApiClient.call(request);
		try {
			if (!response.isSuccessful()) {
				throw new WifiCardApiException("认证服务器无响应（" + response.code() + "）");
			}
			return response.body().string();
		} finally {
			response.close();
		}
	}
}
