/*
 * Shows a Baidu map with one of two sources for its marker. If the intent's latitude extra is
 * non-zero, the map marks the hospital coordinates passed in. Otherwise a periodic location client
 * marks the device's own position. The intent's hospital name and address fill two text views, and
 * the navigation button hands the same coordinates to the AMap route page, with this activity as
 * its callback. The lifecycle methods drive the shared state: onResume starts the location client,
 * onPause stops it and forgets the last fix, and onDestroy also tears down the map and unregisters
 * the SDK broadcast receiver.
 */
package com.solnenex.medicalonline.hospital;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * Implements the AMap navigation callback only so it can be passed to showRouteActivity. Every
 * callback below is a no-op, and both custom view getters return null.
 */
public class MapActivity extends BaseActivity implements INaviInfoCallback {

    private BaiduMap baiduMap;
    LocationClient locationClient;
    /**
     * Both fields are static, so every instance of this activity shares them. lastLocation holds
     * the last fix drawn; the listener compares against it to skip unchanged positions.
     */
    static MapView mapView;
    static BDLocation lastLocation;
    ProgressDialog progressDialog;
    private BaiduSDKReceiver sdkReceiver;
    /**
     * An inner-class instance, so its callback can reach this activity's baiduMap and
     * progressDialog.
     */
    public MyLocationListener locationListener = new MyLocationListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化百度地图SDK
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        // Lets the generated binding attach the back button to finishBack.
        ButterKnife.bind(activity);

        TextView textView = (TextView) findViewById(R.id.action_bar_text);
        textView.setText("位置信息");

        mapView = (MapView) findViewById(R.id.bmapView);

        Intent intent = getIntent();
        // A latitude of 0 is also the default when the extra is missing, and it selects the
        // current-location branch. Longitude is read only in the hospital branch, so it stays 0
        // otherwise.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = 0;
        final String hospital = intent.getStringExtra("hospital");
        String adress = intent.getStringExtra("address");

        MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mapView.getMap();
        // Starting zoom only; both marker paths later animate to zoom 17.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        baiduMap.setMapStatus(msu);
        initMapView();

        if (latitude == 0) {
            // NORMAL mode, with direction display enabled and no custom marker bitmap.
            MyLocationConfiguration configuration = new MyLocationConfiguration(locationMode, true, null);
            baiduMap.setMyLocationConfigeration(configuration);
            // The client is only configured here. onResume, which the lifecycle calls after
            // onCreate, starts it, and in the hospital branch locationClient stays null.
            showMapWithLocationClient();
        } else {
            longitude = intent.getDoubleExtra("longitude", 0);
            LatLng hospitalLatLng = new LatLng(latitude, longitude);

            BaiduMapOptions mapOptions = new BaiduMapOptions().mapStatus(
                    new MapStatus.Builder().target(hospitalLatLng).build());

            showMap(latitude, longitude, hospital);
        }


