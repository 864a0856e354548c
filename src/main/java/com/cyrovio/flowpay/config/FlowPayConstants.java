package com.cyrovio.flowpay.config;

/**
 * 流量市场首页沿用的配置名
 */
public class FlowPayConstants {

	public static String appVersion;

	public static final int LOADING_MIN_TIME = AppConstants.timeoutMillis;

	public static final String KEY_MARKET_GUIDE = AppConstants.firstGuideAuctionMarket;

	public static final String KEY_MARKET_POP_CLICKED = AppConstants.auctionMarketDot;

	public static final String KEY_MARKET_TIP_SHOWN = "market_tip_shown";

	public static final String KEY_REMIND_TIME = "remind_time";

	public static final String KEY_DEFAULT_REMIND_TIME = "default_remind_time";
}
