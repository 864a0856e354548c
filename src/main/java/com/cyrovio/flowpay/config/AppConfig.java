package com.cyrovio.flowpay.config;

/**
 * 分享、流量市场和 WLAN 页面沿用的配置名
 */
public class AppConfig {

	public static final String wxAppId = AppConstants.sourceTag;

	public static final String qqAppId = AppConstants.sourceName;

	public static final String appId = "yx0123456789abcdef";

	public static final String WEIBO_APP_KEY = "1000000000";

	public static final String userAgent = "flowpay";

	public static final String CHANNEL = "flowpay";

	public static final String osName = "Android";

	public static final int LOADING_MIN_TIME = AppConstants.timeoutMillis;

	public static final int PTR_LOADING_MIN_TIME = AppConstants.timeoutMillis;

	public static final String AUCTION_RED_TIP_FLAG = AppConstants.auctionMarketDot;

	public static final String AUCTION_NEED_REFRESH = "auction_need_refresh";

	public static final String AUCTION_NEED_RELOAD = "auction_need_reload";

	public static final String MARKET_GUIDE_KEY = AppConstants.firstGuideAuctionMarket;

	public static String versionName;

	public static boolean disconnectHandled = false;

	public static boolean scanHandled = false;
}
