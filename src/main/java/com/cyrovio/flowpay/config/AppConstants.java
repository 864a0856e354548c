/*
 * Gathers shared app-wide state and fixed settings in static fields. These cover screen metrics,
 * cached objects, counters, storage key names, device and URL strings, UI label arrays, tuning
 * numbers and text read from Android resources. Every value is assigned during class
 * initialization, in declaration order. Several fields call getResourceString, so
 * AppApplication.instance must already exist when this class is first touched. Otherwise
 * initialization fails and the class cannot be used. The fields that are not final act as global
 * mutable state that any code can overwrite.
 */
package com.cyrovio.flowpay.config;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.redpackage.bean.RedInfoBean;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

/**
 * 应用常量配置类
 *
 */
@Obfuscate
public class AppConstants {
	/**
	 * Nothing here assigns the screen size, so both fields read 0 until some caller stores the
	 * measured values.
	 */
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * Caches that start empty, so readers must handle null until a value is stored.
	 */
	public static TextPosition cachedPosition = null;
	/**
	 * Starts at channel 0 until a caller sets another value.
	 */
	public static int netStatChannel = 0;
	
	
	/**
	 * Holds the most recent red package info, or null when none has been cached.
	 */
	public static RedInfoBean cachedRedPackage = null;
	
	/**
	 * Each of these final key names is resolved once by a numbered lookup at class load and cannot
	 * change afterwards.
	 */
	public static final String sessionKey = Deobfuscator.getString(960);
	public static final String sessionToken = Deobfuscator.getString(961);
	public static final String userIdKey = Deobfuscator.getString(962);
	public static final String phoneKey = Deobfuscator.getString(963);
	public static final String balanceKey = Deobfuscator.getString(964);
	public static final String trafficKey = Deobfuscator.getString(965);
	public static final String dateKey = Deobfuscator.getString(966);
	public static final String expireKey = Deobfuscator.getString(967);
	public static final String statusKey = Deobfuscator.getString(968);
	public static final String roleKey = Deobfuscator.getString(969);
	public static final String nameKey = Deobfuscator.getString(970);
	public static final String addressKey = Deobfuscator.getString(971);
	public static final String emailKey = Deobfuscator.getString(972);
	public static final String phoneNumberKey = Deobfuscator.getString(973);
	public static final String lastSyncKey = Deobfuscator.getString(974);
	public static final String countKey = Deobfuscator.getString(975);
	public static final String totalKey = Deobfuscator.getString(976);
	public static final String usedKey = Deobfuscator.getString(977);
	public static final String remainKey = Deobfuscator.getString(978);
	public static final String limitKey = Deobfuscator.getString(979);
	public static final String modeKey = Deobfuscator.getString(980);
	public static final String rateKey = Deobfuscator.getString(981);
	public static final String versionKey = Deobfuscator.getString(982);
	public static final String levelKey = Deobfuscator.getString(983);
	public static final String deviceKey = Deobfuscator.getString(984);
	public static final String regionKey = Deobfuscator.getString(985);
	public static final String channelKey = Deobfuscator.getString(986);
	public static final String cityKey = Deobfuscator.getString(987);
	public static final String provinceKey = Deobfuscator.getString(988);
	public static final String imeiKey = Deobfuscator.getString(989);
	public static final String mobileKey = Deobfuscator.getString(990);
	public static final String simKey = Deobfuscator.getString(991);
	public static final String macKey = Deobfuscator.getString(992);
	public static final String portKey = Deobfuscator.getString(993);
	public static final String ipKey = Deobfuscator.getString(994);
	public static final String pathKey = Deobfuscator.getString(995);
	public static final String fileKey = Deobfuscator.getString(996);
	public static final String tokenKey = Deobfuscator.getString(997);
	public static final String folderKey = Deobfuscator.getString(998);
	public static final String nonceKey = Deobfuscator.getString(999);
	public static final String signKey = Deobfuscator.getString(1000);
	public static final String saltKey = Deobfuscator.getString(1001);
	public static final String hashKey = Deobfuscator.getString(1002);
	public static final String codeKey = Deobfuscator.getString(1003);
	public static final String pinKey = Deobfuscator.getString(1004);
	/**
	 * This lookup-based key is separate from firstGuideAuctionMarketText further down, which holds
	 * resource text, not a key.
	 */
	public static final String firstGuideAuctionMarket = Deobfuscator.getString(1005);
	public static final String typeKey = Deobfuscator.getString(1006);
	public static final String groupKey = Deobfuscator.getString(1007);
	
	
	/**
	 * These strings start from numbered lookups but are not final, so device and URL fields may be
	 * overwritten at runtime and read back by other code.
	 */
	public static String appTag = Deobfuscator.getString(1008);
	public static String uuid = Deobfuscator.getString(1009);
	public static String appVersion = Deobfuscator.getString(1010);
	public static String deviceId = Deobfuscator.getString(1011);
	public static String deviceIp = Deobfuscator.getString(1012);
	public static String appScheme = Deobfuscator.getString(1013);
	
