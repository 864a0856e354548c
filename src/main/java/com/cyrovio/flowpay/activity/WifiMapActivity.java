/*
 * Shows a map of nearby WiFi hotspots. After a network check it shows a progress dialog, requests
 * one AMap location fix and arms a 15-second timeout, then queries hotspots around that fix on a
 * worker pool and adds markers for the user and each hotspot. The location, timeout,
 * dialog-dismiss and query callbacks all work through the activity's fields. A null
 * currentLocation is what the timeout and the dismiss listener treat as no fix yet, and they then
 * switch to an error view whose click restarts loading. A hotspot passed in the launch intent is
 * centred with its info window open; otherwise the camera follows the user's position.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationInfo;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationList;
import com.cyrovio.flowpay.task.HotspotQueryTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.ExceptionView;

import java.util.ArrayList;
import java.util.List;

/**
 * WiFi地图页面
 */
public class WifiMapActivity extends SecondLevelActivity implements View.OnClickListener, AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    Context context;
    //定位
    LatLng currentLocation;
    //地图
    MapView mapView;
    AMap map;
    Button locateButton;
    LatLng initialLocation = null;
    /**
     * Zoom used by every camera move; reset to 15 on each new fix.
     */
    float zoomLevel = 15;
    boolean autoLocate = true;
    boolean loadTimedOut;
    /**
     * Latest fix, read by MapLoadListener to centre the map once the map has loaded.
     */
    LatLng lastLocation;
    ExceptionView exceptionView;
    private ProgressDialog progressDialog;
    private LocationManagerProxy locationManager;
    private HotspotQueryTask queryTask;
    private RelativeLayout mapContainer;
    /**
     * Hotspot from the launch intent, or null. While set, camera moves to the user's position are
     * skipped, so the view stays on that hotspot. The locate button clears it.
     */
    private WifiHotspotLocationInfo selectedHotspot;
    /**
     * Coordinates already marked in the current result, used by isDuplicate and cleared on each
     * new fix.
     */
    private List<LatLng> foundPoints;
    private Handler handler;
    private ImageView backButton;

    /**
     * The extra key must match the one read in loadHotspotFromIntent; selectedHotspot may be null.
     */
    public static void start(Context context, WifiHotspotLocationInfo selectedHotspot) {
        Intent i = new Intent(context, WifiMapActivity.class);
        i.putExtra("selectedWifiHotspotLocationInfo", selectedHotspot);
        context.startActivity(i);
    }

    /**
     * Selects which of the two views showState reveals: the map container or the retry error view.
     */
    enum LoadState {
        NORMAL, ERROR,
    }

    /**
     * 初始化布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_basic_map);
        context = this;
        // Views and the map must exist before loading starts, because the loading and error paths
        // use mapContainer, exceptionView and map.
        initViews(savedInstanceState);

        loadHotspotFromIntent();
    }

    /**
     * Builds the MapView in code with zoom controls off, adds it and a locate button overlay to
     * the container, and keeps both hidden until a query result arrives.
     */
    private void initViews(Bundle savedInstanceState) {
        mapContainer = (RelativeLayout) findViewById(R.id.rl_map);
        backButton = (ImageView) findViewById(R.id.m_head_left);
        backButton.setOnClickListener(new BackClickListener(this));
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.zoomControlsEnabled(false);
        mapView = new MapView(context, aMapOptions);
        // The MapView gets the saved state before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();

        locateButton = new Button(context);
        locateButton.setVisibility(View.INVISIBLE);
        locateButton.setBackgroundResource(R.drawable.btn_get_loc_selector);
        locateButton.setWidth(80);
        locateButton.setHeight(80);
        // Size and margins are raw pixels, not dp; the button sits at the bottom-left of the map
        // container.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(68, 68);
        params.bottomMargin = 50;
        params.leftMargin = 10;
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(params);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        locateButton.setLayoutParams(layout);
        locateButton.setOnClickListener(this);

        mapContainer.addView(mapView);
        mapContainer.addView(locateButton);

        exceptionView = (ExceptionView) findViewById(R.id.exception_view);
        exceptionView.setOnClickListener(new ErrorViewClickListener(this));
    }

    private void loadHotspotFromIntent() {
        // foundPoints is created only here, and onLocationChanged clears it, so it must exist
        // before any fix arrives.
        if (getIntent() != null) {
            selectedHotspot = (WifiHotspotLocationInfo) getIntent().getSerializableExtra("selectedWifiHotspotLocationInfo");
            foundPoints = new ArrayList<LatLng>();
            // Without a network no location request is made; the error view appears and its click
            // retries through startMapLoading.
            if (AppCommonUtils.isNetworkAvailable(context)) {
                startMapLoading();
            } else {
                SmsErrorMessages.getErrorMessage(context, -404, "");
                showState(LoadState.ERROR);
            }
        }
    }

    /**
     * 加载地图
     */
    final void startMapLoading() {
        // Each call shows the dialog, requests a fix and posts a new timeout. A timeout that fires
        // after a fix has arrived does nothing.
        loadTimedOut = false;
        showProgress("地图加载中…");
        startLocationUpdates();
        if (handler == null) {
            // Created on the UI thread in onCreate, so the timeout runnable also runs there.
            handler = new Handler();
        }
        // After 15 000 ms, LoadTimeoutRunnable gives up if currentLocation is still null.
        handler.postDelayed(new LoadTimeoutRunnable(this), 15000);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The guard wires the listeners only once per activity instance.
        if (map == null) {
            map = mapView.getMap();
            map.setOnMapLoadedListener(createMapListener());
            map.setOnInfoWindowClickListener(this);
            map.setOnMarkerClickListener(this);
            map.setInfoWindowAdapter(this);
            // The map stays hidden until QueryResultCallback reveals it.
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化地图监听器
     */
    private AMap.OnMapLoadedListener createMapListener() {
        return new MapLoadListener(this);
    }

    /**
     * 启动定位
     */
    private void startLocationUpdates() {
        // A new proxy is made for each request; stopLocationUpdates destroys and nulls it.
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationUpdates("lbs", -1, 10, this);
    }

    /**
     * Platform LocationListener callbacks are left empty; fixes arrive in the AMapLocation
     * overload.
     */
    public void onLocationChanged(Location location) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // On a fix, it wipes old markers and the duplicate list, records the position and resets
        // the zoom. It then stops updates, so one fix yields one query, and queries around it.
        // Once currentLocation is non-null, the timeout and dismiss handlers no longer show the
        // error view.
        if (amapLocation != null) {
            map.clear();
            foundPoints.clear();
            currentLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            lastLocation = currentLocation;
            zoomLevel = 15;
            stopLocationUpdates();
            queryHotspots(currentLocation);
        }
    }

    /**
     * 查询热点
     */
    public void queryHotspots(LatLng point) {
        // Runs on the application's worker pool; results come back through QueryResultCallback.
        queryTask = new HotspotQueryTask(getAutoCancelController(), context, point, createQueryCallback());
        queryTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * 查询热点回调
     */
    private HotspotQueryTask.QueryCallback createQueryCallback() {
        return new QueryResultCallback(this);
    }

    /**
     * 添加位置图标
     */
    private void addLocationMarker(LatLng location) {
        // A null object marks this as the user-position marker, and getInfoWindow tests for that
        // null to choose the plain layout.
        map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).title("").snippet("").position(location).icon(BitmapDescriptorFactory.fromResource(
                R.drawable.icon_geo))).setObject((Object) null);
    }

    /**
     * 添加热点图标
     */
    private void addHotspotMarker(WifiHotspotLocationInfo hotspot) {
        if (hotspot != null) {
            LatLng latlng = new LatLng(Double.valueOf(hotspot.getLatitude()), Double.valueOf(hotspot
                    .getLongitude()));
            // Only exact coordinate equality counts as a duplicate. If two hotspots both sit at
            // 30.1,120.2, only the first listed gets a marker.
            if (!isDuplicate(latlng)) {
                foundPoints.add(latlng);
                Marker marker = map.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).title("").position(latlng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
                // The hotspot is attached so getInfoWindow can build its detail view.
                marker.setObject(hotspot);
                map.invalidate();
                // When this is the hotspot from the intent, its info window opens and the camera
                // centres on it at zoomLevel.
                if (selectedHotspot != null && selectedHotspot.getId().equals(hotspot.getId())) {
                    onMarkerClick(marker);
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomLevel));
                }
            }

        }
    }

    /**
     * 比对是否重复热点
     */
    private boolean isDuplicate(LatLng latlng) {
        // Linear scan over foundPoints; null input or a null list counts as not duplicate.
        if (latlng == null || foundPoints == null)
            return false;
        for (LatLng lat : foundPoints) {
            if (lat != null && lat.latitude == latlng.latitude && lat.longitude == latlng.longitude)
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Location is stopped while paused and is not restarted on resume; only the locate button
        // or a retry starts a new request.
        stopLocationUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 切换地图视图与错误视图
     */
    private void showState(LoadState state) {
        switch (state) {
            case NORMAL:
                mapContainer.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.GONE);
                exceptionView.setEnabled(false);
                break;
            case ERROR:
                mapContainer.setVisibility(View.GONE);
                // Enabling the error view lets its click restart loading; NORMAL disables it
                // again.
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
                exceptionView.setExceptionText(context.getResources().getString(R.string.reload));
                break;
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        stopLocationUpdates();
        System.gc();
    }

    /**
     * 定位
     */
    @Override
    public void onClick(View v) {
        // Clears selectedHotspot so the new result centres on the user. Unlike startMapLoading,
        // this path posts no timeout.
        showProgress("定位中…");
        selectedHotspot = null;
        autoLocate = true;
        startLocationUpdates();
    }

    /**
     * 停止定位
     */
    final void stopLocationUpdates() {
        // Nulling the proxy makes any later call a no-op until a new request is made.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
            locationManager = null;
        }
    }

    private void showProgress(String message) {
        // One dialog is reused. Touches outside it are ignored, but any dismissal reaches
        // DismissListener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new DismissListener(this));
        }
        progressDialog.setMessage(message);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * 点击标记时显示信息窗口
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the event unconsumed, so AMap's default marker handling also
        // runs.
        if (!marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not used, because getInfoWindow returns a view for every marker.
        return null;
    }

    /**
     * 信息窗口内容
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // 定位点
        if (marker.getObject() == null) {
            return getLayoutInflater().inflate(R.layout.wifi_info_window2, null);
        }
        // 热点
        return createInfoView((WifiHotspotLocationInfo) marker.getObject());
    }

    /**
     * 热点infoWindow
     */
    private View createInfoView(WifiHotspotLocationInfo info) {
        View infoWindow = getLayoutInflater().inflate(R.layout.wifi_info_window, null);
        TextView hot_type_name = (TextView) infoWindow.findViewById(R.id.hot_type_name);
        TextView hot_distance = (TextView) infoWindow.findViewById(R.id.hot_distance);
        TextView hot_name = (TextView) infoWindow.findViewById(R.id.hot_name);
        TextView hot_address = (TextView) infoWindow.findViewById(R.id.hot_address);
        // Provider codes "1" to "3" become carrier names. Any other value is shown as-is before
        // the SSID, and a null provider prints as "null".
        String provider = info.getProvider();
        if (provider != null && provider.equals("1"))
            provider = "中国电信";
        else if (provider != null && provider.equals("2"))
            provider = "中国移动";
        else if (provider != null && provider.equals("3"))
            provider = "中国联通";
        hot_type_name.setText(provider + info.getSsid());
        hot_distance.setText(info.getDistance() + "米");
        hot_name.setText(info.getHotspotName());
        hot_address.setText(info.getHotspotAddress());
        infoWindow.postInvalidate();
        return infoWindow;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking an open info window closes it.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    /**
     * 定位完成前关闭进度框则结束加载
     */
    static class DismissListener implements DialogInterface.OnDismissListener {
        private final WifiMapActivity activity;

        DismissListener(WifiMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Reached whether the dialog is closed by the back key, by dismissProgress after a
            // query, or by the timeout; it acts only while no fix has arrived.
            if (activity.currentLocation == null) {
                activity.stopLocationUpdates();
                activity.showState(LoadState.ERROR);
            }
        }
    }

    /**
     * 超时仍未定位成功时结束加载
     */
    static class LoadTimeoutRunnable implements Runnable {
        private final WifiMapActivity activity;

        LoadTimeoutRunnable(WifiMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Acts only if no fix has arrived within the 15 seconds; otherwise the query path owns
            // the UI.
            if (activity.currentLocation == null) {
                activity.loadTimedOut = true;
                activity.dismissProgress();
                activity.stopLocationUpdates();
                activity.showState(LoadState.ERROR);
            }
        }
    }

    /**
     * 地图加载完成后移到当前位置
     */
    static class MapLoadListener implements AMap.OnMapLoadedListener {
        private final WifiMapActivity activity;

        MapLoadListener(WifiMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMapLoaded() {
            // lastLocation may still be null if the map loads before the first fix;
            // QueryResultCallback then does the centring.
            if (activity.lastLocation != null && activity.selectedHotspot == null) {
                activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.lastLocation, activity.zoomLevel));
            }
        }
    }

    /**
     * 热点查询完成：标出当前位置和各热点
     */
    static class QueryResultCallback implements HotspotQueryTask.QueryCallback {
        private final WifiMapActivity activity;

        QueryResultCallback(WifiMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(WifiHotspotLocationList result) {
            // A null result or list shows the error view and leaves the map hidden.
            activity.dismissProgress();
            if (result == null || result.getList() == null) {
                activity.showState(LoadState.ERROR);
                return;
            }
            activity.showState(LoadState.NORMAL);
            activity.mapView.setVisibility(View.VISIBLE);
            activity.locateButton.setVisibility(View.VISIBLE);
            // The user marker is not added to foundPoints, so a hotspot at the same spot still
            // gets its own marker.
            activity.addLocationMarker(activity.currentLocation);
            for (WifiHotspotLocationInfo hotspot : result.getList()) {
                activity.addHotspotMarker(hotspot);
            }
            // With a selected hotspot, addHotspotMarker has already moved the camera to that
            // hotspot.
            if (activity.selectedHotspot == null) {
                activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.currentLocation, activity.zoomLevel));
            }
        }
    }

    /**
     * 加载失败时点击重新加载
     */
    static class ErrorViewClickListener implements View.OnClickListener {
        private final WifiMapActivity activity;

        ErrorViewClickListener(WifiMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A retry reruns the full load: dialog, location request and a fresh timeout.
            activity.startMapLoading();
        }
    }
}
