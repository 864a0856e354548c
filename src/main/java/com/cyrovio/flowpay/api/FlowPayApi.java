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

import io.michaelrocks.paranoid.O000000o_2;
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
	private final int defaultFlags = 0;
	private String serverUrl = O000000o_2.O000000o(254);
	private String aliServerUrl = O000000o_2.O000000o(255);
	private String apiPath = O000000o_2.O000000o(256);
	private Map<String, String> requestParams = null;
	String baseUrl = O000000o_2.O000000o(257);
	public FlowPayApi() {
		serverUrl = AppApplication.instance.getResources().getString(R.string.server_url) + O000000o_2.O000000o(258);
		baseUrl = AppApplication.instance.getResources().getString(R.string.server_url) + O000000o_2.O000000o(259);
		aliServerUrl = AppApplication.instance.getResources().getString(R.string.ali_server_url) + O000000o_2.O000000o(260);
	}

	private FlowPayUserInfo buildEncryptedRequest(Map<String, String> params, String serverUrl, String apiPath, int flag) throws FPAPIException {
		FlowPayUserInfo result = requestAs(params, serverUrl, apiPath, flag, FlowPayUserInfo.class);

		// -125, -129 and -20009 are not treated as errors here
		if (result.result == -125) {
		} else if (result.result == -129) {
		} else if (result.result == -20009) {
		} else if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008)
				throw new FPAPIException(result.result,result.msg);
			else if(result.result==-15)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		fillUserInfo(result);
		return result;
	}

	private void addClientInfo(Map<String, String> params){
		if(params!=null)
			params.put(O000000o_2.O000000o(267), AppConstants.appTag);
	}

	public FlowPayUserInfo login(String currCccountName, String accessToken, String loginMode) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		apiPath = O000000o_2.O000000o(268);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(269), currCccountName);
		requestParams.put(O000000o_2.O000000o(270), accessToken);
		requestParams.put(O000000o_2.O000000o(271), loginMode);
		return buildEncryptedRequest(requestParams, serverUrl, apiPath, defaultFlags);
	}

	// Fills missing profile data from the locally stored account
	private void fillUserInfo(FlowPayUserInfo info){
		if(info!=null){
			if(info.getAccessToken().contains(O000000o_2.O000000o(272))){
				if(AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.accessToken))
					return;
				if(TextUtils.isEmpty(info.getAccessToken()) || info.getAccessToken().contains(O000000o_2.O000000o(273)))
					info.setAccessToken(AppApplication.account.accessToken);
				if(!TextUtils.isEmpty(AppApplication.account.nickName))
					info.setNickName(AppApplication.account.nickName);
				UserInfo userInfo1 = new UserInfo(PrefsManager.getInstance(AppApplication.instance
								.getApplicationContext()),
						AppApplication.account.userId);
				if(userInfo1 != null && userInfo1.getGender() >= 0)
					info.setGender(userInfo1.getGender());
				if(info.getExpiresIn()<0)
					info.setExpiresIn(AppApplication.account.expiresIn);
			}
		}
	}
	public FlowPayUserInfo loginByThirdParty(String openId, String openType,
			String accessToken, String loginMode, String nickName, String headIconUrl) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(274);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(275), openType);
		requestParams.put(O000000o_2.O000000o(276), accessToken);
		requestParams.put(O000000o_2.O000000o(277), loginMode);
		if(!TextUtils.isEmpty(nickName)){
			requestParams.put(O000000o_2.O000000o(278), nickName);
		}
		if(!TextUtils.isEmpty(headIconUrl)){
			requestParams.put(O000000o_2.O000000o(279), headIconUrl);
		}
		if(!TextUtils.isEmpty(openId))
			requestParams.put(O000000o_2.O000000o(280), openId);
		return buildEncryptedRequest(requestParams, serverUrl, apiPath, defaultFlags);
	}
	public boolean updateAccountInfo(String openType, String nickName, String headIcon, String openId){
		try {
			apiPath = O000000o_2.O000000o(281);
			requestParams = new HashMap<String, String>();
			requestParams.put(O000000o_2.O000000o(282), openType);
			requestParams.put(O000000o_2.O000000o(283), nickName);
			requestParams.put(O000000o_2.O000000o(284), headIcon);
			requestParams.put(O000000o_2.O000000o(285), openId);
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


	public CurrentTimeInfo getCurrentTime(boolean needHeartbeat) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(286);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(287), ApiCredentials.cipherIv);
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(O000000o_2.O000000o(288), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(289), AppApplication.account.userId);
		}
		if (needHeartbeat) {
			requestParams.put(O000000o_2.O000000o(290), O000000o_2.O000000o(291));
		}
		CurrentTimeInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CurrentTimeInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);

			throw new FPAPIException(-3, result.msg);
		}

		return result;
	}

	public UserBean getUserProfile() throws CancellationException, IOException {
		if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();
		apiPath = O000000o_2.O000000o(292);
		requestParams = new HashMap<String, String>();
		try {
			requestParams.put(O000000o_2.O000000o(293), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(294), AppApplication.account.userId);
			UserBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, UserBean.class);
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

	public UserCoinAndTicketInfo getCoinAndTicketInfo() throws CancellationException, IOException {
		if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();
		apiPath = O000000o_2.O000000o(295);
		requestParams = new HashMap<String, String>();
		try {
			requestParams.put(O000000o_2.O000000o(296), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(297), AppApplication.account.userId);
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
	
	public LatestVersionInfo checkFrequency(String currVersion) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(298);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(299), AppCommonUtils.trimAfterMarker(currVersion));
		requestParams.put(O000000o_2.O000000o(300), O000000o_2.O000000o(301));
		return requestLatestVersion(requestParams, serverUrl, apiPath, defaultFlags);
	}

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

	public LatestVersionInfo writeCacheFiles(String currVersion) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(302);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(303), AppCommonUtils.trimAfterMarker(currVersion));
		requestParams.put(O000000o_2.O000000o(304), O000000o_2.O000000o(305));

		return requestLatestVersion(requestParams, serverUrl, apiPath, defaultFlags);
	} 
	
	public CardTypeList getCardTypes(String channelId) throws CancellationException, IOException{
		checkLogin();
		AppCommonUtils.checkNetworkOrThrow();
		apiPath = O000000o_2.O000000o(306);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(307), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(308), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(309), channelId);
		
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
	
	public boolean unbindCard(String cardBean) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(310);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(311), cardBean);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	public OrderIdResult createOrder(String cardType, String coinCount, String channelId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(312);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(313), AppApplication.account.flpToken);
		if (!TextUtils.isEmpty(cardType)) {
			requestParams.put(O000000o_2.O000000o(314), cardType);
		} else {
			requestParams.put(O000000o_2.O000000o(315), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(316), coinCount);
		requestParams.put(O000000o_2.O000000o(317), channelId);
		OrderIdResult result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, OrderIdResult.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public List<CoinInfo> getCoinList(int pageStart, int count, int forAward, int pageType, int coinType) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(322);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(323), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(324), AppApplication.account.userId);
		if(pageStart >= 0)
			requestParams.put(O000000o_2.O000000o(325), pageStart + O000000o_2.O000000o(326));
		if(forAward >= 0)
			requestParams.put(O000000o_2.O000000o(327), forAward + O000000o_2.O000000o(328));
		requestParams.put(O000000o_2.O000000o(329), pageType + O000000o_2.O000000o(330));
		if(coinType >= 0)
			requestParams.put(O000000o_2.O000000o(331), coinType + O000000o_2.O000000o(332));
		CoinList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CoinList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result.getCoinList();
	}
	
	public CoinToFlowInfo exchangeCoinToFlow(String maxCoinValue, String chooseFlowType) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(333);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(334), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(335), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(336), maxCoinValue);
		requestParams.put(O000000o_2.O000000o(337), chooseFlowType);

		CoinToFlowInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CoinToFlowInfo.class);
		if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009 || result.result==-390)
			throw new FPAPIException(result.result,result.msg);
		if(result.result<0){
			throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}

	public ExchangeFlowCoinList getExchangeFlowCoinList(String flowType, int pageNum, int pageSize) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(338);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(339), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(340), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(341), flowType);
		requestParams.put(O000000o_2.O000000o(342), "" + pageNum);
		if (pageSize >= 0)
			requestParams.put(O000000o_2.O000000o(343), "" + pageSize);

		ExchangeFlowCoinList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeFlowCoinList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public ExchangeCoinDetailInfo getExchangeCoinDetail(String exchangeBatchId) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(344);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(345), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(346), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(347), exchangeBatchId);
		ExchangeCoinDetailInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeCoinDetailInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public List<FriendInfo> getFriendList(List<String> usernames) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(348);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(349), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(350), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(351), JsonUtils.toJson(usernames));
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

	public BaseResponse sendFlowToFriend(String friendMobile, String friendName, String amount) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(352);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(353), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(354), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(355), friendMobile);
		requestParams.put(O000000o_2.O000000o(356), friendName);
		requestParams.put(O000000o_2.O000000o(357), amount);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result == -390
					|| result.result==-452)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public GrantCoinInfo grantCoin(String activityCode, String appId, String openId) throws CancellationException, IOException {
		String url = AppApplication.instance.getResources().getString(R.string.inner_server_url);
		apiPath = O000000o_2.O000000o(358); 
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(359), activityCode);
		if(AppApplication.account != null && AppApplication.account.isAccountEffective()){
			requestParams.put(O000000o_2.O000000o(360), AppApplication.account.userId);
		} else {
			if(!TextUtils.isEmpty(openId)){
				requestParams.put(O000000o_2.O000000o(361), openId);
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
	
	public boolean grantTicket(String grantCode) throws CancellationException, IOException {
		String url = AppApplication.instance.getResources().getString(R.string.grant_ticket_url);
		apiPath = O000000o_2.O000000o(362);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(363), grantCode);
		if(AppApplication.account != null && AppApplication.account.isAccountEffective()){
			requestParams.put(O000000o_2.O000000o(364), AppApplication.account.userName);
		}
		long currTimestamp = System.currentTimeMillis();
		requestParams.put(O000000o_2.O000000o(365), String.valueOf(currTimestamp));
		int nr = new Random().nextInt(100000);
		String sessionId = String.valueOf(currTimestamp) + String.valueOf(nr); 
		requestParams.put(O000000o_2.O000000o(366), sessionId);
		BaseResponse result = requestEncrypted(requestParams,url, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	public InviteContent getInviteContent() throws CancellationException, IOException{
		if(AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		Account acc = AppApplication.account;
		checkLogin();
		apiPath = O000000o_2.O000000o(367);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(368), acc.flpToken);
		requestParams.put(O000000o_2.O000000o(369), acc.userId);
		InviteContent result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, InviteContent.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public BaseResponse reportInvite(String inviteCode) throws CancellationException, IOException{
		if(AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		Account acc = AppApplication.account;
		checkLogin();
		apiPath = O000000o_2.O000000o(370);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(371), acc.flpToken);
		requestParams.put(O000000o_2.O000000o(372), acc.accessToken);
		requestParams.put(O000000o_2.O000000o(373), acc.userId);
		requestParams.put(O000000o_2.O000000o(374), acc.getUserName());
		requestParams.put(O000000o_2.O000000o(375), inviteCode);
		InviteContent result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, InviteContent.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public boolean submitComplaint(String content, String contact, String type) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(380);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		addClientInfo(requestParams);
		requestParams.put(O000000o_2.O000000o(381), content);
		requestParams.put(O000000o_2.O000000o(382), contact);
		requestParams.put(O000000o_2.O000000o(383), type);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result == -92)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}

	public BaseResponse reportTaskProgress(int taskId, int taskType, int progress, int isnew) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(386);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(387), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(388), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(389), String.valueOf(taskId));
		requestParams.put(O000000o_2.O000000o(390), String.valueOf(taskType));
		requestParams.put(O000000o_2.O000000o(391), String.valueOf(progress));
		requestParams.put(O000000o_2.O000000o(392), String.valueOf(isnew));

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public GuessTaskList getGuessTaskList(String beginDate) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(393);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(394), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(395), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(396), beginDate);

		GuessTaskList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, GuessTaskList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public CommitGuessTaskInfo commitGuessTask(int matchId, int gameId, int takeFlow, int type, int playId, int scale)
			throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(397);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(398), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(399), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(400), String.valueOf(matchId));
		requestParams.put(O000000o_2.O000000o(401), String.valueOf(gameId));
		requestParams.put(O000000o_2.O000000o(402), String.valueOf(takeFlow));
		requestParams.put(O000000o_2.O000000o(403), String.valueOf(type));
		requestParams.put(O000000o_2.O000000o(404), String.valueOf(playId));
		requestParams.put(O000000o_2.O000000o(405), String.valueOf(scale));

		CommitGuessTaskInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CommitGuessTaskInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public GuessScheduleInfo getGuessSchedule(int matchId, String sheetNo, String sheetHeaderTime, String isPaging)
			throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(406);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(407), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(408), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(409), matchId+O000000o_2.O000000o(410));
		requestParams.put(O000000o_2.O000000o(411), sheetNo);
		if(!TextUtils.isEmpty(sheetHeaderTime))
			requestParams.put(O000000o_2.O000000o(412), sheetHeaderTime);
		if(!TextUtils.isEmpty(isPaging))
			requestParams.put(O000000o_2.O000000o(413), isPaging);

		GuessScheduleInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, GuessScheduleInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	public boolean updateGuessSchedule(String matchId, String newGuessData)throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(414);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(415), matchId);
		requestParams.put(O000000o_2.O000000o(416), newGuessData);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, GuessScheduleInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	public boolean reportGuessResult(String matchId,String guessResult, String desc)throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(417);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(418), desc);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}
	
	public boolean deleteTaskRecord(String title)throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(419);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(420), title);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return true;
	}

	public LoginSignBaseResponse getLoginSign(String cpId) throws CancellationException, IOException {
		checkLogin();

		apiPath = JniCB.wsds2ss2();
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(421), AppApplication.account.userName);
		requestParams.put(O000000o_2.O000000o(422), cpId);
		addClientInfo(requestParams);
		
		LoginSignBaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, LoginSignBaseResponse.class);

		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result == -390
					|| result.result==-293)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public SignInfoList getSignInfoList() throws CancellationException, IOException{
		if(AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();

		apiPath = JniCB.wsds2ss();
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		SignInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, SignInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public AppDetailPicList getAppDetailPics(String appId, String phoneType) throws CancellationException, IOException {

		apiPath = O000000o_2.O000000o(423);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(424), appId);
		if (phoneType != null) {
			requestParams.put(O000000o_2.O000000o(425), phoneType);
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

	private void addAuthParams(Map<String, String> params){
		if(params==null || AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken)
				|| TextUtils.isEmpty(AppApplication.account.userId))
			return;
		params.put(O000000o_2.O000000o(426), AppApplication.account.flpToken);
		params.put(O000000o_2.O000000o(427), AppApplication.account.userId);
	}
	
	public TaskHomeInfoList getTaskHome(String taskType) throws CancellationException, IOException {

		apiPath = O000000o_2.O000000o(428);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		if (!TextUtils.isEmpty(taskType)) {
			requestParams.put(O000000o_2.O000000o(429), taskType);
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

	public HomeTaskHotInfoList getHomeTaskHot(String productType) throws CancellationException, IOException {

		apiPath = O000000o_2.O000000o(430);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		if (!TextUtils.isEmpty(productType)) {
			requestParams.put(O000000o_2.O000000o(431), productType);
		}
		HomeTaskHotInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, HomeTaskHotInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		
		try {
			unbindDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public ProductList getProductList(String businessClass) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(435);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(436), businessClass);
		ProductList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ProductList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public TicketExchangeInfo exchangeTicket(String productId, String phoneNumber) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(437);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(438), productId);
		requestParams.put(O000000o_2.O000000o(439), phoneNumber);
		TicketExchangeInfo result = requestAs(requestParams, serverUrl, apiPath,  defaultFlags, TicketExchangeInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009 || result.result==-390)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public boolean applyTicketRefund(String ticketNum, String refundType, String refundRemark) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(440);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(441), ticketNum);
		requestParams.put(O000000o_2.O000000o(442), refundType);
		
		if(!TextUtils.isEmpty(refundRemark))
			requestParams.put(O000000o_2.O000000o(443), refundRemark);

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
	
	public List<TicketGrant> getTicketGrantList(List<String> ticketTypeList, String currentPage) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(444);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(445), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(446), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(447), AppCommonUtils.joinWithComma(ticketTypeList));
		requestParams.put(O000000o_2.O000000o(448), currentPage);

		TicketGrantList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketGrantList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result.getGrantList();
	}

	
	public String buildPayUrl(String orderUrl) throws CancellationException, IOException {

		O000000o_2.O000000o(449);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(450), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(451), AppApplication.account.userId);
		String result;
		if (TextUtils.isEmpty(orderUrl))
		{
			String serverUrl = AppApplication.instance.getResources().getString(R.string.international_server_url);
			result = buildSignedUrl(requestParams, serverUrl, O000000o_2.O000000o(452));
		}
		else
		{
			if (TextUtils.isEmpty(orderUrl) || !orderUrl.endsWith(O000000o_2.O000000o(453))){
				result = buildSignedUrl(requestParams, orderUrl + O000000o_2.O000000o(455), O000000o_2.O000000o(456));
			}else{
				result = buildSignedUrl(requestParams, orderUrl, O000000o_2.O000000o(454));
			}
		}
		return result;
	}
	
	// Returns the unsigned context path if building the signed URL fails
	public String buildAuthorizedUrl(String contextPath, Map<String, String> params) throws CancellationException, IOException{
		O000000o_2.O000000o(457);
		try{
			if(params==null)
				params = new HashMap<String,String>();
			if(!params.containsKey(O000000o_2.O000000o(458)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken)){
				params.put(O000000o_2.O000000o(459),AppApplication.account.flpToken);
			}
			if(!params.containsKey(O000000o_2.O000000o(460)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId)){
				params.put(O000000o_2.O000000o(461), AppApplication.account.userId);
			}
			if(!params.containsKey(O000000o_2.O000000o(462))){
				long nowTimeMillis = ServerTimeUtils.getCurrentServerTime();
				params.put(O000000o_2.O000000o(463), String.valueOf(nowTimeMillis));
			}
			params.put(O000000o_2.O000000o(464),O000000o_2.O000000o(465));
			contextPath = buildSignedUrl(params, contextPath, O000000o_2.O000000o(466));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return contextPath;
	}
	
	public ScanInfoList getScanInfoList(String scanCode) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(467); 
		requestParams= new HashMap <String, String> ();
		requestParams.put(O000000o_2.O000000o(468), scanCode);
		ScanInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ScanInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public FlowMonitorSettingBean getFlowMonitorSetting(String phoneNumber, String productId) throws IOException {

		checkLogin();
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(469);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(470), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(471), phoneNumber);
		requestParams.put(O000000o_2.O000000o(472), productId);

		FlowMonitorSettingBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, FlowMonitorSettingBean.class);
		if (result.result < 0) {
			throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}
	
	public TeleBillBean getTeleBill(String billDate) throws IOException {
		checkLogin();
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(473);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(474), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(475), billDate);

		TeleBillBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TeleBillBean.class);
		if (result.result < 0) {
			throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}
	
	public WidgetInfo getWidgetInfo() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		AppCommonUtils.initDeviceInfo();
		
		apiPath = O000000o_2.O000000o(476);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(477), AppConstants.appId);
		requestParams.put(O000000o_2.O000000o(478), AppConstants.logoutUrl);
		requestParams.put(O000000o_2.O000000o(479), AppConstants.registerUrl);
		requestParams.put(O000000o_2.O000000o(480), AppConstants.emptyText);
		boolean hasExamble = (AppCommonUtils.trimAfterMarker(AppConstants.appVersion).equals(O000000o_2.O000000o(481)) ?
                true : false);
		if(hasExamble){
			requestParams.put(O000000o_2.O000000o(482), O000000o_2.O000000o(483));
		} else{
			requestParams.put(O000000o_2.O000000o(484), O000000o_2.O000000o(485));
		}
		
		WidgetInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-284 || result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	public WidgetTvInfo getWidgetTvInfo(String taskIds) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(486);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(487), AppConstants.registerUrl);
		requestParams.put(O000000o_2.O000000o(488), taskIds);
		requestParams.put(O000000o_2.O000000o(489), AppConstants.emptyText);
		
		WidgetTvInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetTvInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	public PhoneFareRechargeType getPhoneFareRechargeType(String phoneType) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(490); 
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(491), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(492), AppApplication.account.userId);
		if (!TextUtils.isEmpty(phoneType)) {
			requestParams.put(O000000o_2.O000000o(493), phoneType);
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

	public phoneFareRechargeInfo getPhoneFareRechargeInfo(String contactInfo, String amount, String payType) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(494);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(495), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(496), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(497), contactInfo);
		requestParams.put(O000000o_2.O000000o(498), amount);
		requestParams.put(O000000o_2.O000000o(499), payType);
		
		phoneFareRechargeInfo result = requestAs(requestParams, serverUrl, apiPath,defaultFlags, phoneFareRechargeInfo.class);
		if(result.result<0){
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009 || result.result==-390 
					|| result.result==-313)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}else{
			return result;
		}
	}
	
	public PhoneFareRechargeBean getPhoneFareRechargeBean(String fareFee, String orderId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(500); 
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(501), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(502), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(503), fareFee);
		requestParams.put(O000000o_2.O000000o(504), orderId);
		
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
	
	public PhoneFareRechargeTraceBean getPhoneFareRechargeTrace(String orderId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(505);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(506), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(507), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(508), orderId);

		PhoneFareRechargeTraceBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, PhoneFareRechargeTraceBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public ExchangeFunctionBean getExchangeFunction(String exchangeId) throws CancellationException, IOException{
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(509);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId))
		{
			requestParams.put(O000000o_2.O000000o(510), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(511), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(512), exchangeId);

		ExchangeFunctionBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, ExchangeFunctionBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public TicketFlagBean getTicketFlag() throws CancellationException, IOException{
		return requestTicketFlag(O000000o_2.O000000o(513));
	}
	private TicketFlagBean requestTicketFlag(String apiPath) throws IOException{
		checkLogin();
		
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(514), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(515), AppApplication.account.userId);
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
		return requestTicketFlag(O000000o_2.O000000o(516));
	}
	
	public BaseResponse setTicketFlag(int flag) throws CancellationException, IOException{
		checkLogin();
		apiPath = O000000o_2.O000000o(517);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(518), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(519), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(520), String.valueOf(flag));
		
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

	public BaseResponse clearTicketFlag(int flag) throws CancellationException, IOException{
		checkLogin();
		apiPath = O000000o_2.O000000o(521);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(522), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(523), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(524), String.valueOf(flag));
		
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
	
	public NoticeMsgList getNoticeMsgList(String currVersion) throws CancellationException, IOException {
		NoticeMsgList result = null;
		if(AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return result;
		
		checkLogin();
		
		apiPath = O000000o_2.O000000o(525);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(526), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(527), O000000o_2.O000000o(528)+AppApplication.account.userId);
		}	
		requestParams.put(O000000o_2.O000000o(529), currVersion);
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
	
	public RechargeOrder createRechargeOrder(String packageId, int packageCount, String orderId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(540);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(541), packageId);
		requestParams.put(O000000o_2.O000000o(542), packageCount + O000000o_2.O000000o(543));
		requestParams.put(O000000o_2.O000000o(544), orderId);
		requestParams.put(O000000o_2.O000000o(545), ApiCredentials.cipherIv);
		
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
	
	public RechargeOrder createRechargeOrderDetailed(String packageId, String productId, int packageCount, String extra, String orderId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(546);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(547), packageId);
		requestParams.put(O000000o_2.O000000o(548), productId);
		requestParams.put(O000000o_2.O000000o(549), packageCount + O000000o_2.O000000o(550));
		requestParams.put(O000000o_2.O000000o(551), extra);
		requestParams.put(O000000o_2.O000000o(552), orderId);
		requestParams.put(O000000o_2.O000000o(553), ApiCredentials.cipherIv);
		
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
	
	public ExchangeTicketRecordList getExchangeTicketRecords(String currPage, String pageSize) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(554);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(555), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(556), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(557), currPage);
		requestParams.put(O000000o_2.O000000o(558), pageSize);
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
	
	public ExchangeTicketTraceList getExchangeTicketTrace(String ticketNum) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(559);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(560), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(561), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(562), ticketNum);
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
	
	public BaseResponse bindUserAccount(String openId) throws CancellationException, IOException {
		if(TextUtils.isEmpty(openId) || AppApplication.account==null || TextUtils.isEmpty(AppApplication.account.flpToken))
			return null;
		
		checkLogin();

		apiPath = O000000o_2.O000000o(563);
		requestParams = new HashMap<String, String>();
		try {
			requestParams.put(O000000o_2.O000000o(564), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(565), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(566), openId);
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
			throw new FPAPIException(-3,e.getMessage());
		}
	}
	
	public BuyTicketExchangeInfoBean getBuyTicketExchangeInfo(String productId) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(567);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(568), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(569), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(570), productId);
		BuyTicketExchangeInfoBean result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BuyTicketExchangeInfoBean.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}

	public WidgetInfo getWidgetInfoAlt() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		AppCommonUtils.initDeviceInfo();
		
		apiPath = O000000o_2.O000000o(571);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(572), AppInfoUtils.encode(AppConstants.appId));
		requestParams.put(O000000o_2.O000000o(573), AppConstants.registerUrl);
		if(AppConstants.appId.length() == 14){
			requestParams.put(O000000o_2.O000000o(574), O000000o_2.O000000o(575));
		} else{
			requestParams.put(O000000o_2.O000000o(576), O000000o_2.O000000o(577));
		}
		requestParams.put(O000000o_2.O000000o(578), AppConstants.logoutUrl);
		requestParams.put(O000000o_2.O000000o(579), AppConstants.emptyText);
		requestParams.put(O000000o_2.O000000o(580), O000000o_2.O000000o(581));
		WidgetInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-284 || result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	public WidgetTvInfo getWidgetTvInfoAlt(String taskIds) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(582);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(583), taskIds);
		requestParams.put(O000000o_2.O000000o(584), AppConstants.emptyText);
		requestParams.put(O000000o_2.O000000o(585), AppConstants.registerUrl);
		
		WidgetTvInfo result = request(requestParams, aliServerUrl, apiPath, defaultFlags, WidgetTvInfo.class, false);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	public BaseResponse updateUserInfo(String jsonData) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(586);
		
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(587), jsonData);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0 && result.result != -5) {
			if(result.result==-20003 || result.result==-20004)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}

	public BaseResponse unbindDevice() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(588);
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
	
	public JsFuncList getJsFuncList(String packageName, String appVersion, String osVersion) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(589);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(590), packageName);
		requestParams.put(O000000o_2.O000000o(591), appVersion);
		requestParams.put(O000000o_2.O000000o(592), osVersion);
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
	
	public String buildSignedRequestUrl(String contextPath, Map<String, String> params) throws CancellationException, IOException{
		String requestUrl = O000000o_2.O000000o(593);
		try{
			if(params==null)
				params = new HashMap<String,String>();
			if(!params.containsKey(O000000o_2.O000000o(594)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken)){
				params.put(O000000o_2.O000000o(595),AppApplication.account.flpToken);
			}
			if(!params.containsKey(O000000o_2.O000000o(596)) && AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId)){
				params.put(O000000o_2.O000000o(597), AppApplication.account.userId);
			}
			if(!params.containsKey(O000000o_2.O000000o(598))){
				long nowTimeMillis = ServerTimeUtils.getCurrentServerTime();
				params.put(O000000o_2.O000000o(599), String.valueOf(nowTimeMillis));
			}
			params.put(O000000o_2.O000000o(600),O000000o_2.O000000o(601));
			requestUrl = buildQueryString(params, contextPath, O000000o_2.O000000o(602));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return requestUrl;
	}
	
	public BaseResponse submitUserFeedback(String content) throws CancellationException, IOException {
		checkLogin();
		
		apiPath = O000000o_2.O000000o(611);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(612), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(613), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(614), content);

		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if(result.result==-20003 || result.result==-20004 || result.result==-20007 || result.result==-20008 || result.result==-20009)
				throw new FPAPIException(result.result,result.msg);
			else
				throw new FPAPIException(-3,result.msg);
		}
		return result;
	}
	
	public BaseResponse bindPhoneNumber(String phone, String code) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(615);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(616), AppApplication.account.flpToken);
		requestParams.put(O000000o_2.O000000o(617), AppApplication.account.userId);
		requestParams.put(O000000o_2.O000000o(618), phone);
		requestParams.put(O000000o_2.O000000o(619), code);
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
	
	public AuctionFlowSuggestPriceBean getAuctionSuggestPrice(String productId) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(620);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(621), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(622), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(623), productId);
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

	public AuctionFlowBaseTicketInfo getAuctionTicketInfo(String goodsNum, String isSpot, String payType) throws CancellationException,
			IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(624);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(625), goodsNum);
		requestParams.put(O000000o_2.O000000o(626), isSpot);
		requestParams.put(O000000o_2.O000000o(627), payType);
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

	public AuctionFlowBaseTicketInfo getAuctionTicketDetail(String productId) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(628);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(629), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(630), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(631), productId);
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

	public AuctionFlowBaseTicketInfo placeAuctionBid(String productId, String price) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(632);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(633), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(634), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(635), productId);
		requestParams.put(O000000o_2.O000000o(636), price);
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

		apiPath = O000000o_2.O000000o(637);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(638), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(639), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(640), productId);
		requestParams.put(O000000o_2.O000000o(641), price);
		AuctionFlowBaseTicketInfo result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, AuctionFlowBaseTicketInfo.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009 || result.result == -390)
				throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}

	public AuctionFlowBaseTicketInfoList getAuctionTicketList(String goodsType, String sort, String sortType, String keywords, String isSpot, String status,
			String pageNum, String pageCount, String auctionCycleBeginTime, String auctionCycleEndTime, String getNotBegin) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(642);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(643), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(644), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(645), goodsType);
		requestParams.put(O000000o_2.O000000o(646), sort);
		requestParams.put(O000000o_2.O000000o(647), sortType);
		requestParams.put(O000000o_2.O000000o(648), keywords);
		if(TextUtils.isEmpty(isSpot)){
			requestParams.put(O000000o_2.O000000o(649), O000000o_2.O000000o(650));
		} else {
			requestParams.put(O000000o_2.O000000o(651), isSpot);
		}
		requestParams.put(O000000o_2.O000000o(652), status);
		requestParams.put(O000000o_2.O000000o(653), pageNum);
		requestParams.put(O000000o_2.O000000o(654), pageCount);
		requestParams.put(O000000o_2.O000000o(655), auctionCycleBeginTime);
		requestParams.put(O000000o_2.O000000o(656), auctionCycleEndTime);
		requestParams.put(O000000o_2.O000000o(657), getNotBegin);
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
	
	public AuctionFlowBaseTicketInfoList getAuctionTicketListByFilter(String goodsType, String sort, String sortType, String isSpot, String payType,
			String ticketType, String pageNum, String pageCount) throws CancellationException, IOException {
		checkLogin();

		apiPath = O000000o_2.O000000o(658);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(659), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(660), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(661), goodsType);
		requestParams.put(O000000o_2.O000000o(662), sort);
		requestParams.put(O000000o_2.O000000o(663), sortType);
		requestParams.put(O000000o_2.O000000o(664), isSpot);
		requestParams.put(O000000o_2.O000000o(665), payType);
		requestParams.put(O000000o_2.O000000o(666), ticketType);
		requestParams.put(O000000o_2.O000000o(667), pageNum);
		requestParams.put(O000000o_2.O000000o(668), pageCount);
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
	
	public AuctionHomeAmountList getAuctionHomeAmount(String cycleTimeType) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(674);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(675), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(676), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(677), cycleTimeType);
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

	public AuctionFlowBaseTicketInfoList getAuctionTicketListSimple(String goodsType, String sort, String sortType, String keywords, String payType,
			String pageNum, String pageCount) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(678);
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(679), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(680), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(681), goodsType);
		requestParams.put(O000000o_2.O000000o(682), sort);
		requestParams.put(O000000o_2.O000000o(683), sortType);
		requestParams.put(O000000o_2.O000000o(684), keywords);
		requestParams.put(O000000o_2.O000000o(685), payType);
		requestParams.put(O000000o_2.O000000o(686), pageNum);
		requestParams.put(O000000o_2.O000000o(687), pageCount);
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

	public Partner getPartner() throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(688);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(689), AppConstants.registerUrl);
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
	
	public RedPkgIsGrabOutBean getRedPkgIsGrabOut() throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(690);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken)
				&& !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(O000000o_2.O000000o(691), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(692), AppApplication.account.userId);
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

	public SendRedPkgResultBean sendRedPkg(String amount, String count, String chargeMobile, String wishes, String channelId) throws CancellationException,
			IOException {
		apiPath = O000000o_2.O000000o(693);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(694), amount);
		requestParams.put(O000000o_2.O000000o(695), count);
		requestParams.put(O000000o_2.O000000o(696), chargeMobile);
		requestParams.put(O000000o_2.O000000o(697), wishes);
		if (!TextUtils.isEmpty(channelId)) {
			requestParams.put(O000000o_2.O000000o(698), channelId);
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
	
	public RedPkgStatBean getRedPkgStatistics(String sendStartTime, String sendEndTime) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(699);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(700), sendStartTime);
		requestParams.put(O000000o_2.O000000o(701), sendEndTime);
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

	public RedPkgRecordList getRedPkgRecords(String grabTimeStartStr, String grabTimeEndStr, String pageNum, String pageCount)
			throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(702);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(703), grabTimeStartStr);
		requestParams.put(O000000o_2.O000000o(704), grabTimeEndStr);
		requestParams.put(O000000o_2.O000000o(705), pageNum);
		requestParams.put(O000000o_2.O000000o(706), pageCount);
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

	public RedPkgDetailInfoBean getRedPkgDetail(String currBatchId) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(707);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(708), currBatchId);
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

	public RedPkgGrabRecordList getRedPkgGrabRecords(String currBatchId, String pageNum, String pageCount) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(709);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(710), currBatchId);
		requestParams.put(O000000o_2.O000000o(711), pageNum);
		requestParams.put(O000000o_2.O000000o(712), pageCount);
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
	
	public BaseResponse grabRedPkg(String channelId, String currBatchId) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(713);
		requestParams = new HashMap<String, String>();
		addAuthParams(requestParams);
		requestParams.put(O000000o_2.O000000o(714), channelId);
		requestParams.put(O000000o_2.O000000o(715), currBatchId);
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

	public CheckExchangeInfo checkExchange(int flowType, String productType) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(723);
		
		requestParams = new HashMap<String, String>();
			requestParams.put(O000000o_2.O000000o(724), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(725), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(726), String.valueOf(flowType));
			requestParams.put(O000000o_2.O000000o(727), productType);
			CheckExchangeInfo result=requestAs(requestParams, serverUrl, apiPath, defaultFlags, CheckExchangeInfo.class);
		if(result.result<0){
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
	
	public BaseResponse syncAccountInfo() throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(728);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.accessToken) && !TextUtils.isEmpty(AppApplication.account.userId) 
				&& !TextUtils.isEmpty(AppApplication.account.userName)){
			requestParams.put(O000000o_2.O000000o(729), AppApplication.account.accessToken);
			requestParams.put(O000000o_2.O000000o(730), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(731), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(732), AppApplication.account.userName);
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
	
	public BaseResponse submitAccountCheck(String cellphone, String idcard, String idcardId)
			throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(741);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(O000000o_2.O000000o(742), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(743), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(744), cellphone);
		requestParams.put(O000000o_2.O000000o(745), idcard);
		requestParams.put(O000000o_2.O000000o(746), idcardId);
		BaseResponse result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, BaseResponse.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}

	public CollectedTaskList getCollectedTasks(int currPage, int pageSize, int taskType) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();

		apiPath = O000000o_2.O000000o(747);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(O000000o_2.O000000o(748), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(749), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(750), String.valueOf(currPage));
		requestParams.put(O000000o_2.O000000o(751), String.valueOf(pageSize));
		requestParams.put(O000000o_2.O000000o(752), String.valueOf(taskType));
		CollectedTaskList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, CollectedTaskList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007
					|| result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
		}
		return result;
	}

	public TicketInfoList getTicketInfoList(String couponType, String status, String sort, String sortType, String start, String beginTime, String endTime) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(753);
		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(O000000o_2.O000000o(754), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(755), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(756), couponType);
		requestParams.put(O000000o_2.O000000o(757), status);
		requestParams.put(O000000o_2.O000000o(758), sort);
		requestParams.put(O000000o_2.O000000o(759), sortType);
		requestParams.put(O000000o_2.O000000o(760), start);
		requestParams.put(O000000o_2.O000000o(761), beginTime);
		requestParams.put(O000000o_2.O000000o(762), endTime);
		TicketInfoList result = requestAs(requestParams, serverUrl, apiPath, defaultFlags, TicketInfoList.class);
		if (result.result < 0) {
			if (result.result == -20003 || result.result == -20004 || result.result == -20007 || result.result == -20008 || result.result == -20009)
				throw new FPAPIException(result.result, result.msg);
			else
				throw new FPAPIException(-3, result.msg);
		}
		return result;
	}
	
	public ItemListResponse getRechargeFlowResult(String phone, String productId, String orderId) throws CancellationException, IOException {
		AppCommonUtils.checkNetworkOrThrow();
		
		String url = AppApplication.instance.getResources().getString(R.string.recharge_flow_url);
		requestParams = new HashMap<String, String>();
		requestParams.put(O000000o_2.O000000o(766), phone);
		requestParams.put(O000000o_2.O000000o(767), productId);
		requestParams.put(O000000o_2.O000000o(768), orderId);
		String rSource = phone + AppConstants.rechargePrivateKey;
		String requestSign = DownloadPathUtils.resolvePath(rSource);
		requestParams.put(O000000o_2.O000000o(769), requestSign);
		requestParams.put(O000000o_2.O000000o(770), O000000o_2.O000000o(771));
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

	public HasPathVerify checkPathVerify(String cfgUrl, String cfgTime) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(772);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(773), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(774), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(775), cfgUrl);
		requestParams.put(O000000o_2.O000000o(776), cfgTime);
		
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
	
	public PathVerifyData getPathVerifyData() throws CancellationException, IOException{
		AppCommonUtils.checkNetworkOrThrow();
		
		O000000o_2.O000000o(777);
		String baseUrl = AppApplication.instance.getResources().getString(R.string.server_url) + O000000o_2.O000000o(778);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userId) || TextUtils.isEmpty(AppApplication.account.flpToken))
		{
		}else {
			requestParams.put(O000000o_2.O000000o(779), AppApplication.account.userId);
			
		}
		apiPath = O000000o_2.O000000o(780);
		String url = baseUrl + apiPath;
		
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
	
	// Auth and client info go into the shared request map; the request itself is sent with nvPairs
	public VerifyPathData verifyPath(Map<String, String> nvPairs) throws CancellationException, IOException{
		AppCommonUtils.checkNetworkOrThrow();
		
		apiPath = O000000o_2.O000000o(781);
		addAuthParams(requestParams);
		addClientInfo(requestParams);
		VerifyPathData response = requestAs(nvPairs, serverUrl, apiPath, defaultFlags, VerifyPathData.class);
		if(response.result<0){
			if(response.result == -20003 || response.result==-20004 || response.result==-20007 || response.result==-20008 || response.result==-20009
					|| response.result==-10007)
				throw new FPAPIException(response.result,response.msg);
			else
				throw new FPAPIException(-3,response.msg);
		}else{
			return response;
		}
	}
	
	public RechargeOrder createRechargeOrderSimple(String packageId, String extra) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(782);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(783), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(784), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(785), packageId);
		requestParams.put(O000000o_2.O000000o(786), extra);
		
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

	public RechargeOrder createRechargeOrderExtra(String packageId, String extra, String channelId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(787);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(788), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(789), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(790), packageId);
		requestParams.put(O000000o_2.O000000o(791), extra);
		requestParams.put(O000000o_2.O000000o(792), channelId);
		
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
	
	public RechargeOrder createRechargeOrderBasic(String packageId, String channelId) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(793);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.userId) && !TextUtils.isEmpty(AppApplication.account.flpToken)){
			requestParams.put(O000000o_2.O000000o(794), AppApplication.account.userId);
			requestParams.put(O000000o_2.O000000o(795), AppApplication.account.flpToken);
		}
		requestParams.put(O000000o_2.O000000o(796), packageId);
		requestParams.put(O000000o_2.O000000o(797), channelId);
		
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
	
	public CommonConfig getCommonConfig() throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(798);
		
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
	
	public ProtocalInfoListBean getProtocolInfoList(String protocolType) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(799);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(800), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(801), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(802), protocolType);
		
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
	
	public MyCouponLastInfo getMyCouponLast() throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(803);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(804), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(805), AppApplication.account.userId);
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

	public BaseResponse redeemCoupon(String sn, String couponCode) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(806);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(807), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(808), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(809), sn);
		requestParams.put(O000000o_2.O000000o(810), couponCode);
		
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
	
	public SearchWord getSearchWord(String searchNum) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(811);

		requestParams = new HashMap<String, String>();
		if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken)
				&& !TextUtils.isEmpty(AppApplication.account.userId)) {
			requestParams.put(O000000o_2.O000000o(812), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(813), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(814), searchNum);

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
	
	public SearchInfoListBean getSearchInfoList(String searchNum) throws CancellationException, IOException {
		apiPath = O000000o_2.O000000o(815);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(816), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(817), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(818), searchNum);
		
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
	
	public OrderInfo getOrderInfo(String orderId) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(830);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(831), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(832), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(833), orderId);
		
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
	
	public BaseResponse cancelOrder(String orderId) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(834);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(835), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(836), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(837), orderId);
		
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
	
	public OrderInfoConfig getOrderInfoConfig() throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(838);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(839), AppApplication.account.userName);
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
	
	public CoinTabListInfo getCoinTabList(String coinType) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(840);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(841), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(842), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(843), coinType);
		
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
	
	public UserAssertInfo getUserAssertInfo(String coinType, String beginDate, String endDate) throws CancellationException, IOException{
		checkLogin();
		
		apiPath = O000000o_2.O000000o(844);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(845), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(846), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(847), coinType);
		requestParams.put(O000000o_2.O000000o(848), beginDate);
		requestParams.put(O000000o_2.O000000o(849), endDate);
		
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
	
	public EarnFlowTaskInfoList getEarnFlowTaskList(String showPosition, String tabId, int currPage, int pageSize) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(850);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(851), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(852), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(853), showPosition);
		requestParams.put(O000000o_2.O000000o(854), tabId);
		requestParams.put(O000000o_2.O000000o(855), String.valueOf(currPage));
		requestParams.put(O000000o_2.O000000o(856), String.valueOf(pageSize));
		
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
	
	public BannerListInfo getBannerList(String colType, String showPosition) throws CancellationException, IOException{
		apiPath = O000000o_2.O000000o(857);
		
		requestParams = new HashMap<String, String>();
		if(AppApplication.account!=null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)){
			requestParams.put(O000000o_2.O000000o(858), AppApplication.account.flpToken);
			requestParams.put(O000000o_2.O000000o(859), AppApplication.account.userId);
		}
		requestParams.put(O000000o_2.O000000o(860), colType);
		requestParams.put(O000000o_2.O000000o(861), showPosition);
		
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

	public RechargeOrder createCoinOrder(String mobile, int orderType, String faceValueId) throws IOException {
		checkLogin();
		return post(serverUrl, "/createCoinOrder.do", true, RechargeOrder.class, "mobile", mobile, "orderType", String.valueOf(orderType),
				"faceValueId", faceValueId);
	}

	public RechargeOrder createTicketOrder(String mobile, String cardId, int orderType, String provider, String ticketNos) throws IOException {
		checkLogin();
		return post(serverUrl, "/createTicketOrder.do", true, RechargeOrder.class, "mobile", mobile, "cardId", cardId, "orderType",
				String.valueOf(orderType), "provider", provider, "ticketNos", ticketNos);
	}

	public BuyTicketRechargeUrlBean getCoinRechargeUrl(String mobile, String faceValue, String provider) throws IOException {
		checkLogin();
		return post(serverUrl, "/getCoinRechargeUrl.do", true, BuyTicketRechargeUrlBean.class, "mobile", mobile, "faceValue", faceValue,
				"provider", provider);
	}

	public BuyTicketRechargeUrlBean getTicketRechargeUrl(String taskTicketId, String mobile, String faceValue, String area, String provider)
			throws IOException {
		checkLogin();
		return post(serverUrl, "/getTicketRechargeUrl.do", true, BuyTicketRechargeUrlBean.class, "taskTicketId", taskTicketId, "mobile",
				mobile, "faceValue", faceValue, "area", area, "provider", provider);
	}

	public ConfigRate getConfigRate() throws IOException {
		return post(serverUrl, "/getConfigRate.do", true, ConfigRate.class);
	}

	public ExchangeInfo exchange(int amount, float rate) throws IOException {
		checkLogin();
		return post(serverUrl, "/exchangeCoin.do", true, ExchangeInfo.class, "amount", String.valueOf(amount), "rate", String.valueOf(rate));
	}

	public DirectFlowPacketList getDirectFlowPackets(int page, int pageSize, int status) throws IOException {
		checkLogin();
		return post(serverUrl, "/getDirectFlowPacketList.do", true, DirectFlowPacketList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize), "status", String.valueOf(status));
	}

	public BaseFreeFlowResult getFreeFlowList(int type, int pageSize, int page) throws IOException {
		return post(serverUrl, "/getFreeFlowList.do", true, BaseFreeFlowResult.class, "type", String.valueOf(type), "pageSize",
				String.valueOf(pageSize), "pageNum", String.valueOf(page));
	}

	public BuyTicketAllowBean getBuyTicketAllow(String ticketId, String mobile) throws IOException {
		checkLogin();
		return post(serverUrl, "/getBuyTicketAllow.do", true, BuyTicketAllowBean.class, "ticketId", ticketId, "mobile", mobile);
	}

	public FriendRedPackageInfoList getFriendRedPackageList() throws IOException {
		checkLogin();
		return post(serverUrl, "/getFriendRedPackageList.do", true, FriendRedPackageInfoList.class);
	}

	public BaseResponse receiveGift(String msgId, String receiverId) throws IOException {
		checkLogin();
		return post(serverUrl, "/receiveGift.do", true, BaseResponse.class, "msgId", msgId, "receiverId", receiverId);
	}

	public boolean submitPuzzle(String puzzleId) throws IOException {
		checkLogin();
		post(serverUrl, "/submitPuzzle.do", true, BaseResponse.class, "puzzleId", puzzleId);
		return true;
	}

	public AppInfoList getAppList(int flag, int page, int pageSize, int type, String filter, String homeId) throws IOException {
		return post(serverUrl, "/getAppList.do", true, AppInfoList.class, "flag", String.valueOf(flag), "pageNum", String.valueOf(page),
				"pageSize", String.valueOf(pageSize), "type", String.valueOf(type), "filter", filter, "homeId", homeId);
	}

	public RecommendAppList getRecommendApps(String type) throws IOException {
		return post(serverUrl, "/getRecommendApps.do", true, RecommendAppList.class, "type", type);
	}

	public FunctionVisibleBean getAppListVisibleStatus() throws IOException {
		return post(serverUrl, "/getAppListStatus.do", true, FunctionVisibleBean.class);
	}

	public ActivityTaskList getActivityTaskList(int page, int pageSize, int type, int status, int home) throws IOException {
		return post(serverUrl, "/getActivityTaskList.do", true, ActivityTaskList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize), "type", String.valueOf(type), "status", String.valueOf(status), "home", String.valueOf(home));
	}

	public FlowPayUserInfo getUserLevel() throws IOException {
		checkLogin();
		return post(serverUrl, "/getUserLevel.do", true, FlowPayUserInfo.class);
	}

	public PageList getPageList() throws IOException {
		return post(serverUrl, "/getPageList.do", true, PageList.class);
	}

	public RedDotList getRedDotList() throws IOException {
		checkLogin();
		return post(serverUrl, "/getRedDotList.do", true, RedDotList.class);
	}

	public AuctionFlowMartetPositionInfo getAuctionAreas() throws IOException {
		return post(serverUrl, "/getAuctionAreaList.do", true, AuctionFlowMartetPositionInfo.class);
	}

	public BuyTicketProviderBean getBuyTicketProviders() throws IOException {
		return post(serverUrl, "/getBuyTicketProviders.do", true, BuyTicketProviderBean.class);
	}

	public BuyTicketLocationList getBuyTicketLocations(String provider, boolean hasRegion) throws IOException {
		return post(serverUrl, "/getBuyTicketLocations.do", true, BuyTicketLocationList.class, "provider", provider, "hasRegion",
				hasRegion ? "1" : "0");
	}

	public BuyTicketFaceValueList getBuyTicketFaceValues(int type, String provider, String area) throws IOException {
		return post(serverUrl, "/getBuyTicketFaceValues.do", true, BuyTicketFaceValueList.class, "type", String.valueOf(type), "provider",
				provider, "area", area);
	}

	public PuzzleItemList getPuzzleList(String friendUserId, int page, int pageSize) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleList.do", true, PuzzleItemList.class, "friendUserId", friendUserId == null ? "" : friendUserId,
				"pageNum", String.valueOf(page), "pageSize", String.valueOf(pageSize));
	}

	public RechargeUrlOherBaseResponse getRechargeUrlOther(String type) throws IOException {
		checkLogin();
		return post(serverUrl, "/getRechargeUrlOther.do", true, RechargeUrlOherBaseResponse.class, "type", type);
	}

	public AppStarsInfoList getAppStarsList(int page, int pageSize) throws IOException {
		return post(serverUrl, "/getAppStarsList.do", true, AppStarsInfoList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize));
	}

	public FriendItemList getPuzzleFriends(int page, int pageSize) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleFriendList.do", true, FriendItemList.class, "pageNum", String.valueOf(page), "pageSize",
				String.valueOf(pageSize));
	}

	public FriendPuzzleInfo getPuzzleInfo(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleInfo.do", true, FriendPuzzleInfo.class, "puzzleId", puzzleId);
	}

	public BaseResponse praisePuzzle(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/praisePuzzle.do", true, BaseResponse.class, "puzzleId", puzzleId);
	}

	public FinishFriendPuzzleInfo submitPuzzleAward(String puzzleId, String stepCount, boolean longTime) throws IOException {
		checkLogin();
		return post(serverUrl, "/submitPuzzleAward.do", true, FinishFriendPuzzleInfo.class, "puzzleId", puzzleId, "stepCount", stepCount,
				"longTime", longTime ? "1" : "0");
	}

	public PuzzleItemList getPuzzleRushList(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/getPuzzleRushList.do", true, PuzzleItemList.class, "puzzleId", puzzleId);
	}

	public BaseResponse closePuzzle(String puzzleId) throws IOException {
		checkLogin();
		return post(serverUrl, "/closePuzzle.do", true, BaseResponse.class, "puzzleId", puzzleId);
	}

	public BaseResponse createPuzzle(String picture, int level, int timeLimit, int coin) throws IOException {
		checkLogin();
		return post(serverUrl, "/createPuzzle.do", true, BaseResponse.class, "picture", picture, "level", String.valueOf(level), "timeLimit",
				String.valueOf(timeLimit), "coin", String.valueOf(coin));
	}
}
