package com.cyrovio.flowpay.net;

/**
 * 重新登录流量宝后的回调
 */
public class ReloginManager {

	public interface ReloginCallback {
		/** 从指定来源(如天翼账号)重新登录成功 */
		void onRelogin(int dataSource);

		void onRelogin();
	}
}
