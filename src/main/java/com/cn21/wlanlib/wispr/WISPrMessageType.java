/*
 * Maps numeric WISPr MessageType values to constants, with -1 reserved for unrecognised types.
 */
package com.cn21.wlanlib.wispr;

/**
 * WISPr协议响应协议类型定义
 */
public enum WISPrMessageType
{
	WISPR_MESSAGETYPE_UNKNOWN(-1),
	WISPR_MESSAGETYPE_INITIAL_REDIRECT_MESSAGE(100),
	WISPR_MESSAGETYPE_PROXY_NOTIFICATION(110),
	WISPR_MESSAGETYPE_AUTHENTICATION_NOTIFICATION(120),
	WISPR_MESSAGETYPE_LOGOFF_NOTIFICATION(130),
	WISPR_MESSAGETYPE_RESPONSE_TO_AUTHENTICATION_POLL(140),
	WISPR_MESSAGETYPE_RESPONSE_TO_ABORT_LOGIN(150);
	
	private final int code;
	
	private WISPrMessageType(int code)
	{
		this.code = code;
	}
	
	public int code()
	{
		return this.code;
	}
	
	/**
	 * Linear scan over all constants; any code not listed, such as 105, returns
	 * WISPR_MESSAGETYPE_UNKNOWN instead of null.
	 */
	public static WISPrMessageType valueOfCode(int code)
	{
		WISPrMessageType[] msgTypes = WISPrMessageType.values();
		for(WISPrMessageType type : msgTypes)
		{
			if(type.code()==code)
				return type;
		}
		return WISPR_MESSAGETYPE_UNKNOWN;
	}
}
