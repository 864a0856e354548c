package com.cyrovio.flowpay.api.wificard.manager;

import com.cn21.wlanlib.wispr.WISPrClient;
import com.cn21.wlanlib.wispr.WISPrResponseCode;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardInfo;
import com.cyrovio.flowpay.api.wificard.exception.WifiCardApiException;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.utils.WifiHelper;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.LoadAccountStatus;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.LoginStatus;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.LogoffStatus;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.TimeAdjustStatus;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.WLANStatus;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 一个运营商热点上的WiFi卡使用：通过WISPr认证门户登录、下线、校准剩余时长和续时
 */
public class WifiCardHandler {

	/** 剩余时长少于此值（秒）时提示续时 */
	static final int NEED_MORE_TIME = 5 * 60;
	private static final HashMap<String, WifiCardHandler> handlers = new HashMap<String, WifiCardHandler>();
	private static final Executor executor = Executors.newSingleThreadExecutor();

	private final String ssid;
	private WifiAccountInfo accountInfo;
	private String logoffUrl;
	private long loginTime;

	private WifiCardHandler(String ssid) {
		this.ssid = ssid;
	}

	public static WifiCardHandler getInstance(String ssid) {
		synchronized (handlers) {
			if (!handlers.containsKey(ssid)) {
				handlers.put(ssid, new WifiCardHandler(ssid));
			}
			return handlers.get(ssid);
		}
	}

	/**
	 * 该热点上正在使用或剩余时长最多的上网账号
	 */
	public synchronized WifiAccountInfo getAccountInfo() {
		if (accountInfo == null && AppApplication.account != null) {
			List<WifiAccountInfo> accounts = DaoFactory.getSQLiteDbDao().queryAccounts(AppApplication.account.userId, ssid);
			if (!accounts.isEmpty()) {
				accountInfo = accounts.get(0);
			}
		}
		return accountInfo;
	}

	/**
	 * 本地账号已更新，未登录时重新读取
	 */
	synchronized void reload() {
		if (!isLoggedIn()) {
			accountInfo = null;
		}
	}

