/*
 * Wraps the app's server endpoints. Most methods fill a String map with request parameters, add
 * the current account's flpToken and userId from AppApplication.account, and pass the map, a base
 * URL and an endpoint path to helpers inherited from BaseApi (requestAs, request,
 * requestEncrypted, buildSignedUrl, buildQueryString, post), which return typed response objects.
 * The constructor builds the base URLs once from string resources, and most methods store their
 * endpoint in the apiPath field and their map in requestParams just before sending. A negative
 * result code becomes an FPAPIException: -20003, -20004, -20007, -20008 and -20009 usually keep
 * their value, some endpoints keep extra codes, and the rest become -3. Methods that call
 * checkLogin first expect a logged-in account, while others attach the account pair only when both
 * values are present.
 */
package com.cyrovio.flowpay.api;

import android.text.TextUtils;

import com.cn21.android.Account;
import com.cn21.android.BaseResponse;
import com.cn21.android.PrefsManager;
import com.cn21.cb.jni.JniCB;
import com.cn21.pathverify.PathVerify;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ActivityTaskList;
import com.cyrovio.flowpay.api.data.AppInfoList;
import com.cyrovio.flowpay.api.data.AuctionFlowMartetPositionInfo;
import com.cyrovio.flowpay.api.data.BuyTicketFaceValueList;
import com.cyrovio.flowpay.api.data.BuyTicketLocationList;
import com.cyrovio.flowpay.api.data.BuyTicketProviderBean;
import com.cyrovio.flowpay.api.data.FunctionVisibleBean;
import com.cyrovio.flowpay.api.data.PageList;
import com.cyrovio.flowpay.api.data.AppStarsInfoList;
import com.cyrovio.flowpay.api.data.FinishFriendPuzzleInfo;
import com.cyrovio.flowpay.api.data.FriendItemList;
import com.cyrovio.flowpay.api.data.FriendPuzzleInfo;
import com.cyrovio.flowpay.api.data.PuzzleItemList;
import com.cyrovio.flowpay.api.data.RechargeUrlOherBaseResponse;
import com.cyrovio.flowpay.api.data.RecommendAppList;
import com.cyrovio.flowpay.api.data.RedDotList;
import com.cyrovio.flowpay.api.data.AppDetailPicList;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.api.data.AuctionFlowSuggestPriceBean;
import com.cyrovio.flowpay.api.data.AuctionHomeAmountList;
import com.cyrovio.flowpay.api.data.BannerListInfo;
import com.cyrovio.flowpay.api.data.BuyTicketExchangeInfoBean;
import com.cyrovio.flowpay.api.data.BaseFreeFlowResult;
import com.cyrovio.flowpay.api.data.BuyTicketAllowBean;
import com.cyrovio.flowpay.api.data.DirectFlowPacketList;
import com.cyrovio.flowpay.api.data.BuyTicketRechargeUrlBean;
import com.cyrovio.flowpay.api.data.CardTypeList;
import com.cyrovio.flowpay.api.data.CheckExchangeInfo;
import com.cyrovio.flowpay.api.data.CoinInfo;
import com.cyrovio.flowpay.api.data.CoinList;
import com.cyrovio.flowpay.api.data.CoinTabListInfo;
import com.cyrovio.flowpay.api.data.CoinToFlowInfo;
import com.cyrovio.flowpay.api.data.CollectedTaskList;
import com.cyrovio.flowpay.api.data.CommitGuessTaskInfo;
import com.cyrovio.flowpay.api.data.CommonConfig;
import com.cyrovio.flowpay.api.data.ConfigRate;
import com.cyrovio.flowpay.api.data.CurrentTimeInfo;
import com.cyrovio.flowpay.api.data.EarnFlowTaskInfoList;
import com.cyrovio.flowpay.api.data.ExchangeCoinDetailInfo;
import com.cyrovio.flowpay.api.data.ExchangeFlowCoinList;
import com.cyrovio.flowpay.api.data.ExchangeFunctionBean;
import com.cyrovio.flowpay.api.data.ExchangeInfo;
import com.cyrovio.flowpay.api.data.ExchangeTicketRecordList;
import com.cyrovio.flowpay.api.data.ExchangeTicketTraceList;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.data.FriendList;
import com.cyrovio.flowpay.api.data.FriendRedPackageInfoList;
import com.cyrovio.flowpay.api.data.GrantCoinInfo;
import com.cyrovio.flowpay.api.data.GuessScheduleInfo;
import com.cyrovio.flowpay.api.data.GuessTaskList;
import com.cyrovio.flowpay.api.data.HasPathVerify;
import com.cyrovio.flowpay.api.data.InviteContent;
import com.cyrovio.flowpay.api.data.JsFuncList;
import com.cyrovio.flowpay.api.data.LatestVersionInfo;
import com.cyrovio.flowpay.api.data.LoginSignBaseResponse;
import com.cyrovio.flowpay.api.data.MyCouponLastInfo;
import com.cyrovio.flowpay.api.data.NoticeMsgList;
import com.cyrovio.flowpay.api.data.TicketGrant;
import com.cyrovio.flowpay.api.data.FriendInfo;
import com.cyrovio.flowpay.api.data.ItemListResponse;
import com.cyrovio.flowpay.api.data.OrderIdResult;
import com.cyrovio.flowpay.api.data.OrderInfo;
import com.cyrovio.flowpay.api.data.OrderInfoConfig;
import com.cyrovio.flowpay.api.data.Partner;
import com.cyrovio.flowpay.api.data.PathVerifyData;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeBean;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeTraceBean;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeType;
import com.cyrovio.flowpay.api.data.ProductList;
import com.cyrovio.flowpay.api.data.ProtocalInfoListBean;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.api.data.ScanInfoList;
import com.cyrovio.flowpay.api.data.SearchInfoListBean;
import com.cyrovio.flowpay.api.data.SearchWord;
import com.cyrovio.flowpay.api.data.SignInfoList;
import com.cyrovio.flowpay.api.data.TaskHomeInfoList;
import com.cyrovio.flowpay.api.data.TeleBillBean;
import com.cyrovio.flowpay.api.data.TicketFlagBean;
import com.cyrovio.flowpay.api.data.TicketGrantList;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.api.data.UserAssertInfo;
import com.cyrovio.flowpay.api.data.UserBean;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.api.data.UserInfo;
import com.cyrovio.flowpay.api.data.VerifyPathData;
import com.cyrovio.flowpay.api.data.WidgetInfo;
import com.cyrovio.flowpay.api.data.WidgetTvInfo;
import com.cyrovio.flowpay.api.data.phoneFareRechargeInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.ApiCredentials;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.data.FlowMonitorSettingBean;
import com.cyrovio.flowpay.data.HomeTaskHotInfoList;
import com.cyrovio.flowpay.data.TicketExchangeInfo;
import com.cyrovio.flowpay.redpackage.bean.RedPkgDetailInfoBean;
import com.cyrovio.flowpay.redpackage.bean.RedPkgGrabRecordList;
import com.cyrovio.flowpay.redpackage.bean.RedPkgIsGrabOutBean;
import com.cyrovio.flowpay.redpackage.bean.RedPkgRecordList;
import com.cyrovio.flowpay.redpackage.bean.RedPkgStatBean;
import com.cyrovio.flowpay.redpackage.bean.SendRedPkgResultBean;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ServerTimeUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.AppInfoUtils;
import com.cyrovio.flowpay.utils.newdownload.util.DownloadPathUtils;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CancellationException;

@Obfuscate
public class FlowPayApi extends BaseApi {
	/**
	 * Flag argument passed to requestAs, request and requestEncrypted by the endpoint methods.
	 * getRechargeFlowResult and getPathVerifyData pass a literal 0 instead, and the post-based
	 * methods at the end take no flag at all.
	 */
	private final int defaultFlags = 0;
	/**
	 * The initial values of serverUrl, aliServerUrl and baseUrl are overwritten in the
	 * constructor, so these initializers only hold until the constructor body runs.
	 */
	private String serverUrl = Deobfuscator.getString(254);
	private String aliServerUrl = Deobfuscator.getString(255);
	/**
	 * Endpoint path for the call in progress. Most endpoint methods assign it first and then pass
	 * it to the request helper. requestTicketFlag takes a parameter of the same name, so it leaves
	 * this field unchanged.
	 */
	private String apiPath = Deobfuscator.getString(256);
	/**
	 * Parameter map for the call in progress, replaced by a fresh HashMap at the start of most
	 * endpoint methods. verifyPath, buildAuthorizedUrl, buildSignedRequestUrl and the post-based
	 * methods do not touch it. Whatever the latest such method stored stays here after it returns.
	 */
	private Map<String, String> requestParams = null;
	/**
	 * Set by the constructor. getPathVerifyData declares a local variable with the same name and
	 * builds its own value, so it does not read this field.
	 */
	String baseUrl = Deobfuscator.getString(257);
	/**
	 * Reads string resources through AppApplication.instance, so the application object must exist
	 * before a FlowPayApi is created. serverUrl and baseUrl start from the same server_url
	 * resource and differ only in the suffix appended to it. aliServerUrl starts from
	 * ali_server_url.
	 */
	public FlowPayApi() {
		serverUrl = AppApplication.instance.getResources().getString(R.string.server_url) + Deobfuscator.getString(258);
		baseUrl = AppApplication.instance.getResources().getString(R.string.server_url) + Deobfuscator.getString(259);
		aliServerUrl = AppApplication.instance.getResources().getString(R.string.ali_server_url) + Deobfuscator.getString(260);
	}

	/**
	 * Sends the request through requestAs and sorts the result code. -125, -129 and -20009 fall
	 * into empty branches and count as success, so a result of -129 still goes through
	 * fillUserInfo and is returned. Other negatives throw. -20003, -20004, -20007, -20008 and -15
	 * keep their code, while a result such as -1 becomes FPAPIException(-3). A zero or positive
	 * code is returned after fillUserInfo.
	 */
	private FlowPayUserInfo buildEncryptedRequest(Map<String, String> params, String serverUrl, String apiPath, int flag) throws FPAPIException {
		FlowPayUserInfo result = requestAs(params, serverUrl, apiPath, flag, FlowPayUserInfo.class);

		// -125, -129 and -20009 are not treated as errors here
		if (result.result == -125) {
		} else if (result.result == -129) {
		} else if (result.result == -20009) {
		} else if (result.result < 0) {
			// Only negatives not caught by the three empty branches above reach this test. Because
			// -20009 is one of those branches, this method cannot throw it even though it appears
			// in most other methods' lists.
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008)
				throw new FPAPIException(result.result,result.msg);
			else if(result.result==-15)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		// Runs both for success and for the three tolerated negative codes. A caller can therefore
		// receive a FlowPayUserInfo whose result is -125, -129 or -20009 with its profile fields
		// already merged from the local account.
		fillUserInfo(result);
		return result;
	}

	/**
	 * Puts AppConstants.appTag under one fixed key. A null map is skipped without error.
	 * submitComplaint, getLoginSign, unbindDevice, sendRedPkg and verifyPath call it next to
	 * addAuthParams.
	 */
	private void addClientInfo(Map<String, String> params){
		if(params!=null)
			params.put(Deobfuscator.getString(267), AppConstants.appTag);
	}