        // The receiver is registered once here and unregistered in onDestroy, so the two calls
        // always pair.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        TextView hosptalTv = (TextView) findViewById(R.id.hospital_tv);
        TextView adressTv = (TextView) findViewById(R.id.adress_tv);
        // A final copy lets the click listener capture the value. When the current-location branch
        // ran, both captured coordinates are 0.
        final double finalLongitude = longitude;
        findViewById(R.id.navigation_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.amap.api.maps.model.LatLng naviTo = new com.amap.api.maps.model.LatLng(latitude, finalLongitude);
                // The two nulls give no start point and no waypoints. The hospital is the end POI,
                // in driver mode, with its coordinates passed as read from the intent, not
                // converted.
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), new AmapNaviParams(null, null, new Poi(hospital, naviTo, ""), AmapNaviType.DRIVER), MapActivity.this);
            }
        });
        hosptalTv.setText(hospital);
        adressTv.setText(adress);
    }

    private void initMapView() {
        mapView.setLongClickable(true);
    }

    /**
     * Converts the given coordinate with CoordinateConverter from COMMON, adds one draggable
     * marker at z-index 4, and animates to zoom 17. Existing overlays are not cleared first.
     */
    private void showMap(double latitude, double longitude, String hospital) {
        LatLng llA;
        llA = new LatLng(latitude, longitude);//纬度, 经度
        //从通用坐标转成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(llA);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ease_icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(desLatLng)
                .icon(bitmap)
                .zIndex(4)
                .draggable(true);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17.0f);
        baiduMap.animateMapStatus(msu);
    }


    /**
     * Shows a spinner that a touch outside cannot dismiss. Cancelling it with back closes the
     * whole activity, so the map is never left waiting without a location.
     */
    private void showMapWithLocationClient() {
        String message = getResources().getString(R.string.Making_sure_your_location);
        progressDialog = new ProgressDialog(this);

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismisses only if the dialog is still showing, then finishes the
                        // activity.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }
                });

        progressDialog.show();

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener); //注册监听函数
        //设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("gcj02"); // 设置返回值的坐标类型
        // With a 30000 ms span the client keeps reporting fixes until it is stopped, rather than
        // reporting once.
        option.setScanSpan(30*1000); // 设置发起定位请求的间隔时间为30秒
        option.setAddrType("all"); // 设置定位结果包含地址信息
        locationClient.setLocOption(option);
    }

    /**
     * All navigation callbacks from here on are intentionally empty.
     */
    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onReCalculateRoute(int type) {

    }

    @Override
    public void onExitPage(int code) {

    }

    @Override
    public void onStrategyChanged(int strategy) {

    }

    @Override
    public void onArriveDestination(boolean isEmulator) {

    }

    @Override
    public void onArrivedWayPoint(int index) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onInitNaviFailure() {

    }


    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        /**
         * Only the two actions registered in onCreate arrive here. Each shows a short toast and
         * changes no map state.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String networkErrorText = getResources().getString(R.string.Network_error);
            if (action.equals("permission check error")) {
                String permissionErrorText = getResources().getString(R.string.please_check);
                Toast.makeText(activity, permissionErrorText, Toast.LENGTH_SHORT).show();
            } else if (action.equals("network error")) {
                Toast.makeText(activity, networkErrorText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (locationClient != null)
            locationClient.stop();
        // The location client is stopped before the MapView is destroyed, and the receiver is
        // unregistered before super.onDestroy.
        mapView.onDestroy();
        unregisterReceiver(sdkReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
        // Clearing the shared fix makes the first fix after resuming always redraw, even at the
        // same position.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        if (locationClient != null) {
            // A null check is needed because the client exists only in current-location mode.
            locationClient.start();
        }
        super.onResume();
    }

    /**
     * 定位结果回调
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and the progress dialog stays up until a real fix arrives.
            if (location == null) {
                return;
            }

            StringBuffer sb = new StringBuffer(256);
            sb.append("On location change received:");
            sb.append(location);

            sb.append("addr:");
            sb.append(location.getAddrStr());


            // Runs on every fix, but only the first one actually has a visible dialog to dismiss.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Uses an exact coordinate match. For example, a fix at 39.9, 116.4 equal to the
            // previous one returns here, so the map is not cleared and re-animated every 30
            // seconds while the device is still.
            if (lastLocation != null) {
                if (lastLocation.getLatitude() == location.getLatitude()
                        && lastLocation.getLongitude() == location.getLongitude()) {
                    return;
                }
            }

            lastLocation = location;

            //清除并重新定位
            baiduMap.clear();//清除地图Overlay层，包括所有图标，提示框，信息框等
            //定位经纬度

            LatLng llA;

            llA = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());//纬度, 经度

            //从通用坐标转成百度坐标
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(llA);
            converter.from(CoordinateConverter.CoordType.COMMON);

            LatLng desLatLng = converter.convert();

            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ease_icon_marka);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(desLatLng)
                    .icon(bitmap)
                    .zIndex(4)
                    .draggable(true);
            //在地图上添加Marker，并显示
            baiduMap.addOverlay(option);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17.0f);
            baiduMap.animateMapStatus(msu);

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Bound through the generated view binding rather than a listener set in onCreate.
     */
    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }
}
