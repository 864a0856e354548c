package com.cyrovio.flowpay.config;

/**
 * 天翼帐号登录的应用标识
 */
public class AccountConfig {

	public static final String APP_ID = "flowpay_app";

	public static final String APP_SECRET = "flowpay_secret";
}
