/*
 * Maps numeric WISPr ResponseCode values to constants; WISPrClient fills WISPrMessage.responseCode
 * from this.
 */
package com.cn21.wlanlib.wispr;

/**
 * WISPr协议响应码定义
 */
public enum WISPrResponseCode
{
	WISPR_RESPONSECODE_UNKNOWN(-1),
	WISPR_RESPONSECODE_NOERROR(0),
	WISPR_RESPONSECODE_LOGIN_SUCCEEDED(50),
	WISPR_RESPONSECODE_LOGIN_FAILED(100),
	WISPR_RESPONSECODE_RADIUS_ERROR(102),
	WISPR_RESPONSECODE_RADIUS_NOTENABLED(105),
	WISPR_RESPONSECODE_LOGOFF_SUCCEEDED(150),
	WISPR_RESPONSECODE_LOGIN_ABORTED(151),
	WISPR_RESPONSECODE_PROXY_DETECTION(200),
	WISPR_RESPONSECODE_AUTHENTICATION_PENDING(201),
	WISPR_RESPONSECODE_GATEWAY_INTERNAL_ERROR(255);
	
	private final int code;
	
	private WISPrResponseCode(int code)
	{
		this.code = code;
	}
	
	public int code()
	{
		return this.code;
	}
	
	/**
	 * Compares the code against each constant in declaration order. An unlisted value such as 101
	 * returns WISPR_RESPONSECODE_UNKNOWN, so callers never get null.
	 */
	public static WISPrResponseCode valueOfCode(int code)
	{
		WISPrResponseCode[] respCodes = WISPrResponseCode.values();
		for(WISPrResponseCode resp : respCodes)
		{
			if(resp.code()==code)
				return resp;
		}
		
		return WISPR_RESPONSECODE_UNKNOWN;
	}
}
