/*
 * Offers one static switch that turns the library's logging on or off through AppSettings.
 */
package com.cn21.android.dualsim;

import com.cn21.android.util.AppSettings;

public class Configs {

	
	/**
	 * 设置调试模式
	 */
	public static void setDebugMode(boolean enabled){
		AppSettings.setLogEnabled(enabled);
	}
}
