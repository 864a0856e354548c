/*
 * Base for the SDK's ad jobs: each subclass is a Runnable that reports to a Handler with Bundle
 * messages. The message's what comes from getMessageWhat, and the "status" key carries the outcome
 * (1 success, -2 network failure, -10 cache miss, other values errors). It also builds the signed
 * request body: fixed client fields plus the parameters encrypted with a key derived from the app
 * secret.
 */
package com.cyrovio.ads.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdManager;
import com.cyrovio.ads.util.CryptoUtil;
import com.cyrovio.ads.util.ParamEncryptor;

import java.io.Serializable;

public abstract class AdTask implements Runnable {

	// app平台clientType
	private final String clientType = "10";
	// 请求参数格式
	private final String responseFormat = "json";
	// 接口版本号
	private final String apiVersion = "v1.0";
	// 客户端版本号
	private final String clientVersion = "v1.2.6";

	protected Handler handler;
	protected Context context;

	/**
	 * Set through setOnlyFromPlatform and read by subclasses; AdContentLoader uses it to bypass
	 * its stored reply.
	 */
	protected boolean onlyFromPlatform = false;

	public AdTask(Context context, Handler msger) {
		this.context = context;
		this.handler = msger;
	}

	protected abstract int getMessageWhat();

	public void setOnlyFromPlatform(boolean onlyFromPlatform) {
		this.onlyFromPlatform = onlyFromPlatform;
	}

	protected void sendError(int status, String description) {
		Bundle b = new Bundle();
		b.putInt("status", status);
		b.putString("description", description);
		sendBundle(b);
	}

	protected void sendBundle(Bundle b) {
		// Without a handler, every result message is dropped.
		if (handler != null) {
			Message m = handler.obtainMessage(getMessageWhat());
			m.setData(b);
			m.sendToTarget();
		}
	}

	protected void sendData(Serializable data) {
		Bundle b = new Bundle();
		b.putInt("status", 1);
		b.putSerializable("data", data);
		sendBundle(b);
	}

	protected void sendNetworkError() {
		Bundle b = new Bundle();
		b.putInt("status", -2);
		b.putString("description", "网络异常");
		sendBundle(b);
	}

	protected void sendSuccess() {
		Bundle b = new Bundle();
		b.putInt("status", 1);
		sendBundle(b);
	}

	/**
	 * 缓存数据未命中
	 */
	protected void sendCacheMiss() {
		Bundle b = new Bundle();
		b.putInt("status", -10);
		sendBundle(b);
	}

	/**
	 * The encryption key is hashBytes of the app secret's bytes; the method returns null when the
	 * secret is empty or encryption throws.
	 */
	private String encryptParams(String params) {
		try {
			AdManager manager = AdManager.getInstance();

			String secret = manager.getAppSecret();
			if (!TextUtils.isEmpty(secret)) {
				ParamEncryptor encryptor = new ParamEncryptor();
				return encryptor.encrypt(params, "UTF-8",
						CryptoUtil.hashBytes(secret.getBytes()));
			}
		} catch (Exception e) {
			LogUtil.log("param encrypt error:" + e.getMessage());
		}

		return null;
	}

	/**
	 * Returns null when the app key is empty or formatting throws, and AdContentLoader treats that
	 * as invalid parameters.
	 */
	protected String buildSignedUrl(String params) {
		try {
			AdManager manager = AdManager.getInstance();

			String key = manager.getAppKey();
			if (!TextUtils.isEmpty(key)) {
				
				return String.format(
						"appKey=%s&clientType=%s&format=%s&version=%s&clientVersion=%s&paras=%s",
						key, clientType, responseFormat, apiVersion, clientVersion,
						encryptParams(params));
			}
		} catch (Exception e) {

		}

		return null;
	}

}
