/*
 * Shows up to twenty nearby WiFi hotspots, nearest first, after one location fix. onCreate checks
 * both location permissions, then startSearch checks the network, and startLocationScan shows a
 * progress dialog, requests location updates and posts a 15-second timeout. Whichever of three
 * events comes first ends the search through the shared searching flag: a location callback, the
 * timeout, or the dialog being dismissed. A successful fix starts HotspotLoadTask on the worker
 * pool, which fills the hotspots list, and showState switches between the list, a tappable retry
 * view and a no-data view.
 */
package com.cyrovio.flowpay.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.LatLng;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationInfo;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.WifiHotspotAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CancellationException;

public class WiFiHotRadarListActivity extends SecondLevelActivity implements
		View.OnClickListener {
	Context context;
	private ListView listView;
	private HeadView headView;

	ExceptionView exceptionView;

	private WifiHotspotAdapter adapter;
	private LocationManagerProxy locationManager;
	private Handler handler;

	/**
	 * False while a scan waits for its outcome. Whichever of the location callback, the timeout or
	 * the dialog dismissal sets it true first wins, and the other two check it and do nothing.
	 */
	boolean searching;

	private ProgressDialog progressDialog;
	LatLng location;

	/**
	 * Backing list for the adapter. handleResult clears and refills it in place so that
	 * notifyDataSetChanged sees the new rows, and list item positions index into it.
	 */
	List<WifiHotspotLocationInfo> hotspots = null;

	enum LoadState {
		SUCCESS, ERROR, NO_DATA
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.wifi_hot_radar_list);
		// Both coarse and fine permission are required. Without them the views are never set up
		// and the activity finishes at once.
		if (hasLocationPermission()) {
			initViews();
			startSearch();
		} else {
			ToastUtils.showShort(context, "获取位置信息定位权限被禁止，请重新开启权限。");
			finish();
		}
	}

	private boolean hasLocationPermission() {
		boolean getCoarseLocationPermission = AppCommonUtils.hasPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		boolean getFineLocationPermission = AppCommonUtils.hasPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION);
		return getCoarseLocationPermission && getFineLocationPermission;
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("热点雷达");
		headView.h_right_txt.setText("地图");
		headView.h_right.setImageResource(R.drawable.header_map_selector);
		headView.h_right.setVisibility(View.INVISIBLE);
		headView.h_right_txt.setVisibility(View.GONE);

		headView.h_right.setOnClickListener(this);
		headView.h_left.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.hot_radar_lv);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				WifiMapActivity.start(context, hotspots.get(position));
			}

		});
		exceptionView = (ExceptionView) findViewById(R.id.exception_view);
		exceptionView.setOnClickListener(this);
	}

	private void startSearch() {
		hotspots = new ArrayList<WifiHotspotLocationInfo>();
		// Without a network no location is requested. The ERROR state enables the exception view,
		// so a tap on it retries.
		if (AppCommonUtils.isNetworkAvailable(context)) {
			startLocationScan();
		} else {
			SmsErrorMessages.getErrorMessage(context, -404, "");
			showState(LoadState.ERROR);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
	}

	private void startLocationScan() {
		// Resetting the flag lets a retry run the whole race again.
		searching = false;
		showProgress("正在搜索热点…");
		requestLocation();

		if (handler == null) {
			handler = new Handler();
		}
		final long timeout = 15000;
		// Drops a timeout left over from an earlier scan so it cannot end this one.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 超时仍未定位成功时结束搜索
				if (!searching) {
					searching = true;
					dismissProgress();
					stopLocation();
					showState(LoadState.NO_DATA);
				}
			}
		}, timeout);
	}

	/**
	 * 请求定位更新
	 */
	private void requestLocation() {
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
		}
		locationManager.requestLocationUpdates(
				"lbs", -1, 10, locationListener);

	}

	AMapLocationListener locationListener = new AMapLocationListener() {
		public void onLocationChanged(Location location) {

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		public void onProviderEnabled(String provider) {

		}

		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {

			// 判断aMapLocation是否为null, 不为null时才是请求成功
			if (aMapLocation != null) {
				searching = true;
				// A non-zero error code still marks the search as finished, so the timeout and the
				// dialog dismissal no longer act, and it shows the retry view.
				if (aMapLocation.getErrorCode() == 0) {

					double lat = aMapLocation.getLatitude();
					double lon = aMapLocation.getLongitude();
					location = new LatLng(lat, lon);

					// The fix is kept in the location field and handed to the task, and updates
					// are stopped after this first successful fix.
					fetchHotspots(location);

					stopLocation();
				} else {
					// 获取信息失败
					dismissProgress();
					showState(LoadState.ERROR);
				}

			}
		}
	};

	final void stopLocation() {
		if (locationManager != null) {
			// Nulling the manager makes the next requestLocation fetch a fresh instance. It also
			// makes repeated calls, such as those from onPause and handleResult, do nothing.
			locationManager.removeUpdates(locationListener);
			locationManager.destroy();
			locationManager = null;
		}
	}

	private void fetchHotspots(LatLng location) {
		// The activity's AutoCancelController registers the task, and handleResult removes it
		// again when the result arrives.
		new HotspotLoadTask(((BaseActivity) context).getAutoCancelController(), this,
				location)
						.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}

	/**
	 * Runs the hotspot query off the main thread and applies the result to the activity's views in
	 * onPostExecute.
	 */
	class HotspotLoadTask extends BaseAsyncTask {

		private ApiClient api = null;
		private Exception error = null;
		private Context context;
		private AutoCancelController callback;
		private LatLng location;

		public HotspotLoadTask(AutoCancelController mTaskManager,
				Context context, LatLng location) {
			super(mTaskManager);
			this.context = context;
			this.callback = mTaskManager;
			this.location = location;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return queryHotspots((Void[]) params);
		}

		protected WifiHotspotLocationList queryHotspots(Void... params) {
			String lat = String.valueOf(location.latitude);
			String lon = String.valueOf(location.longitude);
			api = new ApiClient();
			WifiHotspotLocationList hotspots = null;
			try {
				// Longitude is passed before latitude. Any of the three caught exceptions is kept
				// in error and leaves the result null.
				hotspots = api.getWifiHotspotLocationList(lon, lat, "1000", "0");
			} catch (CancellationException e) {
				e.printStackTrace();
				error = e;
			} catch (FPAPIException e) {
				e.printStackTrace();
				error = e;
			} catch (IOException e) {
				e.printStackTrace();
				error = e;
			}
			return hotspots;
		}

		@Override
		protected void onPostExecute(Object result) {
			WifiHotspotLocationList feeds = (WifiHotspotLocationList) result;
			handleResult(feeds);
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		protected void handleResult(WifiHotspotLocationList feeds) {
			super.onPostExecute(feeds);
			if (callback != null)
				callback.removeTask(this);

			dismissProgress();
			stopLocation();
			// A stored exception shows the retry view. A reply that is null, has a non-zero result
			// or has an empty list shows the no-data view.
			if (error == null) {
				if (feeds != null && feeds.result == 0
						&& feeds.getList() != null
						&& feeds.getList().size() > 0) {
					hotspots.clear();
					List<WifiHotspotLocationInfo> tempList = feeds.getList();
					// The returned list is sorted nearest first, and copying stops at 20 entries.
					// For 35 returned hotspots, only the 20 closest are listed.
					Collections.sort(tempList, new DistanceComparator());
					for (int i = 0; i < tempList.size(); i++) {
						if (hotspots.size() >= 20) {
							break;
						}
						hotspots.add(tempList.get(i));
					}
					// The adapter is created once over the shared hotspots list, and later loads
					// only notify it.
					if (adapter == null) {
						adapter = new WifiHotspotAdapter(context, hotspots);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					showState(LoadState.SUCCESS);
				} else {
					showState(LoadState.NO_DATA);
				}
			} else {
				showState(LoadState.ERROR);
			}
		}

	}

	/**
	 * Orders hotspots by their distance strings read as integers, smaller first; for example "85"
	 * sorts before "120".
	 */
	class DistanceComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return this.compareDistance((WifiHotspotLocationInfo) lhs,
					(WifiHotspotLocationInfo) rhs);
		}

		public int compareDistance(WifiHotspotLocationInfo lf,
				WifiHotspotLocationInfo rf) {

			int result = 0;

			int leftDistance = 0;
			int rightDistance = 0;
			// If the left value fails to parse, both stay 0 and the pair compares equal. If only
			// the right one fails, it counts as 0.
			try {
				leftDistance = Integer.parseInt(lf.getDistance());
				rightDistance = Integer.parseInt(rf.getDistance());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (leftDistance > rightDistance) {
				result = 1;
			} else if (leftDistance < rightDistance) {
				result = -1;
			}

			return result;
		}
	}

	/**
	 * SUCCESS shows the list and the map button. ERROR hides both and enables the exception view,
	 * so a tap reaches onClick and retries. NO_DATA shows the same view disabled, so tapping it
	 * does nothing.
	 */
	private void showState(LoadState state) {
		switch (state) {
		case SUCCESS:
			headView.h_right.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			exceptionView.setVisibility(View.GONE);
			exceptionView.setEnabled(false);
			break;
		case ERROR:
			headView.h_right.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			exceptionView.setEnabled(true);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			exceptionView.setExceptionTextColor(ContextCompat.getColor(context,
					R.color.login_text_gray));
			exceptionView.setExceptionText(context.getResources().getString(
					R.string.reload));
			break;
		case NO_DATA:
			headView.h_right.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			exceptionView.setEnabled(false);
			exceptionView.setVisibility(View.VISIBLE);
			exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			exceptionView.setExceptionTextColor(ContextCompat.getColor(context,
					R.color.login_text_gray));
			exceptionView.setExceptionText("附近无可用WiFi热点");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exception_view:
			// Retry calls startLocationScan rather than startSearch, so it reuses the existing
			// hotspots list and adapter.
			if (AppCommonUtils.isNetworkAvailable(context)) {
				startLocationScan();
			} else {
				SmsErrorMessages.getErrorMessage(context, -404, "");
			}
			break;
		case R.id.m_head_left:
			finish();
			break;
		case R.id.m_head_right:
			// The header map button opens the map screen with no hotspot attached, unlike a tap on
			// a list item.
			Intent i = new Intent(context, WifiMapActivity.class);
			startActivity(i);
			break;
		}
	}

	private void showProgress(String msg) {
		// The dialog and its dismiss listener are built once and reused across retries.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(WiFiHotRadarListActivity.this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// 定位未完成时关闭对话框则结束搜索
					if (!searching) {
						// Dismissing the dialog, for example by back press, before any fix has
						// arrived ends the search as no data. Dismissals made through
						// dismissProgress happen after searching is already true and do nothing
						// here.
						searching = true;
						stopLocation();
						showState(LoadState.NO_DATA);
					}
				}
			});
		}
		progressDialog.setMessage(msg);
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