	/**
	 * Checks the network before building anything, then sends the account name, access token and
	 * login mode. Unlike most account methods it does not call checkLogin. Result codes are
	 * handled by buildEncryptedRequest, which also merges local profile data into the answer.
	 */
	public FlowPayUserInfo login(String currCccountName, String accessToken, String loginMode) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		// Assigning the field here matters only for later reads of apiPath. The value is also
		// passed to buildEncryptedRequest as an argument.
		apiPath = Deobfuscator.getString(268);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(269), currCccountName);
		requestParams.put(Deobfuscator.getString(270), accessToken);
		requestParams.put(Deobfuscator.getString(271), loginMode);
		return buildEncryptedRequest(requestParams, serverUrl, apiPath, defaultFlags);
	}

	// Fills missing profile data from the locally stored account
	private void fillUserInfo(FlowPayUserInfo info){
		if(info!=null){
			// The merging below happens only when the returned access token contains the marker
			// string looked up at index 272. A token without that marker is left exactly as the
			// server sent it, and so are the other fields.
			if(info.getAccessToken().contains(Deobfuscator.getString(272))){
				// With no local account, or with an empty local access token, there is nothing to
				// merge from, so the server values stay as they are.
				if(AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.accessToken))
					return;
				// The server token is replaced by the stored one when it is empty or contains the
				// second marker string. Otherwise the server token is kept even though the first
				// marker matched.
				if(TextUtils.isEmpty(info.getAccessToken()) || info.getAccessToken().contains(Deobfuscator.getString(273)))
					info.setAccessToken(AppApplication.account.accessToken);
				// A non-empty local nickname overrides the server's. An empty or null one leaves
				// the server value in place.
				if(!TextUtils.isEmpty(AppApplication.account.nickName))
					info.setNickName(AppApplication.account.nickName);
				// Gender is read from the preference-backed UserInfo for the local userId. A
				// stored gender of -1 leaves the server value, while 0 or more replaces it.
				UserInfo userInfo1 = new UserInfo(PrefsManager.getInstance(AppApplication.instance
								.getApplicationContext()),
						AppApplication.account.userId);
				if(userInfo1 != null && userInfo1.getGender() >= 0)
					info.setGender(userInfo1.getGender());
				// A negative server expiresIn, such as -1, is taken as unset and replaced by the
				// account's stored expiresIn. A value of 0 is kept as sent.
				if(info.getExpiresIn()<0)
					info.setExpiresIn(AppApplication.account.expiresIn);
			}
		}
	}
	/**
	 * Third-party login. openType, accessToken and loginMode are sent unconditionally. nickName,
	 * headIconUrl and openId are added only when non-empty, so the server sees those keys as
	 * absent rather than empty. The response goes through buildEncryptedRequest, with the same
	 * tolerated codes and profile merge as login.
	 */
	public FlowPayUserInfo loginByThirdParty(String openId, String openType,
			String accessToken, String loginMode, String nickName, String headIconUrl) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(274);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(275), openType);
		requestParams.put(Deobfuscator.getString(276), accessToken);
		requestParams.put(Deobfuscator.getString(277), loginMode);
		if(!TextUtils.isEmpty(nickName)){
			requestParams.put(Deobfuscator.getString(278), nickName);
		}
		if(!TextUtils.isEmpty(headIconUrl)){
			requestParams.put(Deobfuscator.getString(279), headIconUrl);
		}
		if(!TextUtils.isEmpty(openId))
			requestParams.put(Deobfuscator.getString(280), openId);
		return buildEncryptedRequest(requestParams, serverUrl, apiPath, defaultFlags);
	}
	/**
	 * Answers true or false instead of throwing. A negative result yields false, and so does any
	 * exception from the request, including a cancellation, after its stack trace is printed. All
	 * four values are put even when null or empty. No network or login check runs first.
	 */
	public boolean updateAccountInfo(String openType, String nickName, String headIcon, String openId){
		try {
			apiPath = Deobfuscator.getString(281);
			requestParams = new HashMap<String, String>();
			requestParams.put(Deobfuscator.getString(282), openType);
			requestParams.put(Deobfuscator.getString(283), nickName);
			requestParams.put(Deobfuscator.getString(284), headIcon);
			requestParams.put(Deobfuscator.getString(285), openId);
			// Parsed as a plain BaseResponse, since only the result code is used to choose between
			// true and false.
			BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
			if(result.result<0)
			{
				return false;
			}else{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Asks the server for the current time and returns the full response. It works logged out,
	 * because the token and user id are attached only when an account with both values exists.
	 * needHeartbeat adds one more fixed key/value pair. No network check runs before the request.
	 */
	public CurrentTimeInfo getCurrentTime(boolean needHeartbeat) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(286);
		requestParams = new HashMap<String, String>();
		// ApiCredentials.cipherIv is sent as an ordinary parameter on this call.
		// createRechargeOrder and createRechargeOrderDetailed send it too.
		requestParams.put(Deobfuscator.getString(287), ApiCredentials.cipherIv);
		// Both values must be non-empty. If either is missing, neither is sent, so the server gets
		// either the pair or nothing.
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(Deobfuscator.getString(288), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(289), AppApplication.account.userId);
		}
		if (needHeartbeat) {
			requestParams.put(Deobfuscator.getString(290), Deobfuscator.getString(291));
		}
		CurrentTimeInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CurrentTimeInfo.class);
		if (result.result < 0) {
			// -20003, -20004, -20007, -20008 and -20009 are rethrown with their own value. Any
			// other negative, such as -2, falls to the next line and becomes FPAPIException(-3)
			// with the server message.
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);

			throw new FPAPIException(-3, result.msg);
		}

		return result;
	}

	/**
	 * Returns null, without any request, when there is no account or its flpToken is empty.
	 * Otherwise it calls checkLogin and fetches the profile with the token and user id. Every
	 * failure reaches the caller as FPAPIException, because the catch blocks below wrap anything
	 * else.
	 */
	public UserBean getUserProfile() throws CancellationException, IOException {
		// Callers must handle a null return here. It means no request was made, not that the
		// server answered.
		if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();
		apiPath = Deobfuscator.getString(292);
		requestParams = new HashMap<String, String>();
		try {
			requestParams.put(Deobfuscator.getString(293), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(294), AppApplication.account.userId);
			UserBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, UserBean.class);
			if (result.result < 0) {
				if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
					throw new FPAPIException(result.result, result.msg);
				throw new FPAPIException(-3, result.msg);
			}
			return result;

		} catch (FPAPIException e) {
			// Rethrown untouched so that the codes chosen above are not collapsed into -3 by the
			// generic catch that follows.
			throw e;
		} catch (Exception e) {
			// CancellationException extends RuntimeException, so a cancelled request also lands
			// here. It reaches the caller as code -3 rather than as a cancellation, and so do
			// runtime errors such as a NullPointerException.
			throw new FPAPIException(-3,e.getMessage());
		}
	}

	/**
	 * Same flow as getUserProfile. It returns null when there is no account or token, then runs
	 * checkLogin, sends the token and user id, and wraps any non-FPAPIException failure,
	 * cancellation included, as FPAPIException(-3).
	 */
	public UserCoinAndTicketInfo getCoinAndTicketInfo() throws CancellationException, IOException {
		if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();
		apiPath = Deobfuscator.getString(295);
		requestParams = new HashMap<String, String>();
		try {
			requestParams.put(Deobfuscator.getString(296), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(297), AppApplication.account.userId);
			UserCoinAndTicketInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags,UserCoinAndTicketInfo.class);
			if (result.result < 0) {
				if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
					throw new FPAPIException(result.result, result.msg);
				throw new FPAPIException(-3, result.msg);
			}
			return result;

		} catch (FPAPIException e) {
			throw e;
		} catch (Exception e) {
			throw new FPAPIException(-3,e.getMessage());
		}
	}
	
	/**
	 * Sends the trimmed current version plus one fixed key/value pair and delegates result
	 * handling to requestLatestVersion. writeCacheFiles has the same shape, with its own path and
	 * fixed pair looked up at different indexes. No login is required.
	 */
	public LatestVersionInfo checkFrequency(String currVersion) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(298);
		requestParams = new HashMap<String, String>();
		// The version string passes through AppCommonUtils.trimAfterMarker before sending.
		// getWidgetInfo applies the same helper to AppConstants.appVersion.
		requestParams.put(Deobfuscator.getString(299), AppCommonUtils.trimAfterMarker(currVersion));
		requestParams.put(Deobfuscator.getString(300), Deobfuscator.getString(301));
		return requestLatestVersion(requestParams, serverUrl, apiPath, defaultFlags);
	}

	/**
	 * Shared by checkFrequency and writeCacheFiles. A negative result throws, keeping the -2000x
	 * codes and reporting any other, such as -8, as -3. A zero or positive result is returned
	 * unchanged.
	 */
	private LatestVersionInfo requestLatestVersion(Map<String, String> params, String serverUrl, String apiPath, int flag)
			throws FPAPIException {
		LatestVersionInfo result = requestAs(params, serverUrl, apiPath, flag, LatestVersionInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}

	/**
	 * Same pattern as checkFrequency but on its own endpoint. The full LatestVersionInfo response
	 * is returned to the caller.
	 */
	public LatestVersionInfo writeCacheFiles(String currVersion) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(302);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(303), AppCommonUtils.trimAfterMarker(currVersion));
		requestParams.put(Deobfuscator.getString(304), Deobfuscator.getString(305));

		return requestLatestVersion(requestParams, serverUrl, apiPath, defaultFlags);
	} 
	
	/**
	 * Calls checkLogin before the network check, then reads AppApplication.account without a null
	 * test. It relies on an account being set once checkLogin returns, and channelId is sent as
	 * given.
	 */
	public CardTypeList getCardTypes(String channelId) throws CancellationException, IOException{
		checkLogin();
		AppCommonUtils.checkNetworkOrThrow();
		apiPath = Deobfuscator.getString(306);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(307), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(308), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(309), channelId);
		
		CardTypeList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags,CardTypeList.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends only the card value. No token or user id is attached and checkLogin is not called. A
	 * non-negative result returns true and a negative one throws, so false is never returned.
	 */
	public boolean unbindCard(String cardBean) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(310);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(311), cardBean);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	/**
	 * Creates an order with the token, a card or user identifier, the coin count and the channel
	 * id, and returns the OrderIdResult. There is no network check, only checkLogin.
	 */
	public OrderIdResult createOrder(String cardType, String coinCount, String channelId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(312);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(313), AppApplication.account.flpToken);
		// A non-empty cardType is sent under its own key. When cardType is empty or null, the
		// userId goes under a different key instead, so exactly one of the two is present.
		if (!TextUtils.isEmpty(cardType)) {
			requestParams.put(Deobfuscator.getString(314), cardType);
		} else {
			requestParams.put(Deobfuscator.getString(315), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(316), coinCount);
		requestParams.put(Deobfuscator.getString(317), channelId);
		OrderIdResult result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, OrderIdResult.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Fetches a page of coin records and returns only the list inside the CoinList response, not
	 * the response itself. A negative pageStart, forAward or coinType means "not given", but
	 * pageType is sent whatever its value.
	 */
	public List<CoinInfo> getCoinList(int pageStart, int count, int forAward, int pageType, int coinType) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(322);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(323), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(324), AppApplication.account.userId);
		// Numbers become strings by appending a looked-up suffix. With pageStart -1 the key is
		// omitted; with pageStart 0 it is sent.
		if(pageStart >= 0)
			requestParams.put(Deobfuscator.getString(325), pageStart + Deobfuscator.getString(326));
		if(forAward >= 0)
			requestParams.put(Deobfuscator.getString(327), forAward + Deobfuscator.getString(328));
		// pageType has no guard, so a negative pageType such as -1 is sent as its text form rather
		// than omitted.
		requestParams.put(Deobfuscator.getString(329), pageType + Deobfuscator.getString(330));
		if(coinType >= 0)
			requestParams.put(Deobfuscator.getString(331), coinType + Deobfuscator.getString(332));
		CoinList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CoinList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		// Callers receive whatever list getCoinList holds on the parsed response. The result code
		// has already been checked at this point.
		return result.getCoinList();
	}
	
	/**
	 * Exchanges coins for data flow using a maximum coin value and a chosen flow type, and returns
	 * the whole CoinToFlowInfo.
	 */
	public CoinToFlowInfo exchangeCoinToFlow(String maxCoinValue, String chooseFlowType) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(333);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(334), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(335), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(336), maxCoinValue);
		requestParams.put(Deobfuscator.getString(337), chooseFlowType);

		CoinToFlowInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CoinToFlowInfo.class);
		// The code list is tested before the sign test. Every listed code is negative, so the
		// effect is the usual pattern with -390 added to the kept codes: -390 stays -390, while
		// -12 becomes -3.
		if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009 || result.result==-390)
			throw new FPAPIException(result.result,result.msg);
		if(result.result<0){
			throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * pageNum is always sent, turned into text by concatenation with "". pageSize is sent only
	 * when it is 0 or more, so a pageSize of -1 omits the key.
	 */
	public ExchangeFlowCoinList getExchangeFlowCoinList(String flowType, int pageNum, int pageSize) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(338);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(339), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(340), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(341), flowType);
		requestParams.put(Deobfuscator.getString(342), "" + pageNum);
		if (pageSize >= 0)
			requestParams.put(Deobfuscator.getString(343), "" + pageSize);

		ExchangeFlowCoinList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeFlowCoinList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Looks up one exchange batch by its id after checkLogin. The full ExchangeCoinDetailInfo is
	 * returned, with the usual mapping of negatives to FPAPIException.
	 */
	public ExchangeCoinDetailInfo getExchangeCoinDetail(String exchangeBatchId) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(344);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(345), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(346), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(347), exchangeBatchId);
		ExchangeCoinDetailInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeCoinDetailInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Unlike most account endpoints, it checks the network but does not call checkLogin, and it
	 * reads AppApplication.account directly. Only the user list from the FriendList response is
	 * returned.
	 */
	public List<FriendInfo> getFriendList(List<String> usernames) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(348);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(349), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(350), AppApplication.account.userId);
		// The whole list of names is serialized by JsonUtils.toJson into one parameter value
		// rather than sent as repeated keys.
		requestParams.put(Deobfuscator.getString(351), JsonUtils.toJson(usernames));
		FriendList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, FriendList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		} else {
			return result.getUserList();
		}
	}
	
	/** Which of these numbers are FlowPay users. */
	public List<FlpQueryResult> queryFlpUsers(List<String> mobiles) throws CancellationException, IOException {
		List<FlpQueryResult> users = new ArrayList<FlpQueryResult>();
		// Copies six fields from each FriendInfo into a new FlpQueryResult, keeping the server's
		// order. Errors from getFriendList propagate unchanged, and an empty server list yields an
		// empty result list.
		for (FriendInfo friend : getFriendList(mobiles)) {
			FlpQueryResult user = new FlpQueryResult();
			user.setMobile(friend.getMobile());
			user.setFlp(friend.isFlp());
			user.setIcon(friend.getIcon());
			user.setCoin(friend.getCoin());
			user.setCoinVisible(friend.getCoinVisible());
			user.setIsSendRed(friend.getIsSendRed());
			users.add(user);
		}
		return users;
	}

	/**
	 * Transfers an amount to a friend identified by mobile and name, all sent as given. The full
	 * BaseResponse is returned on success.
	 */
	public BaseResponse sendFlowToFriend(String friendMobile, String friendName, String amount) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(352);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(353), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(354), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(355), friendMobile);
		requestParams.put(Deobfuscator.getString(356), friendName);
		requestParams.put(Deobfuscator.getString(357), amount);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			// Besides the -2000x codes, -390 and -452 reach the caller with their own value. Any
			// other negative becomes -3.
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result == -390
					|| result.result==-452)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Requests go to the host from the inner_server_url resource rather than serverUrl. There is
	 * no checkLogin or network check, and the activity code is always sent.
	 */
	public GrantCoinInfo grantCoin(String activityCode, String appId, String openId) throws CancellationException, IOException {
		String url = AppApplication.instance.getResources().getString(R.string.inner_server_url);
		apiPath = Deobfuscator.getString(358); 
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(359), activityCode);
		// An effective logged-in account sends its userId. Otherwise a non-empty openId is sent.
		// With neither, only the activity code goes out.
		if(AppApplication.account != null && AppApplication.account.isAccountEffective()){
			requestParams.put(Deobfuscator.getString(360), AppApplication.account.userId);
		} else {
			if(!TextUtils.isEmpty(openId)){
				requestParams.put(Deobfuscator.getString(361), openId);
			}
		}
		GrantCoinInfo result = requestAs(requestParams, url, apiPath, defaultFlags, GrantCoinInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Grants a ticket through requestEncrypted on the grant_ticket_url host. The user name is
	 * included only for an effective account, and a timestamp and session id are always added.
	 * Success returns true and a negative result throws.
	 */
	public boolean grantTicket(String grantCode) throws CancellationException, IOException {
		String url = AppApplication.instance.getResources().getString(R.string.grant_ticket_url);
		apiPath = Deobfuscator.getString(362);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(363), grantCode);
		if(AppApplication.account != null && AppApplication.account.isAccountEffective()){
			requestParams.put(Deobfuscator.getString(364), AppApplication.account.userName);
		}
		long currTimestamp = System.currentTimeMillis();
		requestParams.put(Deobfuscator.getString(365), String.valueOf(currTimestamp));
		// The session id is the millisecond timestamp text followed by a random number from 0 to
		// 99999 with no padding. For example, timestamp 1234 and random 56 give "123456", so the
		// id's length varies with the random part.
		int nr = new Random().nextInt(100000);
		String sessionId = String.valueOf(currTimestamp) + String.valueOf(nr); 
		requestParams.put(Deobfuscator.getString(366), sessionId);
		BaseResponse result = requestEncrypted(requestParams,url, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	/**
	 * Returns null without a request when there is no account or token. Otherwise it fetches the
	 * invite content for the current user.
	 */
	public InviteContent getInviteContent() throws CancellationException, IOException{
		if(AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		// The account reference is copied before checkLogin, and the parameters are read from this
		// copy rather than from AppApplication.account again.
		Account acc = AppApplication.account;
		checkLogin();
		apiPath = Deobfuscator.getString(367);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(368), acc.flpToken);
		requestParams.put(Deobfuscator.getString(369), acc.userId);
		InviteContent result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, InviteContent.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Returns null without a request when there is no account or token. Besides the token and user
	 * id, it sends the access token, the user name from getUserName and the invite code.
	 */
	public BaseResponse reportInvite(String inviteCode) throws CancellationException, IOException{
		if(AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		Account acc = AppApplication.account;
		checkLogin();
		apiPath = Deobfuscator.getString(370);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(371), acc.flpToken);
		requestParams.put(Deobfuscator.getString(372), acc.accessToken);
		requestParams.put(Deobfuscator.getString(373), acc.userId);
		requestParams.put(Deobfuscator.getString(374), acc.getUserName());
		requestParams.put(Deobfuscator.getString(375), inviteCode);
		// The response is parsed as InviteContent and handed back through the BaseResponse return
		// type, so callers can downcast if they need its fields.
		InviteContent result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, InviteContent.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Builds its parameters with addAuthParams and addClientInfo, then adds content, contact and
	 * type. Success returns true and every negative result throws, so false is never returned.
	 */
	public boolean submitComplaint(String content, String contact, String type) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(380);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		addClientInfo(requestParams);
		requestParams.put(Deobfuscator.getString(381), content);
		requestParams.put(Deobfuscator.getString(382), contact);
		requestParams.put(Deobfuscator.getString(383), type);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			// -92 joins the -2000x codes as a value passed through unchanged. Any other negative
			// becomes -3.
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result == -92)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}

	/**
	 * All four int arguments are sent as String.valueOf text, so a progress of 50 goes out as
	 * "50". The full BaseResponse is returned.
	 */
	public BaseResponse reportTaskProgress(int taskId, int taskType, int progress, int isnew) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(386);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(387), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(388), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(389), String.valueOf(taskId));
		requestParams.put(Deobfuscator.getString(390), String.valueOf(taskType));
		requestParams.put(Deobfuscator.getString(391), String.valueOf(progress));
		requestParams.put(Deobfuscator.getString(392), String.valueOf(isnew));

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Sends beginDate as given with the token and user id after checkLogin. The whole
	 * GuessTaskList comes back.
	 */
	public GuessTaskList getGuessTaskList(String beginDate) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(393);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(394), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(395), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(396), beginDate);

		GuessTaskList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, GuessTaskList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Each of the six ints is converted with String.valueOf. A zero scale is sent as "0", not
	 * omitted.
	 */
	public CommitGuessTaskInfo commitGuessTask(int matchId, int gameId, int takeFlow, int type, int playId, int scale)
			throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(397);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(398), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(399), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(400), String.valueOf(matchId));
		requestParams.put(Deobfuscator.getString(401), String.valueOf(gameId));
		requestParams.put(Deobfuscator.getString(402), String.valueOf(takeFlow));
		requestParams.put(Deobfuscator.getString(403), String.valueOf(type));
		requestParams.put(Deobfuscator.getString(404), String.valueOf(playId));
		requestParams.put(Deobfuscator.getString(405), String.valueOf(scale));

		CommitGuessTaskInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CommitGuessTaskInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * matchId is turned into text by appending a looked-up suffix. sheetNo is always sent, while
	 * sheetHeaderTime and isPaging are sent only when non-empty.
	 */
	public GuessScheduleInfo getGuessSchedule(int matchId, String sheetNo, String sheetHeaderTime, String isPaging)
			throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(406);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(407), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(408), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(409), matchId+Deobfuscator.getString(410));
		requestParams.put(Deobfuscator.getString(411), sheetNo);
		if(!TextUtils.isEmpty(sheetHeaderTime))
			requestParams.put(Deobfuscator.getString(412), sheetHeaderTime);
		if(!TextUtils.isEmpty(isPaging))
			requestParams.put(Deobfuscator.getString(413), isPaging);

		GuessScheduleInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, GuessScheduleInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	/**
	 * Sends the auth pair via addAuthParams together with the match id and the new guess data. The
	 * response is parsed as GuessScheduleInfo, but only its result code is read. Success returns
	 * true.
	 */
	public boolean updateGuessSchedule(String matchId, String newGuessData)throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(414);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(415), matchId);
		requestParams.put(Deobfuscator.getString(416), newGuessData);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, GuessScheduleInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	/**
	 * Runs without checkLogin or a network check. It sends the auth pair, when present, along with
	 * desc, and returns true unless a negative result throws.
	 */
	public boolean reportGuessResult(String matchId,String guessResult, String desc)throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(417);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(418), desc);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	/**
	 * Sends only the title, with no token or user id, after a network check. It returns true or
	 * throws.
	 */
	public boolean deleteTaskRecord(String title)throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(419);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(420), title);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}

	/**
	 * The endpoint path comes from the native call JniCB.wsds2ss2() instead of the string lookup
	 * the other methods use. The user name and cpId are sent with the auth pair, and the client
	 * tag is added last.
	 */
	public LoginSignBaseResponse getLoginSign(String cpId) throws CancellationException, IOException {
		checkLogin();

		apiPath = JniCB.wsds2ss2();
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(421), AppApplication.account.userName);
		requestParams.put(Deobfuscator.getString(422), cpId);
		addClientInfo(requestParams);
		
		LoginSignBaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, LoginSignBaseResponse.class);

		if (result.result < 0) {
			// -390 and -293 are passed through with their own value in addition to the -2000x
			// codes. Any other negative becomes -3.
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result == -390
					|| result.result==-293)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Returns null without a request when there is no account or token. Otherwise its path comes
	 * from the native call JniCB.wsds2ss().
	 */
	public SignInfoList getSignInfoList() throws CancellationException, IOException{
		if(AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();

		apiPath = JniCB.wsds2ss();
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		SignInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, SignInfoList.class);
		if (result.result < 0) {
			// This list lacks -20009, so a -20009 result here is reported as -3, while most other
			// methods in this class keep it.
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * No login or network check is done, and the auth pair is attached only if available.
	 * phoneType is tested against null only, so an empty string is still sent.
	 */
	public AppDetailPicList getAppDetailPics(String appId, String phoneType) throws CancellationException, IOException {

		apiPath = Deobfuscator.getString(423);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(424), appId);
		if (phoneType != null) {
			requestParams.put(Deobfuscator.getString(425), phoneType);
		}
		AppDetailPicList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AppDetailPicList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Puts flpToken and userId only when the map and the account exist and both values are
	 * non-empty. Otherwise the map is left unchanged, so callers get either both keys or neither,
	 * and no exception is raised.
	 */
	private void addAuthParams(Map<String, String> params){
		if(params==null || AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken)
				|| TextUtils.isEmpty(AppApplication.account.userId))
			return;
		params.put(Deobfuscator.getString(426), AppApplication.account.flpToken);
		params.put(Deobfuscator.getString(427), AppApplication.account.userId);
	}
	
	/**
	 * No checkLogin or network check. taskType is added only when non-empty, so a null or ""
	 * argument sends just the auth pair, if any.
	 */
	public TaskHomeInfoList getTaskHome(String taskType) throws CancellationException, IOException {

		apiPath = Deobfuscator.getString(428);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		if (!TextUtils.isEmpty(taskType)) {
			requestParams.put(Deobfuscator.getString(429), taskType);
		}
		TaskHomeInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TaskHomeInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * After a successful fetch it also calls unbindDevice. Any exception from that call is printed
	 * and dropped, so the hot-task result is returned either way.
	 */
	public HomeTaskHotInfoList getHomeTaskHot(String productType) throws CancellationException, IOException {

		apiPath = Deobfuscator.getString(430);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		if (!TextUtils.isEmpty(productType)) {
			requestParams.put(Deobfuscator.getString(431), productType);
		}
		HomeTaskHotInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, HomeTaskHotInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		
		// unbindDevice replaces apiPath and requestParams, so after this method returns those
		// fields hold the unbind call's values rather than this one's.
		try {
			unbindDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends businessClass as given with the auth pair after checkLogin. The full ProductList is
	 * returned.
	 */
	public ProductList getProductList(String businessClass) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(435);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(436), businessClass);
		ProductList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ProductList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Exchanges a product for a ticket on a phone number. -390 joins the -2000x codes that are
	 * passed through unchanged.
	 */
	public TicketExchangeInfo exchangeTicket(String productId, String phoneNumber) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(437);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(438), productId);
		requestParams.put(Deobfuscator.getString(439), phoneNumber);
		TicketExchangeInfo result = requestAs(requestParams, serverUrl, apiPath,  defaultFlags, TicketExchangeInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result==-390)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * refundRemark is optional and sent only when non-empty. Success returns true and -390 keeps
	 * its code, so false is never returned.
	 */
	public boolean applyTicketRefund(String ticketNum, String refundType, String refundRemark) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(440);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(441), ticketNum);
		requestParams.put(Deobfuscator.getString(442), refundType);
		
		if(!TextUtils.isEmpty(refundRemark))
			requestParams.put(Deobfuscator.getString(443), refundRemark);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009 || result.result==-390)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return true;
		}
	}		
	
	/**
	 * The ticket types are joined into one parameter by AppCommonUtils.joinWithComma. Only the
	 * grant list from the TicketGrantList response is returned.
	 */
	public List<TicketGrant> getTicketGrantList(List<String> ticketTypeList, String currentPage) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(444);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(445), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(446), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(447), AppCommonUtils.joinWithComma(ticketTypeList));
		requestParams.put(Deobfuscator.getString(448), currentPage);

		TicketGrantList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketGrantList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result.getGrantList();
	}

	
	/**
	 * Builds a signed URL from the token and user id, reading AppApplication.account without a
	 * null test. An empty orderUrl signs against the international_server_url resource. A
	 * non-empty orderUrl without the expected ending gets a suffix appended first, and one that
	 * already has the ending is signed as it is.
	 */
	public String buildPayUrl(String orderUrl) throws CancellationException, IOException {

		Deobfuscator.getString(449);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(450), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(451), AppApplication.account.userId);
		String result;
		if (TextUtils.isEmpty(orderUrl))
		{
			// This local serverUrl shadows the field, so the empty-orderUrl case signs against the
			// international URL, not the constructor's serverUrl.
			String serverUrl = AppApplication.instance.getResources().getString(R.string.international_server_url);
			result = buildSignedUrl(requestParams, serverUrl, Deobfuscator.getString(452));
		}
		else
		{
			// orderUrl is already known to be non-empty in this branch, so the choice turns only
			// on whether it ends with the looked-up suffix.
			if (TextUtils.isEmpty(orderUrl) || !orderUrl.endsWith(Deobfuscator.getString(453))){
				result = buildSignedUrl(requestParams, orderUrl + Deobfuscator.getString(455), Deobfuscator.getString(456));
			}else{
				result = buildSignedUrl(requestParams, orderUrl, Deobfuscator.getString(454));
			}
		}
		return result;
	}
	
	// Returns the unsigned context path if building the signed URL fails
	public String buildAuthorizedUrl(String contextPath, Map<String, String> params) throws CancellationException, IOException{
		Deobfuscator.getString(457);
		try{
			// A null map is replaced by a new one. A non-null map belongs to the caller and is
			// changed in place, so the caller sees the added keys afterwards.
			if(params==null)
				params = new HashMap<String,String>();
			// The token and user id are added only when absent from the map and present on the
			// account, so values supplied by the caller win.
			if(!params.containsKey(Deobfuscator.getString(458)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken)){
				params.put(Deobfuscator.getString(459),AppApplication.account.flpToken);
			}
			if(!params.containsKey(Deobfuscator.getString(460)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId)){
				params.put(Deobfuscator.getString(461), AppApplication.account.userId);
			}
			// The timestamp comes from ServerTimeUtils.getCurrentServerTime and is added only when
			// the caller gave none.
			if(!params.containsKey(Deobfuscator.getString(462))){
				long nowTimeMillis = ServerTimeUtils.getCurrentServerTime();
				params.put(Deobfuscator.getString(463), String.valueOf(nowTimeMillis));
			}
			// This pair is put unconditionally and replaces any value the caller placed under that
			// key.
			params.put(Deobfuscator.getString(464),Deobfuscator.getString(465));
			contextPath = buildSignedUrl(params, contextPath, Deobfuscator.getString(466));
		}catch (Exception e) {
			// The catch covers the whole block, so a failure from ServerTimeUtils or from signing
			// also ends here. The exception is only printed.
			e.printStackTrace();
		}
		return contextPath;
	}
	
	/**
	 * Calls checkLogin but sends only the scan code, with no token or user id attached. The full
	 * ScanInfoList is returned.
	 */
	public ScanInfoList getScanInfoList(String scanCode) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(467); 
		requestParams= new HashMap <String, String> ();
		requestParams.put(Deobfuscator.getString(468), scanCode);
		ScanInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ScanInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Checks login, then the network, and sends only the token, not the user id, with the phone
	 * number and product id.
	 */
	public FlowMonitorSettingBean getFlowMonitorSetting(String phoneNumber, String productId) throws IOException {

		checkLogin();
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(469);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(470), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(471), phoneNumber);
		requestParams.put(Deobfuscator.getString(472), productId);

		FlowMonitorSettingBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, FlowMonitorSettingBean.class);
		// Any negative result is thrown with its own code, so -7 stays -7, instead of the -3
		// mapping most methods use.
		if (result.result < 0) {
			throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}
	
	/**
	 * Same flow as getFlowMonitorSetting. Only the token and the bill date are sent, and any
	 * negative result keeps its own code in the thrown exception.
	 */
	public TeleBillBean getTeleBill(String billDate) throws IOException {
		checkLogin();
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(473);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(474), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(475), billDate);

		TeleBillBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TeleBillBean.class);
		if (result.result < 0) {
			throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}
	
	/**
	 * Fetches widget data from the aliServerUrl host through request(..., false) rather than
	 * requestAs. AppCommonUtils.initDeviceInfo runs first so that the AppConstants device fields
	 * read below are filled.
	 */
	public WidgetInfo getWidgetInfo() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		AppCommonUtils.initDeviceInfo();
		
		apiPath = Deobfuscator.getString(476);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(477), AppConstants.deviceId);
		requestParams.put(Deobfuscator.getString(478), AppConstants.cardImsi);
		requestParams.put(Deobfuscator.getString(479), AppConstants.deviceModel);
		requestParams.put(Deobfuscator.getString(480), AppConstants.partnerId);
		// One of two fixed values is sent, depending on whether the trimmed app version equals a
		// looked-up string.
		boolean hasExamble = (AppCommonUtils.trimAfterMarker(AppConstants.appVersion).equals(Deobfuscator.getString(481)) ?
                true : false);
		if(hasExamble){
			requestParams.put(Deobfuscator.getString(482), Deobfuscator.getString(483));
		} else{
			requestParams.put(Deobfuscator.getString(484), Deobfuscator.getString(485));
		}
		
		WidgetInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetInfo.class, false);
		// -5 counts as success and is returned. -284 and the -2000x codes keep their value, and
		// any other negative becomes -3.
		if (result.result < 0 && result.result != -5) {
			if(result.result==-284 || result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	/**
	 * Sends the device model, the task ids and the partner id to aliServerUrl through request(...,
	 * false). A -5 result is returned as success, and there is no -284 case here.
	 */
	public WidgetTvInfo getWidgetTvInfo(String taskIds) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(486);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(487), AppConstants.deviceModel);
		requestParams.put(Deobfuscator.getString(488), taskIds);
		requestParams.put(Deobfuscator.getString(489), AppConstants.partnerId);
		
		WidgetTvInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetTvInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	/**
	 * phoneType is sent only when non-empty. The rest follows the usual login, auth and result
	 * mapping.
	 */
	public PhoneFareRechargeType getPhoneFareRechargeType(String phoneType) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(490); 
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(491), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(492), AppApplication.account.userId);
		if (!TextUtils.isEmpty(phoneType)) {
			requestParams.put(Deobfuscator.getString(493), phoneType);
		}
		
		PhoneFareRechargeType result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, PhoneFareRechargeType.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * Sends the contact, amount and pay type with the token and user id. The phoneFareRechargeInfo
	 * response is returned whole.
	 */
	public phoneFareRechargeInfo getPhoneFareRechargeInfo(String contactInfo, String amount, String payType) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(494);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(495), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(496), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(497), contactInfo);
		requestParams.put(Deobfuscator.getString(498), amount);
		requestParams.put(Deobfuscator.getString(499), payType);
		
		phoneFareRechargeInfo result = requestAs(requestParams, serverUrl, apiPath,defaultFlags, phoneFareRechargeInfo.class);
		if(result.result<0){
			// -390 and -313 are passed through unchanged in addition to the -2000x codes.
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009 || result.result==-390 
					|| result.result==-313)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends the fare fee and order id as given after checkLogin. The PhoneFareRechargeBean is
	 * returned with the usual code mapping.
	 */
	public PhoneFareRechargeBean getPhoneFareRechargeBean(String fareFee, String orderId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(500); 
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(501), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(502), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(503), fareFee);
		requestParams.put(Deobfuscator.getString(504), orderId);
		
		PhoneFareRechargeBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, PhoneFareRechargeBean.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Looks up the recharge progress for one order id. The full trace bean is returned on a
	 * non-negative result.
	 */
	public PhoneFareRechargeTraceBean getPhoneFareRechargeTrace(String orderId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(505);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(506), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(507), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(508), orderId);

		PhoneFareRechargeTraceBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, PhoneFareRechargeTraceBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Runs only a network check. The auth pair is attached when the account has both values, so
	 * the call can run logged out.
	 */
	public ExchangeFunctionBean getExchangeFunction(String exchangeId) throws CancellationException, IOException{
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(509);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId))
		{
			requestParams.put(Deobfuscator.getString(510), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(511), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(512), exchangeId);

		ExchangeFunctionBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeFunctionBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Delegates to requestTicketFlag with one endpoint path. getTicketFlagSecondary uses another
	 * path with identical handling.
	 */
	public TicketFlagBean getTicketFlag() throws CancellationException, IOException{
		return requestTicketFlag(Deobfuscator.getString(513));
	}
	/**
	 * The apiPath parameter shadows the field, so this path is used for the request while the
	 * field keeps what an earlier call stored. checkLogin runs before the account fields are read.
	 */
	private TicketFlagBean requestTicketFlag(String apiPath) throws IOException{
		checkLogin();
		
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(514), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(515), AppApplication.account.userId);
		TicketFlagBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketFlagBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	public TicketFlagBean getTicketFlagSecondary() throws CancellationException, IOException{
		return requestTicketFlag(Deobfuscator.getString(516));
	}
	
	/**
	 * Sends flag as text and parses the answer as TicketFlagBean, returned through the
	 * BaseResponse type. clearTicketFlag has the same shape on a different path.
	 */
	public BaseResponse setTicketFlag(int flag) throws CancellationException, IOException{
		checkLogin();
		apiPath = Deobfuscator.getString(517);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(518), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(519), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(520), String.valueOf(flag));
		
		// Parsing as TicketFlagBean keeps its extra fields available to a caller that downcasts
		// the returned BaseResponse.
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketFlagBean.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * Mirror of setTicketFlag on its own endpoint. The int flag goes out as String.valueOf text,
	 * such as "2".
	 */
	public BaseResponse clearTicketFlag(int flag) throws CancellationException, IOException{
		checkLogin();
		apiPath = Deobfuscator.getString(521);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(522), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(523), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(524), String.valueOf(flag));
		
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketFlagBean.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Returns null without a request when there is no account or token. checkLogin then runs
	 * before the notice list is requested with the current version.
	 */
	public NoticeMsgList getNoticeMsgList(String currVersion) throws CancellationException, IOException {
		NoticeMsgList result = null;
		if(AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return result;
		
		checkLogin();
		
		apiPath = Deobfuscator.getString(525);
		requestParams = new HashMap<String, String>();
		// This repeats the test made above before adding auth. The user id goes out with a
		// looked-up prefix string placed in front of it.
		if (AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(526), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(527), Deobfuscator.getString(528)+AppApplication.account.userId);
		}	
		requestParams.put(Deobfuscator.getString(529), currVersion);
		result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, NoticeMsgList.class);
		if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Uses addAuthParams and sends packageCount as text by appending a suffix, together with the
	 * package and order ids and ApiCredentials.cipherIv.
	 */
	public RechargeOrder createRechargeOrder(String packageId, int packageCount, String orderId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(540);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(541), packageId);
		requestParams.put(Deobfuscator.getString(542), packageCount + Deobfuscator.getString(543));
		requestParams.put(Deobfuscator.getString(544), orderId);
		requestParams.put(Deobfuscator.getString(545), ApiCredentials.cipherIv);
		
		RechargeOrder result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RechargeOrder.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Calls checkLogin but attaches no token or user id. The parameters are the package, product,
	 * count, extra, order id and cipherIv.
	 */
	public RechargeOrder createRechargeOrderDetailed(String packageId, String productId, int packageCount, String extra, String orderId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(546);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(547), packageId);
		requestParams.put(Deobfuscator.getString(548), productId);
		requestParams.put(Deobfuscator.getString(549), packageCount + Deobfuscator.getString(550));
		requestParams.put(Deobfuscator.getString(551), extra);
		requestParams.put(Deobfuscator.getString(552), orderId);
		requestParams.put(Deobfuscator.getString(553), ApiCredentials.cipherIv);
		
		RechargeOrder result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RechargeOrder.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Paging values are passed through as the caller's strings. The full record list is returned.
	 */
	public ExchangeTicketRecordList getExchangeTicketRecords(String currPage, String pageSize) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(554);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(555), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(556), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(557), currPage);
		requestParams.put(Deobfuscator.getString(558), pageSize);
		ExchangeTicketRecordList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeTicketRecordList.class);
		if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Fetches the trace for one ticket number with the token and user id, and returns the response
	 * whole.
	 */
	public ExchangeTicketTraceList getExchangeTicketTrace(String ticketNum) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(559);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(560), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(561), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(562), ticketNum);
		ExchangeTicketTraceList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeTicketTraceList.class);
		if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Returns null without a request when openId is empty or there is no account or token. The
	 * answer is parsed as UserBean and returned as BaseResponse.
	 */
	public BaseResponse bindUserAccount(String openId) throws CancellationException, IOException {
		if(TextUtils.isEmpty(openId) || AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();

		apiPath = Deobfuscator.getString(563);
		requestParams = new HashMap<String, String>();
		try {
			requestParams.put(Deobfuscator.getString(564), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(565), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(566), openId);
			BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, UserBean.class);
			if (result.result < 0) {
				if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
					throw new FPAPIException(result.result,result.msg);
				else
					throw new FPAPIException(-3,result.msg);
			}
			return result;
		} catch (FPAPIException e) {
			throw e;
		} catch (Exception e) {
			// Any non-FPAPIException failure, cancellation included, reaches the caller as
			// FPAPIException(-3) with the original message.
			throw new FPAPIException(-3,e.getMessage());
		}
	}
	
	/**
	 * Sends the product id with the token and user id after checkLogin. The
	 * BuyTicketExchangeInfoBean is returned unchanged.
	 */
	public BuyTicketExchangeInfoBean getBuyTicketExchangeInfo(String productId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(567);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(568), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(569), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(570), productId);
		BuyTicketExchangeInfoBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BuyTicketExchangeInfoBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * A second widget request to aliServerUrl through request(..., false), run after
	 * initDeviceInfo. A fixed pair is always added at the end.
	 */
	public WidgetInfo getWidgetInfoAlt() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		AppCommonUtils.initDeviceInfo();
		
		apiPath = Deobfuscator.getString(571);
		requestParams = new HashMap<String, String>();
		// The device id passes through AppInfoUtils.encode before sending, unlike getWidgetInfo,
		// which sends it unencoded.
		requestParams.put(Deobfuscator.getString(572), AppInfoUtils.encode(AppConstants.deviceId));
		requestParams.put(Deobfuscator.getString(573), AppConstants.deviceModel);
		// One of two fixed values is chosen by whether the device id is exactly 14 characters
		// long. A 15-character id takes the second value.
		if(AppConstants.deviceId.length() == 14){
			requestParams.put(Deobfuscator.getString(574), Deobfuscator.getString(575));
		} else{
			requestParams.put(Deobfuscator.getString(576), Deobfuscator.getString(577));
		}
		requestParams.put(Deobfuscator.getString(578), AppConstants.cardImsi);
		requestParams.put(Deobfuscator.getString(579), AppConstants.partnerId);
		requestParams.put(Deobfuscator.getString(580), Deobfuscator.getString(581));
		WidgetInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			// Only -284, -20003 and -20004 keep their value here. -5 is returned as success, and
			// other negatives, -20007 included, become -3.
			if(result.result==-284 || result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	/**
	 * Sends the task ids, partner id and device model to aliServerUrl. Only -20003 and -20004 keep
	 * their value, and -5 is returned as success.
	 */
	public WidgetTvInfo getWidgetTvInfoAlt(String taskIds) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(582);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(583), taskIds);
		requestParams.put(Deobfuscator.getString(584), AppConstants.partnerId);
		requestParams.put(Deobfuscator.getString(585), AppConstants.deviceModel);
		
		WidgetTvInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetTvInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	/**
	 * Sends the JSON data and the auth pair when present. A -5 result is returned as success. Only
	 * -20003 and -20004 keep their code, so -20009 here becomes -3.
	 */
	public BaseResponse updateUserInfo(String jsonData) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(586);
		
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(587), jsonData);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}

	/**
	 * Sends the auth pair and the client tag after a network check. -5 is returned as success.
	 * getHomeTaskHot calls this after its own request.
	 */
	public BaseResponse unbindDevice() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(588);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		addClientInfo(requestParams);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	/**
	 * Sends package name, app version and OS version with no auth pair, after a network check. The
	 * JsFuncList is returned as parsed.
	 */
	public JsFuncList getJsFuncList(String packageName, String appVersion, String osVersion) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(589);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(590), packageName);
		requestParams.put(Deobfuscator.getString(591), appVersion);
		requestParams.put(Deobfuscator.getString(592), osVersion);
		JsFuncList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, JsFuncList.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Same parameter filling as buildAuthorizedUrl, including changing a caller's non-null map in
	 * place, but the URL is built by buildQueryString.
	 */
	public String buildSignedRequestUrl(String contextPath, Map<String, String> params) throws CancellationException, IOException{
		// This initial value is what the method returns if anything inside the try fails, not
		// contextPath.
		String requestUrl = Deobfuscator.getString(593);
		try{
			if(params==null)
				params = new HashMap<String,String>();
			if(!params.containsKey(Deobfuscator.getString(594)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken)){
				params.put(Deobfuscator.getString(595),AppApplication.account.flpToken);
			}
			if(!params.containsKey(Deobfuscator.getString(596)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId)){
				params.put(Deobfuscator.getString(597), AppApplication.account.userId);
			}
			if(!params.containsKey(Deobfuscator.getString(598))){
				long nowTimeMillis = ServerTimeUtils.getCurrentServerTime();
				params.put(Deobfuscator.getString(599), String.valueOf(nowTimeMillis));
			}
			params.put(Deobfuscator.getString(600),Deobfuscator.getString(601));
			requestUrl = buildQueryString(params, contextPath, Deobfuscator.getString(602));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return requestUrl;
	}
	
	/**
	 * Sends the feedback content with the token and user id after checkLogin, and returns the
	 * BaseResponse.
	 */
	public BaseResponse submitUserFeedback(String content) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = Deobfuscator.getString(611);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(612), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(613), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(614), content);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	/**
	 * Sends the phone number and verification code with the token and user id. The usual -2000x
	 * codes keep their value.
	 */
	public BaseResponse bindPhoneNumber(String phone, String code) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(615);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(616), AppApplication.account.flpToken);
		requestParams.put(Deobfuscator.getString(617), AppApplication.account.userId);
		requestParams.put(Deobfuscator.getString(618), phone);
		requestParams.put(Deobfuscator.getString(619), code);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Calls checkLogin, yet still adds the user id and token only when both are present. The
	 * product id is always sent.
	 */
	public AuctionFlowSuggestPriceBean getAuctionSuggestPrice(String productId) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(620);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(621), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(622), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(623), productId);
		AuctionFlowSuggestPriceBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags,	AuctionFlowSuggestPriceBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Sends the goods number, isSpot and payType with the auth pair. -390 passes through unchanged
	 * besides the -2000x codes.
	 */
	public AuctionFlowBaseTicketInfo getAuctionTicketInfo(String goodsNum, String isSpot, String payType) throws CancellationException,
			IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(624);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(625), goodsNum);
		requestParams.put(Deobfuscator.getString(626), isSpot);
		requestParams.put(Deobfuscator.getString(627), payType);
		AuctionFlowBaseTicketInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags,
				AuctionFlowBaseTicketInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009 || result.result == -390)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Runs only a network check, so details can be fetched logged out. The auth pair is added when
	 * available.
	 */
	public AuctionFlowBaseTicketInfo getAuctionTicketDetail(String productId) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(628);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(629), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(630), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(631), productId);
		AuctionFlowBaseTicketInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags,	AuctionFlowBaseTicketInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Places a bid of price on productId. -390 and the -2000x codes keep their value, and other
	 * negatives become -3.
	 */
	public AuctionFlowBaseTicketInfo placeAuctionBid(String productId, String price) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(632);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(633), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(634), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(635), productId);
		requestParams.put(Deobfuscator.getString(636), price);
		AuctionFlowBaseTicketInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionFlowBaseTicketInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009 || result.result == -390)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	// Only session and -390 errors are thrown; other failures are returned to the caller
	public AuctionFlowBaseTicketInfo placeAuctionBidStrict(String productId, String price) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(637);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(638), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(639), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(640), productId);
		requestParams.put(Deobfuscator.getString(641), price);
		AuctionFlowBaseTicketInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionFlowBaseTicketInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009 || result.result == -390)
				throw new FPAPIException(result.result, result.msg);
		}
		// A result of -7, for example, comes back inside the returned object rather than as an
		// exception, so the caller must read result itself.
		return result;
	}

	/**
	 * Runs only a network check. Every filter is put even when null, except isSpot, which falls
	 * back to a looked-up default string when empty.
	 */
	public AuctionFlowBaseTicketInfoList getAuctionTicketList(String goodsType, String sort, String sortType, String keywords, String isSpot, String status,
			String pageNum, String pageCount, String auctionCycleBeginTime, String auctionCycleEndTime, String getNotBegin) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(642);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(643), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(644), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(645), goodsType);
		requestParams.put(Deobfuscator.getString(646), sort);
		requestParams.put(Deobfuscator.getString(647), sortType);
		requestParams.put(Deobfuscator.getString(648), keywords);
		if(TextUtils.isEmpty(isSpot)){
			requestParams.put(Deobfuscator.getString(649), Deobfuscator.getString(650));
		} else {
			requestParams.put(Deobfuscator.getString(651), isSpot);
		}
		requestParams.put(Deobfuscator.getString(652), status);
		requestParams.put(Deobfuscator.getString(653), pageNum);
		requestParams.put(Deobfuscator.getString(654), pageCount);
		requestParams.put(Deobfuscator.getString(655), auctionCycleBeginTime);
		requestParams.put(Deobfuscator.getString(656), auctionCycleEndTime);
		requestParams.put(Deobfuscator.getString(657), getNotBegin);
		AuctionFlowBaseTicketInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionFlowBaseTicketInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Calls checkLogin, then adds the auth pair only when complete. All eight filter and paging
	 * values are put as given.
	 */
	public AuctionFlowBaseTicketInfoList getAuctionTicketListByFilter(String goodsType, String sort, String sortType, String isSpot, String payType,
			String ticketType, String pageNum, String pageCount) throws CancellationException, IOException {
		checkLogin();

		apiPath = Deobfuscator.getString(658);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(659), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(660), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(661), goodsType);
		requestParams.put(Deobfuscator.getString(662), sort);
		requestParams.put(Deobfuscator.getString(663), sortType);
		requestParams.put(Deobfuscator.getString(664), isSpot);
		requestParams.put(Deobfuscator.getString(665), payType);
		requestParams.put(Deobfuscator.getString(666), ticketType);
		requestParams.put(Deobfuscator.getString(667), pageNum);
		requestParams.put(Deobfuscator.getString(668), pageCount);
		AuctionFlowBaseTicketInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionFlowBaseTicketInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Network check only. cycleTimeType is sent as given, and the auth pair is added when
	 * available.
	 */
	public AuctionHomeAmountList getAuctionHomeAmount(String cycleTimeType) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(674);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(675), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(676), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(677), cycleTimeType);
		AuctionHomeAmountList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionHomeAmountList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Like getAuctionTicketList but with fewer filters and no isSpot default. Every value is put
	 * even when null.
	 */
	public AuctionFlowBaseTicketInfoList getAuctionTicketListSimple(String goodsType, String sort, String sortType, String keywords, String payType,
			String pageNum, String pageCount) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(678);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(679), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(680), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(681), goodsType);
		requestParams.put(Deobfuscator.getString(682), sort);
		requestParams.put(Deobfuscator.getString(683), sortType);
		requestParams.put(Deobfuscator.getString(684), keywords);
		requestParams.put(Deobfuscator.getString(685), payType);
		requestParams.put(Deobfuscator.getString(686), pageNum);
		requestParams.put(Deobfuscator.getString(687), pageCount);
		AuctionFlowBaseTicketInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionFlowBaseTicketInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Fetches partner data from aliServerUrl via request(..., false), sending only the device
	 * model. -5 is returned as success and -284 passes through unchanged.
	 */
	public Partner getPartner() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(688);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(689), AppConstants.deviceModel);
		Partner result = request(requestParams, aliServerUrl, apiPath, defaultFlags, Partner.class, false);
		if (result.result < 0 && result.result != -5) {
			if (result.result == -284 || result.result == -20003 || result.result == -20004
					|| result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * No login or network check is done. The auth pair is attached only when present, and the
	 * response is returned on a non-negative code.
	 */
	public RedPkgIsGrabOutBean getRedPkgIsGrabOut() throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(690);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken)
				&& !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(Deobfuscator.getString(691), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(692), AppApplication.account.userId);
		}
		RedPkgIsGrabOutBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RedPkgIsGrabOutBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Adds the auth pair, amount, count, charge mobile and wishes, a channel id only when
	 * non-empty, and the client tag. -390 passes through unchanged.
	 */
	public SendRedPkgResultBean sendRedPkg(String amount, String count, String chargeMobile, String wishes, String channelId) throws CancellationException,
			IOException {
		apiPath = Deobfuscator.getString(693);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(694), amount);
		requestParams.put(Deobfuscator.getString(695), count);
		requestParams.put(Deobfuscator.getString(696), chargeMobile);
		requestParams.put(Deobfuscator.getString(697), wishes);
		if (!TextUtils.isEmpty(channelId)) {
			requestParams.put(Deobfuscator.getString(698), channelId);
		}
		addClientInfo(requestParams);
		SendRedPkgResultBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, SendRedPkgResultBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009 || result.result == -390)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Sends the time range as given with the auth pair. No checkLogin or network check runs first.
	 */
	public RedPkgStatBean getRedPkgStatistics(String sendStartTime, String sendEndTime) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(699);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(700), sendStartTime);
		requestParams.put(Deobfuscator.getString(701), sendEndTime);
		RedPkgStatBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RedPkgStatBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Paging and time bounds are passed as the caller's strings. The full record list is returned.
	 */
	public RedPkgRecordList getRedPkgRecords(String grabTimeStartStr, String grabTimeEndStr, String pageNum, String pageCount)
			throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(702);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(703), grabTimeStartStr);
		requestParams.put(Deobfuscator.getString(704), grabTimeEndStr);
		requestParams.put(Deobfuscator.getString(705), pageNum);
		requestParams.put(Deobfuscator.getString(706), pageCount);
		RedPkgRecordList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RedPkgRecordList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Fetches one batch's details by id with the auth pair when available.
	 */
	public RedPkgDetailInfoBean getRedPkgDetail(String currBatchId) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(707);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(708), currBatchId);
		RedPkgDetailInfoBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RedPkgDetailInfoBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Sends the batch id and paging values only, without the auth pair.
	 */
	public RedPkgGrabRecordList getRedPkgGrabRecords(String currBatchId, String pageNum, String pageCount) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(709);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(710), currBatchId);
		requestParams.put(Deobfuscator.getString(711), pageNum);
		requestParams.put(Deobfuscator.getString(712), pageCount);
		RedPkgGrabRecordList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RedPkgGrabRecordList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Sends the channel and batch ids with the auth pair, and returns the BaseResponse so the
	 * caller can read its fields.
	 */
	public BaseResponse grabRedPkg(String channelId, String currBatchId) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(713);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(Deobfuscator.getString(714), channelId);
		requestParams.put(Deobfuscator.getString(715), currBatchId);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	/**
	 * Sends flowType as text and productType as given after checkLogin.
	 */
	public CheckExchangeInfo checkExchange(int flowType, String productType) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(723);
		
		requestParams = new HashMap<String, String>();
			requestParams.put(Deobfuscator.getString(724), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(725), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(726), String.valueOf(flowType));
			requestParams.put(Deobfuscator.getString(727), productType);
			CheckExchangeInfo result=requestAs(requestParams, serverUrl, apiPath, defaultFlags, CheckExchangeInfo.class);
		if(result.result<0){
			// -15 is passed through unchanged in a separate branch, which gives the same outcome
			// as adding it to the -2000x list.
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else if(result.result==-15)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * With no account, the request goes out with an empty map, and no login or network check runs.
	 */
	public BaseResponse syncAccountInfo() throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(728);
		
		requestParams = new HashMap<String, String>();
		// The test covers accessToken, userId and userName. flpToken is put alongside them without
		// being tested itself.
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.accessToken) && !TextUtils.isEmpty(AppApplication.account.userId) 
				&& !TextUtils.isEmpty(AppApplication.account.userName)){
			requestParams.put(Deobfuscator.getString(729), AppApplication.account.accessToken);
			requestParams.put(Deobfuscator.getString(730), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(731), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(732), AppApplication.account.userName);
		}
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends the cellphone, the ID card value and its id after a network check. The auth pair is
	 * added when complete.
	 */
	public BaseResponse submitAccountCheck(String cellphone, String idcard, String idcardId)
			throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(741);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(Deobfuscator.getString(742), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(743), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(744), cellphone);
		requestParams.put(Deobfuscator.getString(745), idcard);
		requestParams.put(Deobfuscator.getString(746), idcardId);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		// Only the -2000x codes throw. Any other negative result, such as -1, is returned for the
		// caller to inspect.
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}

	/**
	 * Sends paging and task type as String.valueOf text. As in submitAccountCheck, non-listed
	 * negatives are returned inside the response rather than thrown.
	 */
	public CollectedTaskList getCollectedTasks(int currPage, int pageSize, int taskType) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = Deobfuscator.getString(747);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(Deobfuscator.getString(748), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(749), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(750), String.valueOf(currPage));
		requestParams.put(Deobfuscator.getString(751), String.valueOf(pageSize));
		requestParams.put(Deobfuscator.getString(752), String.valueOf(taskType));
		CollectedTaskList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CollectedTaskList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}

	/**
	 * No login or network check runs, and all seven filters are put even when null.
	 */
	public TicketInfoList getTicketInfoList(String couponType, String status, String sort, String sortType, String start, String beginTime, String endTime) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(753);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(Deobfuscator.getString(754), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(755), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(756), couponType);
		requestParams.put(Deobfuscator.getString(757), status);
		requestParams.put(Deobfuscator.getString(758), sort);
		requestParams.put(Deobfuscator.getString(759), sortType);
		requestParams.put(Deobfuscator.getString(760), start);
		requestParams.put(Deobfuscator.getString(761), beginTime);
		requestParams.put(Deobfuscator.getString(762), endTime);
		TicketInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	/**
	 * Queries a separate host from the recharge_flow_url resource, passing an empty path and flag
	 * 0 to requestAs.
	 */
	public ItemListResponse getRechargeFlowResult(String phone, String productId, String orderId) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		String url = AppApplication.instance.getResources().getString(R.string.recharge_flow_url);
		requestParams = new HashMap<String, String>();
		requestParams.put(Deobfuscator.getString(766), phone);
		requestParams.put(Deobfuscator.getString(767), productId);
		requestParams.put(Deobfuscator.getString(768), orderId);
		// The sign parameter is computed from the phone number followed by
		// AppConstants.rechargePrivateKey and passed through DownloadPathUtils.resolvePath.
		// Changing either input changes the sign.
		String rSource = phone + AppConstants.rechargePrivateKey;
		String requestSign = DownloadPathUtils.resolvePath(rSource);
		requestParams.put(Deobfuscator.getString(769), requestSign);
		requestParams.put(Deobfuscator.getString(770), Deobfuscator.getString(771));
		ItemListResponse result = requestAs(requestParams, url, "", 0, ItemListResponse.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * Sends the config URL and time with the auth pair when complete. -390 passes through
	 * unchanged, and no login or network check runs.
	 */
	public HasPathVerify checkPathVerify(String cfgUrl, String cfgTime) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(772);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(773), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(774), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(775), cfgUrl);
		requestParams.put(Deobfuscator.getString(776), cfgTime);
		
		HasPathVerify result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, HasPathVerify.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009 || result.result==-390)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Builds its URL locally from the server_url resource plus a suffix and the endpoint path,
	 * then passes an empty path and flag 0 to requestAs.
	 */
	public PathVerifyData getPathVerifyData() throws CancellationException, IOException{
		AppCommonUtils.checkNetworkOrThrow();
		
		Deobfuscator.getString(777);
		String baseUrl = AppApplication.instance.getResources().getString(R.string.server_url) + Deobfuscator.getString(778);
		
		requestParams = new HashMap<String, String>();
		// Only the user id is put, and only when both id and token are present. The empty branch
		// covers the logged-out case.
		if(AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userId) || TextUtils.isEmpty(AppApplication.account.flpToken))
		{
		}else {
			requestParams.put(Deobfuscator.getString(779), AppApplication.account.userId);
			
		}
		apiPath = Deobfuscator.getString(780);
		String url = baseUrl + apiPath;
		
		// The map is passed through PathVerify.getParam first, and its output, not requestParams
		// itself, is what gets sent.
		PathVerifyData response = requestAs(PathVerify.getInstance(AppApplication.instance).getParam(requestParams), url, "", 0, PathVerifyData.class);
		if(response.result<0){
			if(response.result==-20003 || response.result==-20004 || response.result==-20007 || response.result==-20008 || response.result==-20009)
				throw new FPAPIException(response.result,response.msg);
			else
				throw new FPAPIException(-3,response.msg);
		}else{
			return response;
		}
	}
	
	// Auth and client info go into nvPairs, the parameters the request is sent with
	public VerifyPathData verifyPath(Map<String, String> nvPairs) throws CancellationException, IOException{
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = Deobfuscator.getString(781);
		// nvPairs is changed in place. A null map is skipped by both helpers and passed on to
		// requestAs as null.
		addAuthParams(nvPairs);
		addClientInfo(nvPairs);
		VerifyPathData response = requestAs(nvPairs, serverUrl, apiPath, defaultFlags, VerifyPathData.class);
		if(response.result<0){
			// -10007 passes through unchanged in addition to the -2000x codes.
			if(response.result == -20003 || response.result==-20004 || response.result==-20007 || response.result==-20008 || response.result==-20009
					|| response.result==-10007)
				throw new FPAPIException(response.result,response.msg);
			else
				throw new FPAPIException(-3,response.msg);
		}else{
			return response;
		}
	}
	
	/**
	 * Calls checkLogin, adds the auth pair only when complete, and sends the package id and extra
	 * as given.
	 */
	public RechargeOrder createRechargeOrderSimple(String packageId, String extra) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(782);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(783), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(784), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(785), packageId);
		requestParams.put(Deobfuscator.getString(786), extra);
		
		RechargeOrder result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RechargeOrder.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * Same as createRechargeOrderSimple on its own endpoint, with channelId added.
	 */
	public RechargeOrder createRechargeOrderExtra(String packageId, String extra, String channelId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(787);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(788), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(789), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(790), packageId);
		requestParams.put(Deobfuscator.getString(791), extra);
		requestParams.put(Deobfuscator.getString(792), channelId);
		
		RechargeOrder result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RechargeOrder.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends the package and channel ids after checkLogin. The RechargeOrder is returned on a
	 * non-negative code.
	 */
	public RechargeOrder createRechargeOrderBasic(String packageId, String channelId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(793);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(Deobfuscator.getString(794), AppApplication.account.userId);
			requestParams.put(Deobfuscator.getString(795), AppApplication.account.flpToken);
		}
		requestParams.put(Deobfuscator.getString(796), packageId);
		requestParams.put(Deobfuscator.getString(797), channelId);
		
		RechargeOrder result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, RechargeOrder.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends an empty map with no auth, login or network check.
	 */
	public CommonConfig getCommonConfig() throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(798);
		
		requestParams = new HashMap<String, String>();

		CommonConfig result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CommonConfig.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends the protocol type and the auth pair when complete. No checkLogin or network check
	 * runs.
	 */
	public ProtocalInfoListBean getProtocolInfoList(String protocolType) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(799);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(800), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(801), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(802), protocolType);
		
		ProtocalInfoListBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ProtocalInfoListBean.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends only the auth pair, when complete.
	 */
	public MyCouponLastInfo getMyCouponLast() throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(803);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(804), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(805), AppApplication.account.userId);
		}
		
		MyCouponLastInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, MyCouponLastInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * Redeems a coupon by serial number and code. The auth pair is added only when complete.
	 */
	public BaseResponse redeemCoupon(String sn, String couponCode) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(806);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(807), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(808), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(809), sn);
		requestParams.put(Deobfuscator.getString(810), couponCode);
		
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends searchNum with the auth pair when available, and returns the SearchWord.
	 */
	public SearchWord getSearchWord(String searchNum) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(811);

		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken)
				&& !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(Deobfuscator.getString(812), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(813), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(814), searchNum);

		SearchWord result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, SearchWord.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		} else {
			return result;
		}
	}
	
	/**
	 * Same parameters as getSearchWord on a separate endpoint.
	 */
	public SearchInfoListBean getSearchInfoList(String searchNum) throws CancellationException, IOException {
		apiPath = Deobfuscator.getString(815);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(816), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(817), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(818), searchNum);
		
		SearchInfoListBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, SearchInfoListBean.class);
		if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		} else {
			return result;
		}
	}
	
	/**
	 * Fetches one order by id. The auth pair is attached when complete, and there is no
	 * checkLogin.
	 */
	public OrderInfo getOrderInfo(String orderId) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(830);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(831), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(832), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(833), orderId);
		
		OrderInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, OrderInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Cancels an order by id with the auth pair when complete, and returns the BaseResponse.
	 */
	public BaseResponse cancelOrder(String orderId) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(834);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(835), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(836), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(837), orderId);
		
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Only the user name is sent, and only when token and user id are both present. The token and
	 * id themselves are not included.
	 */
	public OrderInfoConfig getOrderInfoConfig() throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(838);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(839), AppApplication.account.userName);
		}
		
		OrderInfoConfig result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, OrderInfoConfig.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends coinType and the auth pair when complete, and returns the CoinTabListInfo.
	 */
	public CoinTabListInfo getCoinTabList(String coinType) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(840);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(841), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(842), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(843), coinType);
		
		CoinTabListInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CoinTabListInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Calls checkLogin, yet adds the auth pair only when complete. The coin type and date range
	 * are sent as given.
	 */
	public UserAssertInfo getUserAssertInfo(String coinType, String beginDate, String endDate) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = Deobfuscator.getString(844);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(845), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(846), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(847), coinType);
		requestParams.put(Deobfuscator.getString(848), beginDate);
		requestParams.put(Deobfuscator.getString(849), endDate);
		
		UserAssertInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, UserAssertInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Paging ints are converted with String.valueOf. The show position and tab id are sent as
	 * given.
	 */
	public EarnFlowTaskInfoList getEarnFlowTaskList(String showPosition, String tabId, int currPage, int pageSize) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(850);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(851), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(852), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(853), showPosition);
		requestParams.put(Deobfuscator.getString(854), tabId);
		requestParams.put(Deobfuscator.getString(855), String.valueOf(currPage));
		requestParams.put(Deobfuscator.getString(856), String.valueOf(pageSize));
		
		EarnFlowTaskInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, EarnFlowTaskInfoList.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	/**
	 * Sends the column type and show position with the auth pair when complete.
	 */
	public BannerListInfo getBannerList(String colType, String showPosition) throws CancellationException, IOException{
		apiPath = Deobfuscator.getString(857);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(Deobfuscator.getString(858), AppApplication.account.flpToken);
			requestParams.put(Deobfuscator.getString(859), AppApplication.account.userId);
		}
		requestParams.put(Deobfuscator.getString(860), colType);
		requestParams.put(Deobfuscator.getString(861), showPosition);
		
		BannerListInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BannerListInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	/**
	 * Uses post with a literal path and key/value pairs given as alternating arguments, such as
	 * "mobile", mobile. Result handling is left to post, and orderType is sent as text.
	 */
	public RechargeOrder createCoinOrder(String mobile, int orderType, String faceValueId) throws IOException {
		checkLogin();
		return post(serverUrl, "/createCoinOrder.do", true, RechargeOrder.class, "mobile", mobile, "orderType", String.valueOf(orderType),
				"faceValueId", faceValueId);
	}

	/**
	 * Calls checkLogin, then posts five pairs. orderType is converted with String.valueOf, and the
	 * rest are passed as given.
	 */
	public RechargeOrder createTicketOrder(String mobile, String cardId, int orderType, String provider, String ticketNos) throws IOException {
		checkLogin();
		return post(serverUrl, "/createTicketOrder.do", true, RechargeOrder.class, "mobile", mobile, "cardId", cardId, "orderType",
				String.valueOf(orderType), "provider", provider, "ticketNos", ticketNos);
	}

	/**
	 * Posts mobile, face value and provider after checkLogin.
	 */
	public BuyTicketRechargeUrlBean getCoinRechargeUrl(String mobile, String faceValue, String provider) throws IOException {
		checkLogin();
		return post(serverUrl, "/getCoinRechargeUrl.do", true, BuyTicketRechargeUrlBean.class, "mobile", mobile, "faceValue", faceValue,
				"provider", provider);
	}

	/**
	 * Posts five caller strings after checkLogin, and returns the recharge URL bean.
	 */
	public BuyTicketRechargeUrlBean getTicketRechargeUrl(String taskTicketId, String mobile, String faceValue, String area, String provider)
			throws IOException {
		checkLogin();
		return post(serverUrl, "/getTicketRechargeUrl.do", true, BuyTicketRechargeUrlBean.class, "taskTicketId", taskTicketId, "mobile",
				mobile, "faceValue", faceValue, "area", area, "provider", provider);
	}

	/**
	 * Posts with no key/value pairs and no checkLogin.
	 */
	public ConfigRate getConfigRate() throws IOException {
		return post(serverUrl, "/getConfigRate.do", true, ConfigRate.class);
	}

	/**
	 * rate is formatted with String.valueOf, so 1.5f becomes "1.5" and 2f becomes "2.0".
	 */
	public ExchangeInfo exchange(int amount, float rate) throws IOException {
		checkLogin();
		return post(serverUrl, "/exchangeCoin.do", true, ExchangeInfo.class, "amount", String.valueOf(amount), "rate", String.valueOf(rate));
	}

	/**
	 * Paging and status ints become text before posting, after checkLogin.
	 */
	public DirectFlowPacketList getDirectFlowPackets(int page, int pageSize, int status) throws IOException {
		checkLogin();
		return post(serverUrl, "/getDirectFlowPacketList.do", true, DirectFlowPacketList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize), "status", String.valueOf(status));
	}

	/**
	 * No checkLogin runs. Note that the argument order (type, pageSize, page) differs from the
	 * order of the posted pairs.
	 */
	public BaseFreeFlowResult getFreeFlowList(int type, int pageSize, int page) throws IOException {
		return post(serverUrl, "/getFreeFlowList.do", true, BaseFreeFlowResult.class, "type", String.valueOf(type), "pageSize",
				String.valueOf(pageSize), "pageNum", String.valueOf(page));
	}

	/**
	 * Posts the ticket id and mobile after checkLogin.
	 */
	public BuyTicketAllowBean getBuyTicketAllow(String ticketId, String mobile) throws IOException {
		checkLogin();
		return post(serverUrl, "/getBuyTicketAllow.do", true, BuyTicketAllowBean.class, "ticketId", ticketId, "mobile", mobile);
	}

	/**
	 * Posts with no extra pairs after checkLogin.
	 */
	public FriendRedPackageInfoList getFriendRedPackageList() throws IOException {
		checkLogin();
		return post(serverUrl, "/getFriendRedPackageList.do", true, FriendRedPackageInfoList.class);
	}

	/**
	 * Posts the message id and receiver id after checkLogin.
	 */
	public BaseResponse receiveGift(String msgId, String receiverId) throws IOException {
		checkLogin();
		return post(serverUrl, "/receiveGift.do", true, BaseResponse.class, "msgId", msgId, "receiverId", receiverId);
	}

	/**
	 * The post response is discarded, so true is returned whenever post completes without
	 * throwing.
	 */
	public boolean submitPuzzle(String puzzleId) throws IOException {
		checkLogin();
		post(serverUrl, "/submitPuzzle.do", true, BaseResponse.class, "puzzleId", puzzleId);
		return true;
	}

	/**
	 * No checkLogin runs. The four ints become text, and filter and homeId are passed as given.
	 */
	public AppInfoList getAppList(int flag, int page, int pageSize, int type, String filter, String homeId) throws IOException {
		return post(serverUrl, "/getAppList.do", true, AppInfoList.class, "flag", String.valueOf(flag), "pageNum", String.valueOf(page),
				"pageSize", String.valueOf(pageSize), "type", String.valueOf(type), "filter", filter, "homeId", homeId);
	}

	/**
	 * Posts the type with no checkLogin.
	 */
	public RecommendAppList getRecommendApps(String type) throws IOException {
		return post(serverUrl, "/getRecommendApps.do", true, RecommendAppList.class, "type", type);
	}

	/**
	 * Posts with no pairs and no checkLogin.
	 */
	public FunctionVisibleBean getAppListVisibleStatus() throws IOException {
		return post(serverUrl, "/getAppListStatus.do", true, FunctionVisibleBean.class);
	}

	/**
	 * Five ints are converted with String.valueOf before posting, with no checkLogin.
	 */
	public ActivityTaskList getActivityTaskList(int page, int pageSize, int type, int status, int home) throws IOException {
		return post(serverUrl, "/getActivityTaskList.do", true, ActivityTaskList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize), "type", String.valueOf(type), "status", String.valueOf(status), "home", String.valueOf(home));
	}

	/**
	 * Posts with no pairs after checkLogin, and parses the answer as FlowPayUserInfo. fillUserInfo
	 * is not applied here.
	 */
	public FlowPayUserInfo getUserLevel() throws IOException {
		checkLogin();
		return post(serverUrl, "/getUserLevel.do", true, FlowPayUserInfo.class);
	}

	/**
	 * Posts with no pairs and no checkLogin.
	 */
	public PageList getPageList() throws IOException {
		return post(serverUrl, "/getPageList.do", true, PageList.class);
	}

	/**
	 * Posts with no pairs after checkLogin.
	 */
	public RedDotList getRedDotList() throws IOException {
		checkLogin();
		return post(serverUrl, "/getRedDotList.do", true, RedDotList.class);
	}

	/**
	 * Posts with no pairs and no checkLogin.
	 */
	public AuctionFlowMartetPositionInfo getAuctionAreas() throws IOException {
		return post(serverUrl, "/getAuctionAreaList.do", true, AuctionFlowMartetPositionInfo.class);
	}

	/**
	 * Posts with no pairs and no checkLogin.
	 */
	public BuyTicketProviderBean getBuyTicketProviders() throws IOException {
		return post(serverUrl, "/getBuyTicketProviders.do", true, BuyTicketProviderBean.class);
	}

	/**
	 * hasRegion is sent as "1" or "0". The provider is passed as given.
	 */
	public BuyTicketLocationList getBuyTicketLocations(String provider, boolean hasRegion) throws IOException {
		return post(serverUrl, "/getBuyTicketLocations.do", true, BuyTicketLocationList.class, "provider", provider, "hasRegion",
				hasRegion ? "1" : "0");
	}

	/**
	 * type becomes text, and provider and area are passed as given.
	 */
	public BuyTicketFaceValueList getBuyTicketFaceValues(int type, String provider, String area) throws IOException {
		return post(serverUrl, "/getBuyTicketFaceValues.do", true, BuyTicketFaceValueList.class, "type", String.valueOf(type), "provider",
				provider, "area", area);
	}

	/**
	 * A null friendUserId is sent as an empty string. Paging ints are converted to text.
	 */
	public PuzzleItemList getPuzzleList(String friendUserId, int page, int pageSize) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleList.do", true, PuzzleItemList.class, "friendUserId", friendUserId == null ? "" : friendUserId,
				"pageNum", String.valueOf(page), "pageSize", String.valueOf(pageSize));
	}

	/**
	 * Posts the type after checkLogin.
	 */
	public RechargeUrlOherBaseResponse getRechargeUrlOther(String type) throws IOException {
		checkLogin();
		return post(serverUrl, "/getRechargeUrlOther.do", true, RechargeUrlOherBaseResponse.class, "type", type);
	}

	/**
	 * Paging ints become text before posting, with no checkLogin.
	 */
	public AppStarsInfoList getAppStarsList(int page, int pageSize) throws IOException {
		return post(serverUrl, "/getAppStarsList.do", true, AppStarsInfoList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize));
	}

	/**
	 * Paging ints become text after checkLogin.
	 */
	public FriendItemList getPuzzleFriends(int page, int pageSize) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleFriendList.do", true, FriendItemList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize));
	}

	/**
	 * Posts the puzzle id after checkLogin.
	 */
	public FriendPuzzleInfo getPuzzleInfo(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleInfo.do", true, FriendPuzzleInfo.class, "puzzleId", puzzleId);
	}

	/**
	 * Posts the puzzle id after checkLogin, and returns the BaseResponse.
	 */
	public BaseResponse praisePuzzle(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/praisePuzzle.do", true, BaseResponse.class, "puzzleId", puzzleId);
	}

	/**
	 * longTime is sent as "1" or "0". stepCount is passed as given.
	 */
	public FinishFriendPuzzleInfo submitPuzzleAward(String puzzleId, String stepCount, boolean longTime) throws IOException {
		checkLogin();
		return post(serverUrl, "/submitPuzzleAward.do", true, FinishFriendPuzzleInfo.class, "puzzleId", puzzleId, "stepCount", stepCount,
				"longTime", longTime ? "1" : "0");
	}

	/**
	 * Posts the puzzle id after checkLogin, and parses the answer as PuzzleItemList.
	 */
	public PuzzleItemList getPuzzleRushList(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleRushList.do", true, PuzzleItemList.class, "puzzleId", puzzleId);
	}

	/**
	 * Posts the puzzle id after checkLogin.
	 */
	public BaseResponse closePuzzle(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/closePuzzle.do", true, BaseResponse.class, "puzzleId", puzzleId);
	}

	/**
	 * The three ints become text via String.valueOf, and the picture is passed as given.
	 */
	public BaseResponse createPuzzle(String picture, int level, int timeLimit, int coin) throws IOException {
		checkLogin();
		return post(serverUrl, "/createPuzzle.do", true, BaseResponse.class, "picture", picture, "level", String.valueOf(level), "timeLimit",
				String.valueOf(timeLimit), "coin", String.valueOf(coin));
	}
}
