package com.cyrovio.flowpay.config;

import com.cn21.msclib.Helper;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

/**
 * API 证书配置类
 * 
 *
 */
@Obfuscate
public class ApiCredentials {
	
    public static String secretKey = new String(Helper.sa8d48());
	
    public static String apiKeyPrefix = O000000o_2.O000000o(1097);
    
    public static String apiSecret = O000000o_2.O000000o(1098);
    
	public static String signingKey = new String(Helper.sa2ec2());
	
	public static String cipherIv = O000000o_2.O000000o(1099);
	
	public static String tokenUrl = O000000o_2.O000000o(1100);
	
	public static String loginPath = O000000o_2.O000000o(1101);

	public static String signConfig = "json";
	
	public static String cookieName = O000000o_2.O000000o(1102);
	
	public static String deviceTag = O000000o_2.O000000o(1103);
	
	public static String userAgent = O000000o_2.O000000o(1104);
	
}
