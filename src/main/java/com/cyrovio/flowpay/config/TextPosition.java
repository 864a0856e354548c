package com.cyrovio.flowpay.config;

/**
 * 文本位置类
 */
public class TextPosition {
	/**
	 * 当前位置
	 */
	public int position;
	/**
	 * 文本内容
	 */
	public String text;
	
	public TextPosition()
	{
		position = -1;
	}
}
