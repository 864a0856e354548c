package com.cyrovio.flowpay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * WiFi卡有效期的判断
 */
public class WifiTimeUtils {

	/**
	 * 当天到期的时长卡只显示到期时刻
	 */
	public static boolean isDurationCard(String expireDate) {
		try {
			Date expire = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expireDate);
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			return day.format(expire).equals(day.format(new Date()));
		} catch (ParseException e) {
			return false;
		}
	}
}
