/*
 * Builds a request signature. signRequest hands off to performSigning, which picks one set of key
 * material based on whether the criteria string contains a stored marker. It then fills the
 * caller's map in place with device and app fields, plus the user id when applicable, and passes
 * the map to AppApplication.apiClient.getParamsSign. Because the map is changed in place, callers
 * see the added entries afterwards.
 */
package com.cyrovio.flowpay.utils;

import android.text.TextUtils;

import com.cn21.msclib.Helper;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.ApiCredentials;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.R;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.Map;

@Obfuscate
public class RequestParamsBuilder {

	/**
	 * Stored string that is matched by substring against the criteria; it is read once, when the
	 * object is constructed.
	 */
	String marker = io.michaelrocks.paranoid.Deobfuscator.getString(2215);

	public String signRequest(Map<String, String> map,
			String mapSignCriteria, String apiPath) {
		return performSigning(map, mapSignCriteria, apiPath);
	}

	private String performSigning(Map<String, String> map1,
			String mapSignCriteria, String apiPath) {
		String key;
		String secret;
		String vector;
		String resolvedPath;
		// 按请求类型选择签名所用的密钥组
		boolean isLoginPath = mapSignCriteria.contains(marker);

		// In this branch vector and secret both come from the same Helper.sabf74 result, while the
		// other branch uses two different Helper results; each branch also chooses the path passed
		// to signing.
		if (isLoginPath) {
			vector = new String(Helper.sabf74());
			key = ApiCredentials.apiSecret;
			secret = vector;
			resolvedPath = ApiCredentials.loginPath;
		} else {
			secret = new String(Helper.saee16());
			vector = new String(Helper.sa87cd());
			key = ApiCredentials.signingKey;
			resolvedPath = ApiCredentials.tokenUrl;
		}

		// Filling happens before getParamsSign so the added fields are included in what gets
		// signed; apiPath, not mapSignCriteria, is what fillUserParams compares.
		fillUserParams(map1, apiPath);
		return AppApplication.apiClient.getParamsSign(map1,
				ApiCredentials.secretKey, secret, key,
				ApiCredentials.cipherIv, resolvedPath, vector);
	}

	/**
	 * Field names come from string resources, so AppApplication.instance must already be set.
	 */
	private String getResString(int id) {
		return AppApplication.instance.getString(id);
	}


	/**
	 * Overwrites any values the caller already put under these keys; a null map is returned
	 * unchanged.
	 */
	private Map<String, String> fillCommonParams(Map<String, String> map) {
		if (map != null) {
			map.put(getResString(R.string.clientVersion),
					AppCommonUtils.trimAfterMarker(AppConstants.appVersion));
			map.put(getResString(R.string.deviceId), AppConstants.deviceId);
			map.put(getResString(R.string.deviceOS), AppConstants.deviceOS);
			map.put(getResString(R.string.connectType), AppConstants.connectType);
			map.put(getResString(R.string.deviceMac), AppConstants.deviceMac);
			map.put(getResString(R.string.deviceIp), AppConstants.deviceIp);
			map.put(getResString(R.string.channel), AppConstants.channel);
			map.put(
					getResString(R.string.deviceType),
					io.michaelrocks.paranoid.Deobfuscator.getString(2216));
			map.put(getResString(R.string.uuid), AppConstants.uuid);
			map.put(getResString(R.string.appSign), AppConstants.appSign);
			map.put(getResString(R.string.n_cardImsi), AppConstants.cardImsi);
			map.put(getResString(R.string.n_deviceModel),
					AppConstants.deviceModel);
			map.put(getResString(R.string.n_androidId), AppConstants.androidId);
			map.put(getResString(R.string.n_appSignInt),
					AppConstants.appSignInt);
			map.put(getResString(R.string.n_clientUUID), AppConstants.clientUUID);
			map.put(getResString(R.string.n_fingerPrint),
					AppConstants.fingerPrint);
			map.put(getResString(R.string.n_isEmulator), AppConstants.isEmulator);
			map.put(getResString(R.string.n_isRoot), AppConstants.isRoot);
			map.put(getResString(R.string.n_sdkInt), AppConstants.sdkInt);
			map.put(getResString(R.string.n_serialNum), AppConstants.serialNum);
			map.put(getResString(R.string.p_pkg), AppConstants.packageName);
			// A caller-supplied timestamp is kept; otherwise the server time is used.
			if (!map.containsKey(getResString(R.string.timestamp)))
				map.put(getResString(R.string.timestamp),
						String.valueOf(ServerTimeUtils.getCurrentServerTime()));
		}

		return map;
	}

	private Map<String, String> fillUserParams(Map<String, String> map,
			String mapSignCriteria) {
		if (map != null) {
			fillCommonParams(map);
			// userId is added only when an account has a non-empty userId, the criteria equals a
			// stored string exactly, and the map has no userId yet.
			if (AppApplication.account != null
					&& !TextUtils.isEmpty(AppApplication.account.userId)
					&& io.michaelrocks.paranoid.Deobfuscator.getString(2217)
							.equals(mapSignCriteria)
					&& !map.containsKey(getResString(R.string.userId))) {
				map.put(getResString(R.string.userId),
						AppApplication.account.userId);
			}
		}

		return map;
	}

}
