/*
 * Pulls the WISPAccessGatewayParam block out of a response body and turns its tags into a
 * WISPrMessage. parseResponse first cuts out the block with getWISPrXML, then reads each element
 * through getXMLParam. getXMLParam matches tags case-insensitively, URL-decodes the text and turns
 * &amp; back into &. The numeric MessageType and ResponseCode are mapped to enums, and if either
 * is missing or not a number the whole result is null.
 */
package com.cn21.wlanlib.wispr;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * WISPr协议响应内容解析类
 */
public class WISPrClient implements Serializable
{
	private static final long serialVersionUID = -3891913887920049634L;
	
	/**
	 * Charset passed to URLDecoder when element text is decoded.
	 */
	private String ENCODING = "utf-8";
	
	/**
	 * WISPr协议响应消息解析后结果类
	 */
	public class WISPrMessage implements Serializable
	{
		private static final long serialVersionUID = -2803456420794543556L;

		public WISPrMessageType messageType;

		public WISPrResponseCode responseCode;

		public String loginUrl;
		
		public String abortLoginUrl;

		public String loginResultUrl;

		public String logoffUrl;

		public String accessProcedure;

		public String accessLocation;

		public String locationName;
	}
	
	/**
	 * 解析WISPr协议响应内容
	 */
	public WISPrMessage parseResponse(String responseBody)
	{
		//确定WISPr响应消息开始位置
		String wisprXMLStr = getWISPrXML(responseBody);
		// A body without a complete gateway block gives null.
		if( wisprXMLStr != null )
		{
			WISPrMessage msg = new WISPrMessage();
			try
			{
				// A missing tag makes getXMLParam return null, so parseInt throws
				// NumberFormatException, which is caught below and turns the result into null.
				int msgTypeCode = Integer.parseInt(getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_MESSAGE_TYPE.toString()));
				int responseCode = Integer.parseInt(getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_RESPONSE_CODE.toString()));
				// Numbers that match no enum constant become the UNKNOWN constant, not null.
				msg.messageType = WISPrMessageType.valueOfCode(msgTypeCode);
				msg.responseCode = WISPrResponseCode
						.valueOfCode(responseCode);
				msg.loginUrl = getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_LOGIN_URL.toString());
				msg.abortLoginUrl = getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_ABORT_LOGIN_URL.toString());
				msg.loginResultUrl = getXMLParam(wisprXMLStr, 
						WISPrElement.WISPR_ELEMENT_LOGIN_RESULTS_URL.toString());
				msg.logoffUrl = getXMLParam(wisprXMLStr, 
						WISPrElement.WISPR_ELEMENT_LOGOFF_URL.toString());
				msg.accessProcedure = getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_ACCESS_PROCEDURE.toString());
				msg.accessLocation = getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_ACCESS_LOCATION.toString());
				msg.locationName = getXMLParam(wisprXMLStr,
						WISPrElement.WISPR_ELEMENT_LOCATION_NAME.toString());
			}catch(NumberFormatException ne)
			{
				ne.printStackTrace();
				msg = null;
			}
			return msg;
		}
		else
		{
			return null;
		}
	}
	
	private String getWISPrXML(String body)throws RuntimeException
	{
		int nPos0 = 0;
		String tmp = body.toLowerCase();
		// Searches a lowercased copy so tag case does not matter, but slices the original body so
		// element values keep their case.
		nPos0 = tmp.indexOf("<wispaccessgatewayparam");
		int nPos1 = tmp.indexOf("</wispaccessgatewayparam>");
		String content = null;
		// The opening tag must come after index 0. 25 is the length of
		// "</wispaccessgatewayparam>", so the slice includes the closing tag.
		if(nPos0>0 && nPos1>nPos0) 
			content = body.substring(nPos0,nPos1+25);

		return content;
	}
	
	private String getXMLParam(String content, String o)throws RuntimeException
	{
		int nPos0 = 0;
		String tmp = content.toLowerCase();
		String tagStart = "<" + o.toLowerCase() + ">";
		String tagEnd = "</" + o.toLowerCase() + ">";
		nPos0 = tmp.indexOf(tagStart);
		int nPos1 = tmp.indexOf(tagEnd);
		String res = null;
		// Only the first occurrence of the tag is read, and an absent tag returns null.
		if(nPos0>0) 
		{
			// The offset o.length()+2 equals the length of "<tag>", so the slice starts right
			// after the opening tag.
			int length = o.length()+2;
			String tmpSub = content.substring(nPos0+length, nPos1);
			// Example: "a%3Db&amp;c" URL-decodes to "a=b&amp;c" and ends as "a=b&c". URLDecoder
			// also turns '+' into a space.
			res = stringReplaceAll(urlDecode(tmpSub), "&amp;", "&").trim();
		}
		return res;
	}
	
	private String urlEncode(String src){
		String des = src;
		try
		{
			des = URLEncoder.encode(src,ENCODING);
		}
		catch(Exception e){}
		return des;
	}
	
	private String urlDecode(String src){
		String des = src;
		try
		{
			// If decoding throws, the input is returned unchanged.
			des = URLDecoder.decode(src,ENCODING);
		}
		catch(Exception e){}
		return des;
	}

	private String stringReplaceAll(String src, String rgex, String rpstr )
	{
		String temp = src;
		String res = src;
		
		try{
			// rgex is treated as a regular expression here, and "&amp;" has no special characters,
			// so both paths give the same result.
			res = temp.replaceAll(rgex,rpstr);
		}
		catch(java.lang.NoSuchMethodError e){
			int p = temp.length();
			StringBuffer buffer = new StringBuffer(temp);
			while(true){
				
				// Scans backwards; the pre-decrement makes each search start before the previous
				// match.
				p = temp.lastIndexOf(rgex, --p);
				if (p>-1)
					buffer.replace(p,p+rgex.length(), rpstr);
				else
					break;
			}
			res = buffer.toString();
		}
		
		return res;
	}
}