	public static String deviceMac = Deobfuscator.getString(1014);
	public static String connectType = Deobfuscator.getString(1015);
	public static String appSign = Deobfuscator.getString(1016);
	public static String cardImsi = Deobfuscator.getString(1017);
	public static String deviceModel = Deobfuscator.getString(1018);
	public static String isRoot = Deobfuscator.getString(1019);
	public static String balanceUrl = Deobfuscator.getString(1020);
	public static String orderUrl = Deobfuscator.getString(1021);
	public static String payUrl = Deobfuscator.getString(1022);
	public static String refundUrl = Deobfuscator.getString(1023);
	public static String serialNum = Deobfuscator.getString(1024);
	public static String androidId = Deobfuscator.getString(1025);
	public static String appSignInt = Deobfuscator.getString(1026);
	public static String clientUUID = Deobfuscator.getString(1027);
	public static String isEmulator = Deobfuscator.getString(1028);
	public static String deviceOS = Deobfuscator.getString(1029);
	public static String sdkInt = Deobfuscator.getString(1030);
	public static String fingerPrint = Deobfuscator.getString(1031);
	
	public static String contactUrl = Deobfuscator.getString(1032);
	
	/**
	 * Counters start at 0 and are shared by every reader. Nothing in this class guards concurrent
	 * updates to them.
	 */
	public static int retryCount = 0;
	
	public static String packageName = Deobfuscator.getString(1033);
	
	public static String channel = Deobfuscator.getString(1034);
	
	/**
	 * Defaults to 1.0, so scaling by it leaves sizes unchanged until a real density is stored. For
	 * example, 48 stays 48.
	 */
	public static float screenDensity = 1.0f;
	
	public static int pendingCount = 0;
	
	public static int errorCount = 0;
	
	public static String sourceTag = Deobfuscator.getString(1035);
	public static String sourceName = Deobfuscator.getString(1036);
	
	/**
	 * Holds 35 labels, fetched from lookups 1037 through 1071 in order. The array position matches
	 * the lookup order.
	 */
	public static String[] menuTitles = new String[] {
		Deobfuscator.getString(1037), Deobfuscator.getString(1038),
		Deobfuscator.getString(1039), Deobfuscator.getString(1040), Deobfuscator.getString(1041),
		Deobfuscator.getString(1042), Deobfuscator.getString(1043), Deobfuscator.getString(1044), Deobfuscator.getString(1045),
		Deobfuscator.getString(1046), Deobfuscator.getString(1047),
		Deobfuscator.getString(1048),
		Deobfuscator.getString(1049), Deobfuscator.getString(1050),
		Deobfuscator.getString(1051), Deobfuscator.getString(1052),
		Deobfuscator.getString(1053), Deobfuscator.getString(1054), Deobfuscator.getString(1055),
		Deobfuscator.getString(1056), Deobfuscator.getString(1057), Deobfuscator.getString(1058), Deobfuscator.getString(1059),
		Deobfuscator.getString(1060), Deobfuscator.getString(1061), Deobfuscator.getString(1062),
		Deobfuscator.getString(1063),
		Deobfuscator.getString(1064), Deobfuscator.getString(1065), Deobfuscator.getString(1066),
		Deobfuscator.getString(1067), Deobfuscator.getString(1068), Deobfuscator.getString(1069), Deobfuscator.getString(1070),
        Deobfuscator.getString(1071) };
	
