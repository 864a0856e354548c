package com.cyrovio.flowpay.api;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CurrentTimeInfo;
import com.cyrovio.flowpay.api.data.FAQList;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.HelpType;
import com.cyrovio.flowpay.api.data.HelpTypeList;
import com.cyrovio.flowpay.api.data.LevelInfoList;
import com.cyrovio.flowpay.api.data.ServerHelpEntry;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationList;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Transport and request signing of the FlowPay API, and the account calls made outside FlowPayApi.
 */
public class ApiClient extends BaseApi {

	private static final OkHttpClient httpClient = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

	private final String serverUrl = AppApplication.instance.getString(R.string.server_url) + "/api";

	public static Response call(Request request) throws IOException {
		return httpClient.newCall(request).execute();
	}

	/**
	 * Signs a request in place: puts appKey and version, then signature, the hex HMAC-SHA1 keyed with
	 * secretKey + appSecret + clientSecret over the parameters sorted by name ("name=value" joined by "&") and salt.
	 */
	public String getParamsSign(Map<String, String> params, String secretKey, String appKey, String appSecret,
			String salt, String version, String clientSecret) {
		params.remove("signature");
		params.put("appKey", appKey);
		params.put("version", version);
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		text.append(salt);
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((secretKey + appSecret + clientSecret).getBytes("UTF-8"), "HmacSHA1"));
			StringBuilder sign = new StringBuilder();
			for (byte b : mac.doFinal(text.toString().getBytes("UTF-8"))) {
				sign.append(String.format("%02x", b));
			}
			params.put("signature", sign.toString());
			return sign.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new device UUID, which BaseApi encrypts and keeps. */
	public String getSessionSeed() {
		return UUID.randomUUID().toString();
	}

	private Map<String, String> params(boolean auth, String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		if (auth && AppApplication.account != null && AppApplication.account.flpToken != null) {
			map.put("flowpayToken", AppApplication.account.flpToken);
			map.put("userId", AppApplication.account.userId);
		}
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private <T extends BaseResponse> T post(String path, Map<String, String> params, Class<T> type) throws IOException {
		T result = requestAs(params, serverUrl, path, 0, type);
		if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008
				|| result.result == -20009 || result.result == -390)
			throw new FPAPIException(result.result, result.msg);
		if (result.result < 0)
			throw new FPAPIException(-3, result.msg);
		return result;
	}

	public BaseResponse getSmsCode(String mobile) throws IOException {
		return post("/getSmsCode.do", params(false, "mobile", mobile), BaseResponse.class);
	}

	public FlowPayUserInfo smsLogin(String mobile, String smsCode) throws IOException {
		return post("/smsLogin.do", params(false, "mobile", mobile, "smsCode", smsCode), FlowPayUserInfo.class);
	}

	/** The FlowPay login of the account signed in with Tianyi: its access token for a FlowPay token. */
	public FlowPayUserInfo getUserInfo() throws IOException {
		return post("/getUserInfo.do", params(false, "accessToken", AppApplication.account.accessToken, "userId",
				AppApplication.account.userId), FlowPayUserInfo.class);
	}

	public CurrentTimeInfo queryCurrentTime(boolean heartbeat) throws IOException {
		return post("/getCurrentTime.do", params(true, "heartbeat", heartbeat ? "1" : "0"), CurrentTimeInfo.class);
	}

	public List<HelpType> getHelpTypes(int pageSize, int pageNum) throws IOException {
		return post("/getHelpTypes.do", params(false, "pageSize", "" + pageSize, "pageNum", "" + pageNum), HelpTypeList.class).getFaqTypeList();
	}

	public List<ServerHelpEntry> getCategoryHelp(int pageSize, int pageNum, String category, String[] extra) throws IOException {
		Map<String, String> map = params(false, "pageSize", "" + pageSize, "pageNum", "" + pageNum, "category", category);
		if (extra.length > 0)
			map.put("subPage", extra[0]);
		return post("/getCategoryHelp.do", map, FAQList.class).getFaqList();
	}

	public List<ServerHelpEntry> getFaqList(int pageSize, int pageNum) throws IOException {
		return post("/getFaqList.do", params(false, "pageSize", "" + pageSize, "pageNum", "" + pageNum), FAQList.class).getFaqList();
	}

	public LevelInfoList getLevelInfoList() throws IOException {
		return post("/getLevelInfoList.do", params(false), LevelInfoList.class);
	}

	public UserLevelInfo getUserLevelInfo() throws IOException {
		checkLogin();
		return post("/getUserLevelInfo.do", params(true), UserLevelInfo.class);
	}

	public WifiHotspotLocationList getWifiHotspotLocationList(String lon, String lat, String radius, String type) throws IOException {
		return post("/getWifiHotspotList.do", params(false, "lon", lon, "lat", lat, "radius", radius, "type", type),
				WifiHotspotLocationList.class);
	}

	/** A signed GET URL of a page that shows the user's own data. */
	public String buildRequestUrl(String url, Map<String, String> params) {
		return buildSignedUrl(params, url, "");
	}

	public String getCaptchaUrl(String action, int appId) {
		return buildSignedUrl(params(true, "action", action, "clientAppId", "" + appId), serverUrl, "/getCaptcha.do");
	}

	public BaseResponse grantCoin(String mobile, String coin, String content, String captcha) throws IOException {
		checkLogin();
		return post("/giveCoin.do", params(true, "mobile", mobile, "coin", coin, "content", content, "captcha", captcha), BaseResponse.class);
	}

	public BaseResponse demandCoin(String mobile, String coin, String content, String captcha) throws IOException {
		checkLogin();
		return post("/demandCoin.do", params(true, "mobile", mobile, "coin", coin, "content", content, "captcha", captcha), BaseResponse.class);
	}

	public BaseResponse transferFlow(String mobile, String coin, String content, String voiceCode) throws IOException {
		checkLogin();
		return post("/giveCoin.do", params(true, "mobile", mobile, "coin", coin, "content", content, "voiceCode", voiceCode), BaseResponse.class);
	}

	public BaseResponse handleGiftRequest(String msgId, String state, String coin, String content, String voiceCode) throws IOException {
		checkLogin();
		return post("/replyDemandCoin.do", params(true, "msgId", msgId, "state", state, "coin", coin, "content", content, "voiceCode", voiceCode),
				BaseResponse.class);
	}
}
