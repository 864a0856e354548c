package com.cyrovio.flowpay.api;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.BaseResultInfo;

/**
 * Red-packet management of the signed-in user: top up a packet with coins, or take back what is left.
 */
public class AdminUserAPI extends BaseApi {

	private static BaseResultInfo post(String path, String... pairs) {
		try {
			return new AdminUserAPI().post(AppApplication.instance.getString(R.string.server_url) + "api", path, true, BaseResultInfo.class,
					pairs);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static BaseResultInfo addRedPacket(String redId, int coin, String mobiles) {
		return post("/addRedPacket.do", "redId", redId, "coin", String.valueOf(coin), "mobiles", mobiles);
	}

	public static BaseResultInfo recoverRedPacket(String redId) {
		return post("/recoverRedPacket.do", "redId", redId);
	}
}