	/**
	 * Holds four labels, from lookups 1072 to 1075.
	 */
	public static String[] tabTitles = new String[] { Deobfuscator.getString(1072),
		Deobfuscator.getString(1073), Deobfuscator.getString(1074),
		Deobfuscator.getString(1075) };
	
	/**
	 * Holds 17 labels, from lookups 1076 to 1092.
	 */
	public static String[] headerLabels = new String[] {
		Deobfuscator.getString(1076), Deobfuscator.getString(1077),
		Deobfuscator.getString(1078), Deobfuscator.getString(1079), Deobfuscator.getString(1080),
		Deobfuscator.getString(1081), Deobfuscator.getString(1082), Deobfuscator.getString(1083),
		Deobfuscator.getString(1084), Deobfuscator.getString(1085),
		Deobfuscator.getString(1086),
		Deobfuscator.getString(1087), Deobfuscator.getString(1088), Deobfuscator.getString(1089), Deobfuscator.getString(1090), Deobfuscator.getString(1091)
        , Deobfuscator.getString(1092) };
	
	public static String imsiToken = Deobfuscator.getString(1093);
	
	public static String footerText = Deobfuscator.getString(1094);
	
	public static String partnerId = Deobfuscator.getString(1095);
	/**
	 * These read from Android resources at class load, so they depend on AppApplication.instance
	 * being set and on the resource ids existing.
	 */
	public static final String auctionMarketDot = getResourceString(R.string.auction_market_dot); 	
	public static final String auctionSellDot = getResourceString(R.string.auctionmarket_sell_dot);
	
	/**
	 * maxItems and bidStep both start at 5.
	 */
	public static int maxItems = 5;
	public static int bidStep = 5;
	/**
	 * This is a fraction, not a percent. For example, applied to 100 it gives 20.
	 */
	public static float thresholdRatio = (float) 0.2;
	/**
	 * Guide display is off unless a caller sets this flag to true.
	 */
	public static boolean enableGuide = false;
	
	public static String orderPrefix = Deobfuscator.getString(1096);
	
	/**
	 * 1000 milliseconds is one second.
	 */
	public static int timeoutMillis = 1000;

	public static final String firstGuideAuctionMarketText = getResourceString(R.string.frist_guide_auctionmarket); 
	public static final String freshFirstGuideText = getResourceString(R.string.constant_fristfresh_auctionmarket); 
	public static final String freshFirstPageText = getResourceString(R.string.constant_freshauction_firstpage);
	
	/**
	 * 流量充值私钥
	 */
	public static String rechargePrivateKey = getResourceString(R.string.recharge_flow_private_key); 
	
	/**
	 * Resource-backed names, read once at class load like the other getResourceString fields.
	 */
	public static final String auctionCollectDot = getResourceString(R.string.auction_collect_dot); 	
	
	public static final String attentionPushOpen = getResourceString(R.string.attention_push_open);

	public static final String firstStartUp = getResourceString(R.string.first_start_up);

	/**
	 * Holds the strings "0" to "35" except "15", so there are 35 entries. After index 14 the index
	 * and the value differ: index 15 holds "16", and index 34 holds "35".
	 */
	public static final String[] LOCATION_CODES = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
		"13", "14", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32",
		"33", "34", "35" };

	/**
	 * The value ends with a slash, so relative paths can be appended directly.
	 */
	public static final String TIANYI_URL = "https://cloud.tianyi.example/";

	/**
	 * The value is identical to the constant's name.
	 */
	public static final String GUESSGAMECOMPLETE = "GUESSGAMECOMPLETE";

	/**
	 * Stored as the string "0", not a number, so compare it as text.
	 */
	public static final String DEFAULT_APP_LIST_VISIBLE_STATUS = "0";

	public static final boolean FILTER_FLOW_ALLIANCE = true;

	/**
	 * A count of days, here seven.
	 */
	public static final int DEFAULT_VISIBLE_DELAY_DAY = 7;
	/**
	 * Reads the string through the application instance's resources. An unknown id makes Android
	 * throw Resources.NotFoundException, and a null AppApplication.instance throws
	 * NullPointerException. Either one fails this class's initialization.
	 */
	private static String getResourceString(int id){
		return AppApplication.instance.getResources().getString(id);
	}
	
}
