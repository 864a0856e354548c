package com.cyrovio.flowpay.api;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CurrentTimeInfo;
import com.cyrovio.flowpay.api.data.DynamicItem;
import com.cyrovio.flowpay.api.data.SendRedPacketInfo;
import com.cyrovio.flowpay.api.data.FAQList;
import com.cyrovio.flowpay.api.data.FeedbackData;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.HelpType;
import com.cyrovio.flowpay.api.data.HelpTypeList;
import com.cyrovio.flowpay.api.data.LevelInfoList;
import com.cyrovio.flowpay.api.data.ServerHelpEntry;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationList;
import com.cyrovio.flowpay.redpkg.bean.BatGrantRedResult;
import com.cyrovio.flowpay.redpkg.bean.GetContactsResult;
import com.cyrovio.flowpay.redpkg.bean.GetDemandRedListResult;
import com.cyrovio.flowpay.redpkg.bean.GetFriendRedListResult;
import com.cyrovio.flowpay.redpkg.bean.GetRushRedUserListResult;
import com.cyrovio.flowpay.redpkg.bean.GetShareAddressBookResult;
import com.cyrovio.flowpay.redpkg.bean.GetShareLinkmanResult;
import com.cyrovio.flowpay.redpkg.bean.UpdateRedResult;

