package com.cyrovio.flowpay.task;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationList;

import java.io.IOException;

/**
 * 查询某位置附近1公里内的WiFi热点
 */
public class HotspotQueryTask extends BaseAsyncTask {

	public interface QueryCallback {
		/** result为null表示查询失败 */
		void onResult(WifiHotspotLocationList result);
	}

	private AutoCancelController controller;
	private final LatLng point;
	private final QueryCallback callback;

	public HotspotQueryTask(AutoCancelController controller, Context context, LatLng point, QueryCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			this.controller.addTask(this);
		}
		this.point = point;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return new ApiClient().getWifiHotspotLocationList(String.valueOf(point.longitude), String.valueOf(point.latitude), "1000", "0");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (controller != null) {
			controller.removeTask(this);
		}
		callback.onResult((WifiHotspotLocationList) result);
	}
}
