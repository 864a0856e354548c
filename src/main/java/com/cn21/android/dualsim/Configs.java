package com.cn21.android.dualsim;

import com.cn21.android.util.h;

public class Configs {

	
	/**
	 * 设置调试模式
	 */
	public static void setDebugMode(boolean enabled){
		h.a(enabled);
	}
}
