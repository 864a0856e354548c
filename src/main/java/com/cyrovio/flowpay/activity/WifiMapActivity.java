package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationInfo;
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
        com.amap.api.maps2d.a_2.b, com.amap.api.maps2d.a_2.d, com.amap.api.maps2d.a_2.i {

    Context context;
    //定位
    LatLng currentLocation;
    //地图
    com.amap.api.maps2d.f mapView;
    com.amap.api.maps2d.a_2 map;
    Button locateButton;
    LatLng initialLocation = null;
    float zoomLevel = 15;
    boolean autoLocate = true;
    boolean loadTimedOut;
    LatLng lastLocation;
    ExceptionView exceptionView;
    private ProgressDialog progressDialog;
    private LocationManagerProxy locationManager;
    private HotspotQueryTask queryTask;
    private RelativeLayout mapContainer;
    private WifiHotspotLocationInfo selectedHotspot;
    private List<LatLng> foundPoints;
    private Handler handler;
    private ImageView backButton;

    public static void start(Context context, WifiHotspotLocationInfo selectedHotspot) {
        Intent i = new Intent(context, WifiMapActivity.class);
        i.putExtra("selectedWifiHotspotLocationInfo", selectedHotspot);
        context.startActivity(i);
    }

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
        initViews(savedInstanceState);

        loadHotspotFromIntent();
    }

    private void initViews(Bundle savedInstanceState) {
        mapContainer = (RelativeLayout) findViewById(R.id.rl_map);
        backButton = (ImageView) findViewById(R.id.m_head_left);
        backButton.setOnClickListener(new BackClickListener(this));
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.b(false);
        mapView = new com.amap.api.maps2d.f(context, aMapOptions);
        mapView.a(savedInstanceState);
        initMap();

        locateButton = new Button(context);
        locateButton.setVisibility(View.INVISIBLE);
        locateButton.setBackgroundResource(R.drawable.btn_get_loc_selector);
        locateButton.setWidth(80);
        locateButton.setHeight(80);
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
        if (getIntent() != null) {
            selectedHotspot = (WifiHotspotLocationInfo) getIntent().getSerializableExtra("selectedWifiHotspotLocationInfo");
            foundPoints = new ArrayList<LatLng>();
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
        loadTimedOut = false;
        showProgress("地图加载中…");
        startLocationUpdates();
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new LoadTimeoutRunnable(this), 15000);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (map == null) {
            map = mapView.getMap();
            map.a(createMapListener());
            map.a((com.amap.api.maps2d.a_2.i) this);
            map.a((com.amap.api.maps2d.a_2.d) this);
            map.a((com.amap.api.maps2d.a_2.b) this);
            mapView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化地图监听器
     */
    private com.amap.api.maps2d.a_2.c createMapListener() {
        return new MapLoadListener(this);
    }

    /**
     * 启动定位
     */
    private void startLocationUpdates() {
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationUpdates("lbs", -1, 10, this);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            map.b();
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
        map.a(new MarkerOptions().a(0.5F, 0.5F).a("").b("").a(location).a(com.amap.api.maps2d.model.b.a(
                R.drawable.icon_geo))).a((Object) null);
    }

    /**
     * 添加热点图标
     */
    private void addHotspotMarker(WifiHotspotLocationInfo hotspot) {
        if (hotspot != null) {
            LatLng latlng = new LatLng(Double.valueOf(hotspot.getLatitude()), Double.valueOf(hotspot
                    .getLongitude()));
            if (!isDuplicate(latlng)) {
                foundPoints.add(latlng);
                com.amap.api.maps2d.model.h marker = map.a(new MarkerOptions().a(0.5F, 0.5F).a("").a(latlng)
                        .a(com.amap.api.maps2d.model.b.a(R.drawable.icon_gcoding)));
                marker.a(hotspot);
                map.d();
                if (selectedHotspot != null && selectedHotspot.getId().equals(hotspot.getId())) {
                    d(marker);
                    map.a(com.amap.api.maps2d.d.a(marker.b(), zoomLevel));
                }
            }

        }
    }

    /**
     * 比对是否重复热点
     */
    private boolean isDuplicate(LatLng latlng) {
        if (latlng == null || foundPoints == null)
            return false;
        for (LatLng lat : foundPoints) {
            if (lat != null && lat.b == latlng.b && lat.c == latlng.c)
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.b();
        }
        stopLocationUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.b(outState);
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
            mapView.c();
        }
        stopLocationUpdates();
        System.gc();
    }

    /**
     * 定位
     */
    @Override
    public void onClick(View v) {
        showProgress("定位中…");
        selectedHotspot = null;
        autoLocate = true;
        startLocationUpdates();
    }

    /**
     * 停止定位
     */
    final void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
            locationManager = null;
        }
    }

    private void showProgress(String message) {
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
    public boolean d(com.amap.api.maps2d.model.h marker) {
        if (!marker.e()) {
            marker.c();
        }
        return false;
    }

    @Override
    public View b(com.amap.api.maps2d.model.h marker) {
        return null;
    }

    /**
     * 信息窗口内容
     */
    @Override
    public View a(com.amap.api.maps2d.model.h marker) {
        // 定位点
        if (marker.f() == null) {
            return getLayoutInflater().inflate(R.layout.wifi_info_window2, null);
        }
        // 热点
        return createInfoView((WifiHotspotLocationInfo) marker.f());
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
    public void c(com.amap.api.maps2d.model.h marker) {
        if (marker.e()) {
            marker.d();
        }
    }
}
