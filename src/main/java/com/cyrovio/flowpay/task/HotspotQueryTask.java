package com.cyrovio.flowpay.task;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationList;

import java.io.IOException;

/**
 * 查询某位置附近1公里内的WiFi热点
 */
public class HotspotQueryTask extends ControlledTask<WifiHotspotLocationList> {

	public interface QueryCallback {
		/** result为null表示查询失败 */
		void onResult(WifiHotspotLocationList result);
	}

	private final LatLng point;
	private final QueryCallback callback;

	public HotspotQueryTask(AutoCancelController controller, Context context, LatLng point, QueryCallback callback) {
		super(controller);
		this.point = point;
		this.callback = callback;
	}

	@Override
	protected WifiHotspotLocationList runInBackground() throws IOException {
		return new ApiClient().getWifiHotspotLocationList(String.valueOf(point.longitude), String.valueOf(point.latitude), "1000", "0");
	}

	@Override
	protected void onFinished(WifiHotspotLocationList result, Exception error) {
		if (error != null) {
			error.printStackTrace();
		}
		callback.onResult(result);
	}
}
