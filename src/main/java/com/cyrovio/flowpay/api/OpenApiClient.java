package com.cyrovio.flowpay.api;

import android.content.Context;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppFlowResponse;

import java.io.IOException;

/**
 * The app-promotion (offer wall) calls: the landing page of a promoted app.
 */
public class OpenApiClient extends BaseApi {

	private static OpenApiClient instance;

	private final String serverUrl;

	private OpenApiClient(Context context) {
		serverUrl = context.getString(R.string.server_url) + "api";
	}

	public static synchronized OpenApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new OpenApiClient(context);
		}
		return instance;
	}

	public AppFlowResponse getApp(String sid) throws IOException {
		return post(serverUrl, "/getAppFlow.do", true, AppFlowResponse.class, "sid", sid);
	}
}
