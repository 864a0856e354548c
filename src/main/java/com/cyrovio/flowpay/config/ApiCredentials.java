package com.cyrovio.flowpay.config;

import com.cn21.msclib.Helper;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

/**
 * API 证书配置类
 * 
 *
 */
@Obfuscate
public class ApiCredentials {
	
    /**
     * Built by passing Helper's result to the String constructor during class loading. The fields
     * are not final, so any caller can replace a value at runtime, and later readers will see the
     * change.
     */
    public static String secretKey = new String(Helper.sa8d48());
	
    public static String apiKeyPrefix = Deobfuscator.getString(1097);
    
    public static String apiSecret = Deobfuscator.getString(1098);
    
	public static String signingKey = new String(Helper.sa2ec2());
	
	public static String cipherIv = Deobfuscator.getString(1099);
	
	public static String tokenUrl = Deobfuscator.getString(1100);
	
	public static String loginPath = Deobfuscator.getString(1101);

	public static String signConfig = "json";
	
	public static String cookieName = Deobfuscator.getString(1102);
	
	public static String deviceTag = Deobfuscator.getString(1103);
	
	public static String userAgent = Deobfuscator.getString(1104);
	
}
