package com.cyrovio.flowpay.config;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.redpackage.bean.RedInfoBean;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

/**
 * 应用常量配置类
 *
 */
@Obfuscate
public class AppConstants {
	public static int pageSizeLimit;
	public static int pageIndexCache;
	
	public static TextPosition cachedPosition = null;
	public static int cachedCount = 0;
	
	
	public static RedInfoBean cachedRedPackage = null;
	
	public static final String sessionKey = O000000o_2.O000000o(960);
	public static final String sessionToken = O000000o_2.O000000o(961);
	public static final String userIdKey = O000000o_2.O000000o(962);
	public static final String phoneKey = O000000o_2.O000000o(963);
	public static final String balanceKey = O000000o_2.O000000o(964);
	public static final String trafficKey = O000000o_2.O000000o(965);
	public static final String dateKey = O000000o_2.O000000o(966);
	public static final String expireKey = O000000o_2.O000000o(967);
	public static final String statusKey = O000000o_2.O000000o(968);
	public static final String roleKey = O000000o_2.O000000o(969);
	public static final String nameKey = O000000o_2.O000000o(970);
	public static final String addressKey = O000000o_2.O000000o(971);
	public static final String emailKey = O000000o_2.O000000o(972);
	public static final String phoneNumberKey = O000000o_2.O000000o(973);
	public static final String lastSyncKey = O000000o_2.O000000o(974);
	public static final String countKey = O000000o_2.O000000o(975);
	public static final String totalKey = O000000o_2.O000000o(976);
	public static final String usedKey = O000000o_2.O000000o(977);
	public static final String remainKey = O000000o_2.O000000o(978);
	public static final String limitKey = O000000o_2.O000000o(979);
	public static final String modeKey = O000000o_2.O000000o(980);
	public static final String rateKey = O000000o_2.O000000o(981);
	public static final String versionKey = O000000o_2.O000000o(982);
	public static final String levelKey = O000000o_2.O000000o(983);
	public static final String deviceKey = O000000o_2.O000000o(984);
	public static final String regionKey = O000000o_2.O000000o(985);
	public static final String channelKey = O000000o_2.O000000o(986);
	public static final String cityKey = O000000o_2.O000000o(987);
	public static final String provinceKey = O000000o_2.O000000o(988);
	public static final String imeiKey = O000000o_2.O000000o(989);
	public static final String mobileKey = O000000o_2.O000000o(990);
	public static final String simKey = O000000o_2.O000000o(991);
	public static final String macKey = O000000o_2.O000000o(992);
	public static final String portKey = O000000o_2.O000000o(993);
	public static final String ipKey = O000000o_2.O000000o(994);
	public static final String pathKey = O000000o_2.O000000o(995);
	public static final String fileKey = O000000o_2.O000000o(996);
	public static final String tokenKey = O000000o_2.O000000o(997);
	public static final String folderKey = O000000o_2.O000000o(998);
	public static final String nonceKey = O000000o_2.O000000o(999);
	public static final String signKey = O000000o_2.O000000o(1000);
	public static final String saltKey = O000000o_2.O000000o(1001);
	public static final String hashKey = O000000o_2.O000000o(1002);
	public static final String codeKey = O000000o_2.O000000o(1003);
	public static final String pinKey = O000000o_2.O000000o(1004);
	public static final String firstGuideAuctionMarket = O000000o_2.O000000o(1005);
	public static final String typeKey = O000000o_2.O000000o(1006);
	public static final String groupKey = O000000o_2.O000000o(1007);
	
	
	public static String appTag = O000000o_2.O000000o(1008);
	public static String appName = O000000o_2.O000000o(1009);
	public static String appVersion = O000000o_2.O000000o(1010);
	public static String appId = O000000o_2.O000000o(1011);
	public static String appSecret = O000000o_2.O000000o(1012);
	public static String appScheme = O000000o_2.O000000o(1013);
	
	public static String baseUrl = O000000o_2.O000000o(1014);
	public static String apiUrl = O000000o_2.O000000o(1015);
	public static String loginUrl = O000000o_2.O000000o(1016);
	public static String logoutUrl = O000000o_2.O000000o(1017);
	public static String registerUrl = O000000o_2.O000000o(1018);
	public static String profileUrl = O000000o_2.O000000o(1019);
	public static String balanceUrl = O000000o_2.O000000o(1020);
	public static String orderUrl = O000000o_2.O000000o(1021);
	public static String payUrl = O000000o_2.O000000o(1022);
	public static String refundUrl = O000000o_2.O000000o(1023);
	public static String reportUrl = O000000o_2.O000000o(1024);
	public static String uploadUrl = O000000o_2.O000000o(1025);
	public static String downloadUrl = O000000o_2.O000000o(1026);
	public static String shareUrl = O000000o_2.O000000o(1027);
	public static String helpUrl = O000000o_2.O000000o(1028);
	public static String feedbackUrl = O000000o_2.O000000o(1029);
	public static String aboutUrl = O000000o_2.O000000o(1030);
	public static String noticeUrl = O000000o_2.O000000o(1031);
	