	public boolean isLoggedIn() {
		return logoffUrl != null;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void reconnect() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				login();
			}
		});
	}

	public void reconnectUnicom() {
		reconnect();
	}

	public void logoff(final WifiAccountInfo info, boolean onClick) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				doLogoff();
			}
		});
	}

	/**
	 * 向认证门户校准剩余时长
	 */
	public void adjustTime() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				WLANStatusManager status = WLANStatusManager.getInstance(ssid);
				status.setTimeAdjustStatus(TimeAdjustStatus.TIMEADJUSTSTATUS_ING);
				try {
					refreshLeftTime();
					status.setTimeAdjustStatus(TimeAdjustStatus.TIMEADJUSTSTATUS_SUCCESS);
				} catch (IOException e) {
					e.printStackTrace();
					status.setTimeAdjustStatus(TimeAdjustStatus.TIMEADJUSTSTATUS_FAILED);
				}
			}
		});
	}

	/**
	 * 在后台线程向认证门户查询当前账号的剩余时长
	 */
	public WifiAccountInfo refreshLeftTime() throws IOException {
		WifiAccountInfo info = getAccountInfo();
		if (info == null) {
			throw new WifiCardApiException("没有" + ssid + "上网账号");
		}
		queryLeftTime(info);
		return info;
	}

	/**
	 * 用牛币兑换该热点的WiFi卡，为账号续时；在后台线程调用
	 */
	public void exchange(WifiCardInfo card) throws IOException {
		WLANStatusManager status = WLANStatusManager.getInstance(ssid);
		status.setLoadAccountStatus(LoadAccountStatus.LOADACCOUNTSTATUS_GETTING);
		try {
			new WifiCardApi().exchange(card.provider, card.type);
			WifiCardManager.getInstance().queryAccounts();
			if (isLoggedIn()) {
				refreshLeftTime();
			}
			status.setLoadAccountStatus(LoadAccountStatus.LOADACCOUNTSTATUS_HADMORETIME);
		} catch (IOException e) {
			status.setLoadAccountStatus(LoadAccountStatus.LOADACCOUNTSTATUS_FAILED);
			throw e;
		}
	}

	private void login() {
		WLANStatusManager status = WLANStatusManager.getInstance(ssid);
		status.setLogoffStatus(LogoffStatus.LOGOFFSTATUS_NOLOGOFF);
		status.setLoginStatus(LoginStatus.LOGINSTATUS_LOGINING);
		WifiAccountInfo info = getAccountInfo();
		try {
			if (info == null) {
				throw new WifiCardApiException("没有" + ssid + "上网账号");
			}
			WifiHelper.getInstance(AppApplication.instance).connect(ssid);
			WISPrClient client = new WISPrClient();
			WISPrClient.WISPrMessage redirect = client.parseResponse(WifiCardManager.get(WifiCardManager.PORTAL_URL + "/portal?ssid=" + ssid));
			if (redirect == null || redirect.loginUrl == null) {
				throw new WifiCardApiException("未找到" + ssid + "认证页面");
			}
			WISPrClient.WISPrMessage reply = client.parseResponse(WifiCardManager.post(redirect.loginUrl, "UserName", info.account,
					"Password", info.password));
			if (reply == null || reply.responseCode != WISPrResponseCode.WISPR_RESPONSECODE_LOGIN_SUCCEEDED) {
				throw new WifiCardApiException(ssid + "认证失败");
			}
			synchronized (this) {
				logoffUrl = reply.logoffUrl;
			}
			queryLeftTime(info);
			status.setLoadAccountStatus(info.leftTimeNumber < NEED_MORE_TIME ? LoadAccountStatus.LOADACCOUNTSTATUS_NEEDMORETIME
					: LoadAccountStatus.LOADACCOUNTSTATUS_HADMORETIME);
			status.setWlanStatus(WLANStatus.WLANSTATUS_ACCOUNTINUSE);
			status.setLoginStatus(LoginStatus.LOGINSTATUS_LOGINED);
		} catch (IOException e) {
			e.printStackTrace();
			status.setLoginStatus(LoginStatus.LOGINSTATUS_FAILED);
		}
	}

	private void doLogoff() {
		WLANStatusManager status = WLANStatusManager.getInstance(ssid);
		status.setLogoffStatus(LogoffStatus.LOGOFFSTATUS_LOGOFFING);
		try {
			WISPrClient.WISPrMessage reply = new WISPrClient().parseResponse(WifiCardManager.get(logoffUrl));
			if (reply == null || reply.responseCode != WISPrResponseCode.WISPR_RESPONSECODE_LOGOFF_SUCCEEDED) {
				throw new WifiCardApiException(ssid + "下线失败");
			}
			synchronized (this) {
				logoffUrl = null;
			}
			WifiCardManager.getInstance().queryAccounts();
			status.setWlanStatus(WLANStatus.WLANSTATUS_ACCOUNTNOUSE);
			status.setLoadAccountStatus(LoadAccountStatus.LOADACCOUNTSTATUS_NORMAL);
			status.setLoginStatus(LoginStatus.LOGINSTATUS_NOLOGIN);
			status.setLogoffStatus(LogoffStatus.LOGOFFSTATUS_LOGOFFED);
		} catch (Exception e) {
			e.printStackTrace();
			status.setLogoffStatus(LogoffStatus.LOGOFFSTATUS_FAILED);
		}
	}

	/**
	 * 认证门户上该账号此刻的剩余时长和有效期，登录中的从此刻起计时
	 */
	private void queryLeftTime(WifiAccountInfo info) throws IOException {
		WifiAccountInfo left;
		try {
			left = new Gson().fromJson(WifiCardManager.get(WifiCardManager.PORTAL_URL + "/remain?account=" + info.account),
					WifiAccountInfo.class);
		} catch (JsonParseException e) {
			throw new WifiCardApiException(ssid + "剩余时长查询失败");
		}
		if (left == null) {
			throw new WifiCardApiException(ssid + "剩余时长查询失败");
		}
		if (left.result != 0) {
			throw new WifiCardApiException(left.msg);
		}
		synchronized (this) {
			info.leftTimeNumber = left.leftTimeNumber;
			info.expireTime = left.expireTime;
			loginTime = System.currentTimeMillis();
		}
	}
}