import com.cn21.flow800.bean.aty.ActivityResponse;
import com.cn21.flow800.bean.aty.FLHomeFilterItems;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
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

	private final String serverUrl = AppApplication.instance.getString(R.string.server_url) + "api";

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

	public BaseResponse getSmsCode(String mobile) throws IOException {
		return post(serverUrl, "/getSmsCode.do", false, BaseResponse.class, "mobile", mobile);
	}

	public FlowPayUserInfo smsLogin(String mobile, String smsCode) throws IOException {
		return post(serverUrl, "/smsLogin.do", false, FlowPayUserInfo.class, "mobile", mobile, "smsCode", smsCode);
	}

	/** The FlowPay login of the account signed in with Tianyi: its access token for a FlowPay token. */
	public FlowPayUserInfo getUserInfo() throws IOException {
		return post(serverUrl, "/getUserInfo.do", false, FlowPayUserInfo.class, "accessToken", AppApplication.account.accessToken,
				"userId", AppApplication.account.userId);
	}

	public CurrentTimeInfo queryCurrentTime(boolean heartbeat) throws IOException {
		return post(serverUrl, "/getCurrentTime.do", true, CurrentTimeInfo.class, "heartbeat", heartbeat ? "1" : "0");
	}

	public List<HelpType> getHelpTypes(int pageSize, int pageNum) throws IOException {
		return post(serverUrl, "/getHelpTypes.do", false, HelpTypeList.class, "pageSize", "" + pageSize, "pageNum", "" + pageNum).getFaqTypeList();
	}

	public List<ServerHelpEntry> getCategoryHelp(int pageSize, int pageNum, String category, String[] subPage) throws IOException {
		return post(serverUrl, "/getCategoryHelp.do", false, FAQList.class, "pageSize", "" + pageSize, "pageNum", "" + pageNum, "category",
				category, "subPage", subPage.length > 0 ? subPage[0] : "").getFaqList();
	}

	public List<ServerHelpEntry> getFaqList(int pageSize, int pageNum) throws IOException {
		return post(serverUrl, "/getFaqList.do", false, FAQList.class, "pageSize", "" + pageSize, "pageNum", "" + pageNum).getFaqList();
	}

	/** Sends the user's feedback, each field of the form as one parameter. */
	public BaseResponse submitFeedback(FeedbackData feedback) throws IOException {
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(feedback).getAsJsonObject().entrySet()) {
			pairs.add(e.getKey());
			pairs.add(e.getValue().getAsString());
		}
		return post(serverUrl, "/submitFeedback.do", true, BaseResponse.class, pairs.toArray(new String[0]));
	}

	/** The public accounts' messages of the given type, one page, newest first. */
	public List<DynamicItem> getPublicMessages(String type, int pageNum, int pageSize) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPublicMsgList.do", true, PublicMsgList.class, "type", type, "pageNum", "" + pageNum, "pageSize",
				"" + pageSize).msgList;
	}

	static class PublicMsgList extends BaseResponse {
		List<DynamicItem> msgList;
	}

	/** A page of the flow800 activities from offset, sorted (1 newest, 3 most joined) and filtered by reward and activity type ("" for all). */
	public ActivityResponse getFlow800Activities(int offset, int count, int sort, String topLevelType, String activityType) throws IOException {
		return post(serverUrl, "/getFlow800ActivityList.do", false, ActivityResponse.class, "offset", "" + offset, "count", "" + count,
				"sort_type", "" + sort, "top_level_type", topLevelType, "activity_type", activityType);
	}

	public FLHomeFilterItems getFlow800FilterItems() throws IOException {
		return post(serverUrl, "/getFlow800FilterItems.do", false, FLHomeFilterItems.class);
	}

	public LevelInfoList getLevelInfoList() throws IOException {
		return post(serverUrl, "/getLevelInfoList.do", false, LevelInfoList.class);
	}

	public UserLevelInfo getUserLevelInfo() throws IOException {
		checkLogin();
		return post(serverUrl, "/getUserLevelInfo.do", true, UserLevelInfo.class);
	}

	public WifiHotspotLocationList getWifiHotspotLocationList(String lon, String lat, String radius, String type) throws IOException {
		return post(serverUrl, "/getWifiHotspotList.do", false, WifiHotspotLocationList.class, "lon", lon, "lat", lat, "radius", radius,
				"type", type);
	}

	/** A signed GET URL of a page that shows the user's own data. */
	public String buildRequestUrl(String url, Map<String, String> params) {
		return buildSignedUrl(params, url, "");
	}

	public String getCaptchaUrl(String action, int appId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		params.put("clientAppId", String.valueOf(appId));
		return buildSignedUrl(params, serverUrl, "/getCaptcha.do");
	}

	public BaseResponse grantCoin(String mobile, String coin, String content, String captcha) throws IOException {
		checkLogin();
		return post(serverUrl, "/giveCoin.do", true, BaseResponse.class, "mobile", mobile, "coin", coin, "content", content, "captcha", captcha);
	}

	public BaseResponse demandCoin(String mobile, String coin, String content, String captcha) throws IOException {
		checkLogin();
		return post(serverUrl, "/demandCoin.do", true, BaseResponse.class, "mobile", mobile, "coin", coin, "content", content, "captcha", captcha);
	}

	public BaseResponse transferFlow(String mobile, String coin, String content, String voiceCode) throws IOException {
		return answer("/giveCoin.do", BaseResponse.class, "mobile", mobile, "coin", coin, "content", content, "voiceCode", voiceCode);
	}

	public BaseResponse handleGiftRequest(String msgId, String state, String coin, String content, String voiceCode) throws IOException {
		return answer("/replyDemandCoin.do", BaseResponse.class, "msgId", msgId, "state", state, "coin", coin, "content", content,
				"voiceCode", voiceCode);
	}

	/** A signed call of the signed-in user whose answer comes back with its result code (-390, -12...), as the screens read it. */
	private <T> T answer(String path, Class<T> type, String... pairs) throws IOException {
		checkLogin();
		Map<String, String> params = new HashMap<String, String>();
		params.put("flowpayToken", AppApplication.account.flpToken);
		params.put("userId", AppApplication.account.userId);
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return requestAs(params, serverUrl, path, 0, type);
	}

	/** The FlowPay users among these numbers (a JSON list), with their names, icons and coins; only the users when isFlp is "1". */
	public GetContactsResult getContacts(String userId, String token, String mobiles, String isFlp) throws IOException {
		return post(serverUrl, "/getFriendList.do", true, GetContactsResult.class, "mobiles", mobiles, "isFlp", isFlp);
	}

	/** Asks these friends (a JSON list of numbers) for a red packet. */
	public BaseResponse demandRed(String mobiles, String bless) throws IOException {
		checkLogin();
		return post(serverUrl, "/demandRed.do", true, BaseResponse.class, "mobiles", mobiles, "bless", bless);
	}

	/** The friends who asked the user for a red packet. */
	public GetDemandRedListResult getDemandRedList(String pageSize, String pageNum) throws IOException {
		checkLogin();
		return post(serverUrl, "/getDemandRedList.do", true, GetDemandRedListResult.class, "pageSize", pageSize, "pageNum", pageNum);
	}

	/** Sends each of these friends a general red packet of this many coins; a voice code where the server asks for one. */
	public BatGrantRedResult batGrantRed(String coin, String bless, String mobiles, String voiceCode) throws IOException {
		return answer("/batGrantRed.do", BatGrantRedResult.class, "coin", coin, "bless", bless, "mobiles", mobiles, "voiceCode", voiceCode);
	}

	/** The shared (cloud) address books the user is in, and the members of one. */
	public GetShareAddressBookResult getShareAddressBooks() throws IOException {
		checkLogin();
		return post(serverUrl, "/getShareAddressBook.do", true, GetShareAddressBookResult.class);
	}

	public GetShareLinkmanResult getShareLinkmen(String shareId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getShareLinkman.do", true, GetShareLinkmanResult.class, "shareId", shareId);
	}

	/** The red packet ranks: 1 the luckiest grabs, 2 who gained most. */
	public GetRushRedUserListResult getRedRank(String rankType) throws IOException {
		checkLogin();
		return post(serverUrl, "/getRedRank.do", true, GetRushRedUserListResult.class, "rankType", rankType);
	}

	/** The friends' red packets the user may grab. */
	public GetFriendRedListResult getFriendRedList(String lastRedId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getFriendRedPackageList.do", true, GetFriendRedListResult.class, "lastRedId", lastRedId);
	}

	/** A friend's red packet: what is left, who grabbed it, its share link. */
	public UpdateRedResult getFriendRedDetail(String friendUserId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getFriendRedDetail.do", true, UpdateRedResult.class, "friendUserId", friendUserId);
	}

	/** Grabs from a friend's red packet; the answer keeps its result code (-1 grabbed already, -2 none left). */
	public UpdateRedResult rushRed(String friendMobile, String friendUserId) throws IOException {
		return answer("/rushRed.do", UpdateRedResult.class, "friendMobile", friendMobile == null ? "" : friendMobile, "friendUserId",
				friendUserId == null ? "" : friendUserId);
	}

	public GetRushRedUserListResult getRushRedUsers(String friendUserId) throws IOException {
		return post(serverUrl, "/getRushRedUserList.do", true, GetRushRedUserListResult.class, "friendUserId", friendUserId);
	}

	/** Puts coins in the user's own red packet for these friends (the numbers as a list's text) to grab. */
	public SendRedPacketInfo sendRedPacket(String coin, String mobiles, String bless) throws IOException {
		checkLogin();
		return post(serverUrl, "/sendRedPacket.do", true, SendRedPacketInfo.class, "coin", coin, "mobiles", mobiles, "bless", bless);
	}
}
