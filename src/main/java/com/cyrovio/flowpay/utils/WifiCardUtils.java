package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.dao.DaoFactory;

import java.text.DecimalFormat;
import java.util.List;

/**
 * WiFi卡、上网账号和热点信号的查询
 */
public class WifiCardUtils {

	public static final DecimalFormat decimalFormat = new DecimalFormat("#.#");

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	/**
	 * 热点名称对应的运营商编号：1电信 2移动 3联通
	 */
	public static String getProvider(String ssid) {
		if ("ChinaNet".equals(ssid)) {
			return "1";
		} else if ("CMCC".equals(ssid)) {
			return "2";
		} else if ("ChinaUnicom".equals(ssid)) {
			return "3";
		}
		return null;
	}

	/**
	 * 该热点可兑换的WiFi卡，优先取accountType类型的
	 */
	public static WifiCardInfo findCard(WifiCardTypeRep cards, String ssid, int accountType) {
		WifiCardInfo found = null;
		String provider = getProvider(ssid);
		for (int i = 0; cards != null && cards.list != null && i < cards.list.size(); i++) {
			WifiCardInfo card = cards.list.get(i);
			if (card.provider != null && card.provider.equals(provider) && (found == null || card.type == accountType)) {
				found = card;
			}
		}
		return found;
	}

	public static List<WifiAccountInfo> getAccountList(Context context, String userId, String ssid) {
		return DaoFactory.getSQLiteDbDao().queryAccounts(userId, ssid);
	}

	/**
	 * 是否已通过该热点的认证上网
	 */
	public static boolean isConnected(String ssid) {
		return WifiCardHandler.getInstance(ssid).isLoggedIn();
	}

	/**
	 * 手机当前是否连着该热点
	 */
	public static boolean hasNetwork(String ssid) {
		return ssid != null && ssid.equals(WifiHelper.getInstance(AppApplication.instance).getConnectedSsid());
	}

	/**
	 * 扫描到的该热点最强信号（dBm），没有信号时为0
	 */
	public static int getSignalStrength(String ssid) {
		int level = 0;
		for (ScanResult result : WifiHelper.getInstance(AppApplication.instance).getScanResults()) {
			if (result.SSID != null && result.SSID.equals(ssid) && (level == 0 || result.level > level)) {
				level = result.level;
			}
		}
		return level;
	}

	/**
	 * 登录后已用去的时长（秒，负数），未用该账号登录时为0
	 */
	public static int getRemainTime(Context context, String ssid, WifiAccountInfo info) {
		WifiCardHandler handler = WifiCardHandler.getInstance(ssid);
		if (!handler.isLoggedIn() || info == null || info != handler.getAccountInfo()) {
			return 0;
		}
		return (int) -((System.currentTimeMillis() - handler.getLoginTime()) / 1000);
	}
}