	public static String contactUrl = O000000o_2.O000000o(1032);
	
	public static int retryCount = 0;
	
	public static String guideText = O000000o_2.O000000o(1033);
	
	public static String hintText = O000000o_2.O000000o(1034);
	
	public static float defaultAlpha = (float) 1.0;
	
	public static int pendingCount = 0;
	
	public static int errorCount = 0;
	
	public static String sourceTag = O000000o_2.O000000o(1035);
	public static String sourceName = O000000o_2.O000000o(1036);
	
	public static String[] menuTitles = new String[] {
		O000000o_2.O000000o(1037), O000000o_2.O000000o(1038),
		O000000o_2.O000000o(1039), O000000o_2.O000000o(1040), O000000o_2.O000000o(1041),
		O000000o_2.O000000o(1042), O000000o_2.O000000o(1043), O000000o_2.O000000o(1044), O000000o_2.O000000o(1045),
		O000000o_2.O000000o(1046), O000000o_2.O000000o(1047),
		O000000o_2.O000000o(1048),
		O000000o_2.O000000o(1049), O000000o_2.O000000o(1050),
		O000000o_2.O000000o(1051), O000000o_2.O000000o(1052),
		O000000o_2.O000000o(1053), O000000o_2.O000000o(1054), O000000o_2.O000000o(1055),
		O000000o_2.O000000o(1056), O000000o_2.O000000o(1057), O000000o_2.O000000o(1058), O000000o_2.O000000o(1059),
		O000000o_2.O000000o(1060), O000000o_2.O000000o(1061), O000000o_2.O000000o(1062),
		O000000o_2.O000000o(1063),
		O000000o_2.O000000o(1064), O000000o_2.O000000o(1065), O000000o_2.O000000o(1066),
		O000000o_2.O000000o(1067), O000000o_2.O000000o(1068), O000000o_2.O000000o(1069), O000000o_2.O000000o(1070),
        O000000o_2.O000000o(1071) };
	
	public static String[] tabTitles = new String[] { O000000o_2.O000000o(1072),
		O000000o_2.O000000o(1073), O000000o_2.O000000o(1074),
		O000000o_2.O000000o(1075) };
	
	public static String[] headerLabels = new String[] {
		O000000o_2.O000000o(1076), O000000o_2.O000000o(1077),
		O000000o_2.O000000o(1078), O000000o_2.O000000o(1079), O000000o_2.O000000o(1080),
		O000000o_2.O000000o(1081), O000000o_2.O000000o(1082), O000000o_2.O000000o(1083),
		O000000o_2.O000000o(1084), O000000o_2.O000000o(1085),
		O000000o_2.O000000o(1086),
		O000000o_2.O000000o(1087), O000000o_2.O000000o(1088), O000000o_2.O000000o(1089), O000000o_2.O000000o(1090), O000000o_2.O000000o(1091)
        , O000000o_2.O000000o(1092) };
	
	public static String sectionTitle = O000000o_2.O000000o(1093);
	
	public static String footerText = O000000o_2.O000000o(1094);
	
	public static String emptyText = O000000o_2.O000000o(1095);
	public static final String auctionMarketDot = getResourceString(R.string.auction_market_dot); 	
	public static final String auctionSellDot = getResourceString(R.string.auctionmarket_sell_dot);
	
	public static int maxItems = 5;
	public static int maxRetries = 5;
	public static float thresholdRatio = (float) 0.2;
	public static boolean enableGuide = false;
	
	public static String orderPrefix = O000000o_2.O000000o(1096);
	
	public static int timeoutMillis = 1000;

	public static final String firstGuideAuctionMarketText = getResourceString(R.string.frist_guide_auctionmarket); 
	public static final String freshFirstGuideText = getResourceString(R.string.constant_fristfresh_auctionmarket); 
	public static final String freshFirstPageText = getResourceString(R.string.constant_freshauction_firstpage);
	
	/**
	 * 流量充值私钥
	 */
	public static String rechargePrivateKey = getResourceString(R.string.recharge_flow_private_key); 
	
	public static final String auctionCollectDot = getResourceString(R.string.auction_collect_dot); 	
	
	public static final String attentionPushOpen = getResourceString(R.string.attention_push_open);

	public static final String firstStartUp = getResourceString(R.string.first_start_up);

	public static final String[] LOCATION_CODES = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
		"13", "14", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32",
		"33", "34", "35" };

	public static final String TIANYI_URL = "https://cloud.tianyi.example/";

	public static final String GUESSGAMECOMPLETE = "GUESSGAMECOMPLETE";

	public static final String DEFAULT_APP_LIST_VISIBLE_STATUS = "0";

	public static final boolean FILTER_FLOW_ALLIANCE = true;

	public static final int DEFAULT_VISIBLE_DELAY_DAY = 7;
	private static String getResourceString(int id){
		return AppApplication.instance.getResources().getString(id);
	}
	
}
