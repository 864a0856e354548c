package com.cyrovio.flowpay.api;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.BaseResultInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Red-packet management of the signed-in user: top up a packet with coins, or take back what is left.
 */
public class AdminUserAPI extends BaseApi {

	private static BaseResultInfo post(String path, String... pairs) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("flowpayToken", AppApplication.account.flpToken);
		params.put("userId", AppApplication.account.userId);
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		try {
			return new AdminUserAPI().requestAs(params, AppApplication.instance.getString(R.string.server_url) + "/api", path, 0,
					BaseResultInfo.class);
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
