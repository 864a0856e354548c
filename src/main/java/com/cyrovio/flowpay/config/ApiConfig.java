package com.cyrovio.flowpay.config;

public class ApiConfig {

	public static final String FORMAT = "json";

	public static final String encryptKey = "";
}
