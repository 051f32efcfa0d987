/*
 * Hosts an indoor map for reaching a parking spot: it reads a ParkingBundle from the launching
 * intent, loads the building map, then sets up the floor list, the parking search, the route
 * engine and the location engine. Map taps, POI selections, location, heading and beacon updates,
 * and route results are passed to whichever ParkingState is active, and setState swaps that state.
 * States can drive the UI through the public methods, such as setTopFragment, requestRoute,
 * setLocation and speak. A Handler on the creating thread delays the first state switch, moves
 * engine callbacks onto that thread, and runs a debounced check that warns once location updates
 * stop for 15 seconds. Map setup runs only once the needed permissions are granted, and the
 * engines start only after the map reports it has loaded.
 */
package com.zalvania.demo.lot;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalvania.demo.lot.adapter.FloorAdapter;
import com.zalvania.demo.lot.adapter.FloorViewHolder;
import com.zalvania.demo.lot.entity.FloorInfo;
import com.zalvania.demo.lot.entity.ParkingBundle;
import com.zalvania.demo.lot.state.ParkingNavigateState;
import com.zalvania.demo.lot.state.ParkingRouteState;
import com.zalvania.demo.lot.state.ParkingState;
import com.zalvania.demo.lot.state.ParkingTargetState;
import com.zalvania.demo.lot.state.ParkingWaitLocationState;
import com.zalvania.demo.lot.utils.DefaultLocationManagerListener;
import com.zalvania.locationengine.ble.BRTLocationManager;
import com.zalvania.locationengine.ble.BRTPublicBeacon;
import com.zalvania.map.map3d.BRTMapEnvironment;
import com.zalvania.map.map3d.BRTMapView;
import com.zalvania.map.map3d.entity.BRTFloorInfo;
import com.zalvania.map.map3d.entity.BRTPoi;
import com.zalvania.map.map3d.entity.BRTPoiEntity;
import com.zalvania.map.map3d.entity.BRTPoint;
import com.zalvania.map.map3d.route.BRTMapRouteManager;
import com.zalvania.map.map3d.route.BRTRouteResult;
import com.zalvania.map.map3d.utils.BRTConvert;
import com.zalvania.map.map3d.utils.BRTSearchAdapter;
import com.zalvania.mapdata.BRTLocalPoint;
import com.example.aiuilibrary.util.AudioUtils;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Receives the location and exit button clicks and the map view callbacks, and forwards most of
 * them to the active state.
 */
public class LotMapActivity extends AppCompatActivity implements View.OnClickListener, BRTMapView.BRTMapViewListener {

    static {
        // Both native libraries load when the class is initialised, before any map or location
        // engine object is created.
        System.loadLibrary("BRTLocationEngine");
        System.loadLibrary("BRTMapSDK");
    }

    /**
     * Intent extra key for the ParkingBundle. onCreate calls methods on the result right away, so
     * a launching intent must always carry it.
     */
    public static final String ARG_PARKING_BUNDLE = "arg_parking_bundle";
    public static final String TAG = LotMapActivity.class.getSimpleName();

    /**
     * Protected so that subclasses can read the bundle directly.
     */
    protected ParkingBundle parkingBundle;

    public ParkingBundle getParkingBundle() {
        return parkingBundle;
    }

    /**
     * 地图视图
     */
    private BRTMapView mapView;
    /**
     * 定位引擎管理器
     */
    private BRTLocationManager locationManager;
    /**
     * 上一次位置信息
     */
    private BRTLocalPoint lastLocation;
    /**
     * 最后一次位置更新时间毫秒数
     */
    private long lastLocationTimeMillis = 0;
    /**
     * 位置信息过期间隔，默认15秒
     */
    private long locationExpirationMillis = 15_000;
    /**
     * 提示
     */
    private Toast mToast;
    /**
     * 路径起始点
     */
    private BRTPoint startPoint;
    /**
     * 路径终点
     */
    private BRTPoint endPoint;
    /**
     * 搜索引擎适配器
     */
    private BRTSearchAdapter searchAdapter = null;

    /**
     * 停车位搜索关键词
     */
    private String parkingPoiName = null;

    /**
     * 停车位信息
     */
    private BRTPoi parkingPoi = null;

    /**
     * 开车or步行
     */
    private boolean carMoveFlag = true;

    /**
     * 路径引擎管理器
     */
    private BRTMapRouteManager routeManager;

    /**
     * 状态集合
     */
    private Map<Integer, ParkingState> stateMap = new HashMap<>();

    /**
     * 当前活跃状态的编号
     */
    private int activeStateId = -1;

    /**
     * 当前活跃状态
     */
    private ParkingState activeState = null;

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, and
     * every runnable posted here runs there. onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * 地图模式选择
     */
    private SwitchMapRadioButton mSwitchMapRadioButton;

    /**
     * 楼层列表
     */
    private RecyclerView floorListView;
    private FloorAdapter floorAdapter;
    /**
     * Selects the tapped row in the adapter and reads the selection back. The map floor changes
     * only when the adapter reports a selected floor.
     */
    private FloorAdapter.OnClickListener floorOnClickListener = new FloorAdapter.OnClickListener() {

        @Override
        public void onClick(FloorViewHolder holder) {
            floorAdapter.selectFloor(holder.getAdapterPosition());
            FloorInfo selectFloor = floorAdapter.getSelectFloor();
            if (selectFloor != null) {
                mapView.setFloor(selectFloor.getInfo());
            }
        }

    };

    /**
     * 是否使用模拟位置
     */
    private boolean isSimLocation = false;

    /**
     * 地图权限
     */
    private final static int BRTMAP_PERMISSION_CODE = 999;
    /**
     * Runtime permissions that checkNeedPermission requests together before the map is
     * initialised.
     */
    private final static List<String> permissionsNeedCheck;

    static {
        permissionsNeedCheck = new LinkedList<>();
        //使用到的地图权限：
        permissionsNeedCheck.add("android.permission.ACCESS_COARSE_LOCATION");
        permissionsNeedCheck.add("android.permission.WRITE_EXTERNAL_STORAGE");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown during guidance.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Read before any other setup, because the search keyword, the move mode, the building id
        // and the app key all come from this bundle.
        parkingBundle = getIntent().getParcelableExtra(ARG_PARKING_BUNDLE);

        //初始化地图环境，需在创建BRTMapView之前调用
        BRTMapEnvironment.initMapEnvironment(this);

        //停车位搜索关键词
        parkingPoiName = parkingBundle.getPrakItemName();
        //开车or步行
        carMoveFlag = parkingBundle.isCarMoveFlag();

        setContentView(R.layout.bb_activity_lot_map);

        //楼层列表初始化
        floorListView = findViewById(R.id.rv_floors);
        floorListView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list. mapViewDidLoad fills it once the building's floors are known.
        floorAdapter = new FloorAdapter(this, new ArrayList<FloorInfo>());
        floorAdapter.setOnClickListener(floorOnClickListener);
        floorListView.setAdapter(floorAdapter);

        //点击到我的位置
        findViewById(R.id.iv_location).setOnClickListener(this);
        //点击退出
        findViewById(R.id.iv_exit).setOnClickListener(this);

        //地图模式选择
        mSwitchMapRadioButton = findViewById(R.id.switch_mode);
        // Changing the mode only updates the flag. It does not request a new route, but it decides
        // how later routes are requested and which location callback feeds the states.
        mSwitchMapRadioButton.setChooseListener(new SwitchMapRadioButton.OnChooseListener() {
            @Override
            public void onChoose(int position) {
                //0 开车模式  1 步行模式
                carMoveFlag = (position == 0);
            }
        });
        // Sets the switch to match the mode taken from the bundle: position 0 for driving, 1 for
        // walking.
        updateMoveModeView();

        //地图视图初始化
        mapView = (BRTMapView) findViewById(R.id.mapView);
        // The map view gets the saved state and each later lifecycle call from this activity, so
        // those forwards must stay in step with the activity lifecycle.
        mapView.onCreate(savedInstanceState);
        mapView.addMapListener(this);

        // If any permission is missing, a request is sent and initMapView is left to
        // onRequestPermissionsResult. Otherwise the map initialises at once.
        if (!checkNeedPermission()) {
            initMapView();
        }
    }

    /**
     * 设置顶部浮动的Fragment
     */
    public void setTopFragment(Fragment f) {
        setFragment(R.id.content_top, f);
    }

    /**
     * 设置底部浮动的Fragment
     */
    public void setBottomFragment(Fragment f) {
        setFragment(R.id.content_bottom, f);
    }

    /**
     * 设置浮动的Fragment，这里使用了容器，根据容器id替换容器中的Fragment
     *
     * @param layoutId 容器控件的id
     * @param f        新的Fragment
     */
    public void setFragment(int layoutId, Fragment f) {
        // Passing the fragment already in the container does nothing. A null fragment removes the
        // current one, and any other fragment replaces it. For example, setBottomFragment(null)
        // clears the bottom container.
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFragment = fm.findFragmentById(layoutId);
        if (oldFragment == f) {
            return;
        }
        if (f != null) {
            fm.beginTransaction().replace(layoutId, f).commit();
        } else if (oldFragment != null) {
            fm.beginTransaction().remove(oldFragment).commit();
        }
    }

    /**
     * 切换State
     */
    public void setState(int stateId) {
        // Setting the id that is already active does nothing. Otherwise the old state exits before
        // the new one enters, so the two states never overlap.
        if (activeStateId == stateId) {
            return;
        }
        if (activeState != null) {
            activeState.exit();
        }
        //创建状态
        activeStateId = stateId;
        activeState = getStateInstance(stateId);
        if (activeState != null) {
            activeState.enter(this);
        }
    }

    /**
     * Checks stateMap first and otherwise builds a new state: 0 target, 1 route, 2 navigate, 3
     * wait for location. Any other id returns null, which leaves no active state while
     * activeStateId still holds that id.
     */
    private ParkingState getStateInstance(int stateId) {
        ParkingState s = stateMap.get(stateId);
        if (s == null) {
            switch (stateId) {
                case 0:
                    s = new ParkingTargetState();
                    break;
                case 1:
                    s = new ParkingRouteState();
                    break;
                case 2:
                    s = new ParkingNavigateState();
                    break;
                case 3:
                    s = new ParkingWaitLocationState();
                    break;

            }
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        // The location button delegates to the active state, which decides how to focus. The exit
        // button closes the activity.
        if (v.getId() == R.id.iv_location) {
            //定位到用户位置
            if (activeState != null) {
                activeState.onFocusLocation();
            }
        } else if (v.getId() == R.id.iv_exit) {
            //退出地图页面
            finish();
        }
    }

    /**
     * 更新模式
     */
    private void updateMoveModeView() {
        // Position 0 means driving and 1 means walking, the same mapping the choose listener uses.
        mSwitchMapRadioButton.setChoose(carMoveFlag ? 0 : 1);
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        // Loads the building given by the bundle's id and app key. mapViewDidLoad reports the
        // result.
        mapView.init(parkingBundle.buildingId, parkingBundle.appkey, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback is passed on to the map view, as its own lifecycle needs.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop first. Clearing the handler with a null token then drops every
        // pending runnable, including the delayed state switch, the expiration check and any
        // posted engine callbacks, before the map is destroyed and speech stops.
        stopLocation();
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        //停止语音引擎
        AudioUtils.getInstance().stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    public BRTMapView getMapView() {
        return mapView;
    }


    //******************* 地图回调 START  *******************//

    @Override
    public void mapViewDidLoad(BRTMapView view, Error error) {
        // On a load error, only a toast is shown. The route and location engines are never
        // created, so no location or route callbacks follow.
        if (error != null) {
            showToast(error.getMessage());
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bb_location_arrow2);
        mapView.setLocationImage(bitmap);

        Bitmap endImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_parking);
        mapView.setRouteEndSymbol(endImage);

        //楼层列表
        List<FloorInfo> floors = new ArrayList<>();
        // Wraps each map floor in a FloorInfo for the floor list, keeping the map's order.
        for (BRTFloorInfo f : mapView.getFloorList()) {
            floors.add(new FloorInfo(f));
        }
        floorAdapter.setFloors(floors);

        // Shows the first floor in the list, which has to be non-empty here.
        mapView.setFloor(mapView.getFloorList().get(0));
        //初始化搜索引擎
        searchAdapter = new BRTSearchAdapter(mapView.getBuilding().getBuildingID());
        //搜索停车点
        BRTPoi p = queryParkingPoi();
        if (p != null) {
            setParkingEndPoi(p);
        }
        // The wait-for-location state, id 3, is entered one second after load. onDestroy cancels
        // it if the activity closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(3);
            }
        }, 1000);
        //初始化路径引擎
        initRouteEngine();
        //初始化定位引擎
        initLocationEngine();
        //启动定位
        startLocation();
    }

    @Override
    public void onFinishLoadingFloor(BRTMapView view, BRTFloorInfo floorInfo) {
        // Floor loads can finish after the activity is destroyed. This guard skips touching a dead
        // UI.
        if (isDestroyed()) {
            return;
        }
        // Keeps the floor list highlight in step with floors changed from code, such as by
        // focusLocation.
        floorAdapter.selectFloorByNumber(floorInfo.getFloorNumber());
        //放大限制
        mapView.getMap().setMaxZoomPreference(22);
        //放大一级
        mapView.setZoom(mapView.getZoom() + 1);
    }

    public BRTFloorInfo getCurrentFloor() {
        return mapView.getCurrentFloor();
    }

    @Override
    public void onClickAtPoint(BRTMapView mapView, BRTPoint pt) {
        // With simulated location, a tap first counts as a location update at the tapped point,
        // with a null manager, and is then handled as a normal click.
        if (activeState != null) {
            if (isSimLocation) {
                activeState.didUpdateLocation(null, BRTConvert.toLocalPoint(pt));
            }
            activeState.onClickAtPoint(mapView, pt);
        }
    }

    @Override
    public void onPoiSelected(BRTMapView mapView, List<BRTPoi> poiList) {
        if (activeState != null) {
            activeState.onPoiSelected(mapView, poiList);
        }
    }

    //******************* 地图回调 END  *******************//



    //******************* 地图API START  *******************//


    public void setParkingEndPoi(BRTPoi p) {
        // A null POI clears the route end, the end point and the highlight. A non-null POI sets
        // all three from its point.
        this.parkingPoi = p;
        if (this.parkingPoi != null) {
            mapView.setRouteEnd(this.parkingPoi.getPoint());
            endPoint = this.parkingPoi.getPoint();
        } else {
            mapView.setRouteEnd(null);
            endPoint = null;
        }
        mapView.highlightPoi(this.parkingPoi);
    }


    /**
     * Sets only the route end and endPoint. parkingPoi keeps its value, so the parking search will
     * not replace this end.
     */
    public void setRouteEnd(BRTPoint pt) {
        mapView.setRouteEnd(pt);
        this.endPoint = pt;
    }

    /**
     * 初始化定位引擎
     */
    private void initLocationEngine() {
        //初始化定位引擎
        locationManager = new BRTLocationManager(this, parkingBundle.buildingId, parkingBundle.appkey);
        //添加位置监听器
        locationManager.addLocationEngineListener(locationManagerListener);

        //限制参与定位计算的信标数量及信号阈值
        locationManager.setLimitBeaconNumber(true);
        // Only the five strongest beacons at or above -80 dBm are used in the location
        // calculation.
        locationManager.setMaxBeaconNumberForProcessing(5);
        locationManager.setRssiThreshold(-80);

        //设置初始角度
        locationManager.setInitAngle(mapView.getBuilding().getInitAngle());

    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // locationManager exists only after the map has loaded. Calling this earlier, or calling
        // stopLocation from onDestroy before then, does nothing.
        if (locationManager != null) {
            locationManager.startUpdateLocation();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.stopUpdateLocation();
        }
    }

    /**
     * 将地图的中心定位到用户位置
     */
    public void focusLocation() {
        if (isDestroyed()) {
            return;
        }
        //地图
        MapboxMap map = mapView.getMap();
        // With no known location, a toast explains why the camera stays where it is.
        if (lastLocation == null) {
            //定位为空
            showToast("未获取到你的位置信息！");
            return;
        }
        CameraPosition cameraPos = map.getCameraPosition();
        // If the user is on another floor, the map switches to that floor before moving, so the
        // marker is visible.
        if (mapView.getCurrentFloor().getFloorNumber() != lastLocation.getFloor()) {
            //楼层不一致，切换楼层
            mapView.setFloorByNumber(lastLocation.getFloor());

        }
        //用户当前位置
        LatLng userLocation = BRTConvert.toLatLng(lastLocation.getX(), lastLocation.getY());

        // Only the camera target changes. The current bearing, tilt and zoom are copied from the
        // old position.
        CameraPosition newPos = new CameraPosition.Builder().target(userLocation)
                .bearing(cameraPos.bearing).tilt(cameraPos.tilt).zoom(cameraPos.zoom).build();
        map.setCameraPosition(newPos);
    }

    /**
     * 设置当前位置
     */
    public void setLocation(BRTLocalPoint locationPoint) {
        // A null point clears both the location marker and the passed-route drawing. A non-null
        // point moves both to the same floor and coordinates.
        if (locationPoint == null) {
            mapView.setLocation(null);
            mapView.showRoutePassed(null);
        } else {
            mapView.setLocation(new BRTPoint(locationPoint.getFloor(),
                    BRTConvert.toLatLng(locationPoint.getX(), locationPoint.getY())));
            mapView.showRoutePassed(new BRTPoint(locationPoint.getFloor(),
                    BRTConvert.toLatLng(locationPoint.getX(), locationPoint.getY())));
        }
        // lastLocation is updated before focusLocation, which reads it. Only the change from no
        // location to a location recenters the map, so a first fix, or the first fix after an
        // expiry, moves the camera, while later updates do not.
        BRTLocalPoint old = lastLocation;
        lastLocation = locationPoint;
        if (old == null) {
            focusLocation();
        }
    }

    public BRTLocalPoint getLastLocation() {
        return lastLocation;
    }

    /**
     * 获取上一次的手机方向
     */
    public double getLastDeviceHeading() {
        // Relative to the building's initial angle, not raw compass degrees.
        return lastDeviceHeading;
    }

    private double lastDeviceHeading = 0;

    /**
     * 启动位置过期检查
     */
    private void startLocationExpirationCheck() {
        // Removing before posting keeps at most one check pending, and each update moves the
        // deadline. For example, updates at 0 s and 10 s lead to a single check at 25 s.
        handler.removeCallbacks(locationExpirationCheckRunnable);
        handler.postDelayed(locationExpirationCheckRunnable, locationExpirationMillis);
    }

    public BRTPoint getEndPoint() {
        return endPoint;
    }

    public BRTPoint getStartPoint() {
        return startPoint;
    }

    /**
     * 获取路径结果对象
     */
    public BRTRouteResult getRouteResult() {
        // Reads the route currently shown on the map. This is the result set by the route
        // listener, and it is cleared by requestRoute and clearRouteResult.
        return mapView.getRouteResult();
    }

    /**
     * 清空路径结果
     */
    public void clearRouteResult() {
        mapView.setRouteResult(null);
    }

    /**
     * 初始化路径引擎
     */
    private void initRouteEngine() {
        //初始化路径规划管理器
        routeManager = new BRTMapRouteManager(mapView.getBuilding(), parkingBundle.appkey, mapView.getFloorList(), false);
        //添加路径规划管理器监听器
        routeManager.addRouteManagerListener(routeManagerListener);
    }

    /**
     * 请求路径
     */
    public void requestRoute() {
        //已销毁
        if (isDestroyed()) {
            return;
        }
        // The old route is cleared before the checks, so a request without a location or an end
        // still removes the stale line.
        mapView.setRouteResult(null);
        if (lastLocation == null) {
            //无法获取到用户位置
            return;
        }
        if (endPoint == null) {
            //终点为空
            return;
        }
        // The start is always the latest location, stored in startPoint and marked on the map
        // before the route is requested.
        startPoint = new BRTPoint(lastLocation.getFloor(), BRTConvert.toLatLng(lastLocation.getX(), lastLocation.getY()));

        mapView.setRouteStart(startPoint);
        if (routeManager == null) {
            return;
        }
        // Driving uses the longer overload with extra flags, and walking uses the two-point form.
        // Results come back through routeManagerListener.
        if (carMoveFlag) {
            //开车
            routeManager.requestRoute(startPoint, endPoint, null, false, true, null);
        } else {
            routeManager.requestRoute(startPoint, endPoint);
        }
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        // Reuses one Toast, so quick messages replace the text shown instead of queueing.
        if (mToast != null) {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    private boolean checkNeedPermission() {
        // Below API 23 permissions are granted at install, so this returns false. It returns true
        // only when a request was actually sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new LinkedList<>();
            for (String p : permissionsNeedCheck) {
                if (ActivityCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(p);
                }
            }
            if (!permissions.isEmpty()) {
                String[] permissionArr = new String[permissions.size()];
                ActivityCompat.requestPermissions(this, permissions.toArray(permissionArr), BRTMAP_PERMISSION_CODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs initMapView only when every result in the array is granted. An empty array leaves
        // granted true, and the map then initialises. Any denial only shows a toast, and the map
        // is never initialised.
        if (requestCode == BRTMAP_PERMISSION_CODE) {
            boolean granted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                initMapView();
            } else {
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动前往设置开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //******************* 地图API END  *******************//

    /**
     * 开车 或者 步行
     */
    public boolean isCarMove() {
        return carMoveFlag;
    }

    /**
     * 使用语音播报
     */
    public void speak(String text) {
        AudioUtils.getInstance().speakText(text);
    }

    public void speak(String text, boolean overwrite) {
        // With overwrite, any current speech stops first, so the new text is not queued behind it.
        if (overwrite) {
            AudioUtils.getInstance().stop();
        }
        AudioUtils.getInstance().speakText(text);
    }

    private BRTPoi queryParkingPoi() {
        // 首先通过停车位的名称添加搜索终点
        BRTPoiEntity e = null;
        // The name search takes the first result with category id 110601 and ignores the rest.
        if (!TextUtils.isEmpty(parkingPoiName)) {
            for (BRTPoiEntity entity : searchAdapter.queryPoi(parkingPoiName)) {
                if (entity.getCategoryId() == 110601) {
                    e = entity;
                    break;
                }
            }
        }

        // The fallback runs only with a known location. It searches within radius 50 on the user's
        // floor and keeps the 110601 entity whose label is closest in plain distance. For example,
        // labels 12 and 7 away pick the 7, and on a tie the earlier result stays.
        if (e == null && lastLocation != null) {
            //没有搜索到名称对应的停车位，则取周围搜索出最近的停车位
            Coordinate coordinate = new Coordinate(lastLocation.getX(), lastLocation.getY());
            double distance = 0;
            for (BRTPoiEntity entity : searchAdapter.queryPoiByRadius(BRTConvert.toLatLng(coordinate.x, coordinate.y), 50, lastLocation.getFloor())) {
                if (entity.getCategoryId() != 110601) {
                    //不是停车位对象
                    continue;
                }
                double d = new Coordinate(entity.getLabelX(), entity.getLabelY()).distance(coordinate);
                if (e == null) {
                    distance = d;
                    e = entity;
                } else if (d < distance) {
                    distance = d;
                    e = entity;
                }
            }
        }

        if (e != null) {
            // Copies the search entity into a BRTPoi, whose point is the label position on the
            // entity's floor.
            BRTPoi p = new BRTPoi();
            p.setBuildingID(e.getBuildingId());
            p.setCategoryId(String.valueOf(e.getCategoryId()));
            p.setFloorNumber(e.getFloorNumber());
            p.setLayer(e.getLayer());
            p.setName(e.getName());
            p.setPoiID(e.getPoiId());
            p.setPoint(new BRTPoint(p.getFloorNumber(), BRTConvert.toLatLng(e.getLabelX(), e.getLabelY())));
            return p;
        }
        return null;
    }

    public BRTPoi getParkingPoi() {
        return parkingPoi;
    }

    //******************* 监听器 START  *******************//


    /**
     * 地图路径引擎回调
     */
    private BRTMapRouteManager.BRTRouteManagerListener routeManagerListener = new BRTMapRouteManager.BRTRouteManagerListener() {
        //规划成功
        @Override
        public void didSolveRouteWithResult(BRTMapRouteManager manager, final BRTRouteResult routeResult) {
            // Route results are posted to the handler thread. The map shows the route before the
            // active state hears of it, so the state can read it through getRouteResult.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    mapView.setRouteResult(routeResult);
                    if (activeState != null) {
                        activeState.didSolveRouteWithResult(manager, routeResult);
                    }
                }
            });
        }

        //规划失败
        @Override
        public void didFailSolveRouteWithError(BRTMapRouteManager manager, final BRTMapRouteManager.BRTRouteException error) {
            // A routing failure shows a toast and is not passed to the active state.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(error.getMessage());
                }
            });
        }
    };

    /**
     * 定位引擎监听
     */
    private DefaultLocationManagerListener locationManagerListener = new DefaultLocationManagerListener() {
        @Override
        public void didUpdateImmediateLocation(BRTLocationManager manager, final BRTLocalPoint immediateLocation) {
            // Immediate updates drive the states only in driving mode. In walking mode,
            // didUpdateLocation does that job instead, so only one of the two callbacks is used at
            // a time.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    if (isSimLocation) {
                        //模拟的位置
                        return;
                    }
                    if (!isCarMove()) {
                        //不是开车模式不生效
                        return;
                    }
                    if (activeState != null && !isSimLocation) {
                        activeState.didUpdateLocation(manager, immediateLocation);
                    }
                    //更新查找停车位
                    if (parkingPoi == null) {
                        BRTPoi p = queryParkingPoi();
                        if (p != null) {
                            setParkingEndPoi(p);
                        }
                    }
                    // Each accepted update records the time and moves the 15-second expiration
                    // check forward.
                    lastLocationTimeMillis = Calendar.getInstance().getTimeInMillis();
                    startLocationExpirationCheck();
                }
            });
        }

        @Override
        public void didUpdateLocation(BRTLocationManager manager, final BRTLocalPoint userLocation) {
            // Handles walking mode only. Unlike the immediate callback, it runs directly rather
            // than posting to the handler.
            super.didUpdateLocation(manager, userLocation);
            if (isDestroyed()) {
                return;
            }
            if (isSimLocation) {
                //模拟的位置
                return;
            }
            if (isCarMove()) {
                //开车模式不生效
                return;
            }
            if (activeState != null && !isSimLocation) {
                activeState.didUpdateLocation(manager, userLocation);
            }
            //更新查找停车位
            if (parkingPoi == null) {
                BRTPoi p = queryParkingPoi();
                if (p != null) {
                    setParkingEndPoi(p);
                }
            }
            lastLocationTimeMillis = Calendar.getInstance().getTimeInMillis();
            startLocationExpirationCheck();
        }

        @Override
        public void didUpdateDeviceHeading(BRTLocationManager manager, double newHeading) {
            super.didUpdateDeviceHeading(manager, newHeading);
            // Makes the heading relative to the building's initial angle. For example, heading 90
            // with an initial angle of 30 gives 60, which the map rotation and lastDeviceHeading
            // both use.
            mapView.processDeviceRotation(newHeading - mapView.getBuilding().getInitAngle());
            lastDeviceHeading = newHeading - mapView.getBuilding().getInitAngle();
        }

        @Override
        public void didRangedLocationBeacons(BRTLocationManager manager, List<BRTPublicBeacon> beacons) {
            super.didRangedLocationBeacons(manager, beacons);
            // Beacon scans go to the active state and have no other effect here.
            if (activeState != null) {
                activeState.didRangedLocationBeacons(manager, beacons);
            }
        }
    };

    /**
     * 位置过期检查的 Runnable
     */
    private Runnable locationExpirationCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires only when at least locationExpirationMillis have passed since the last
            // accepted update. With no fix ever, the toast reports a timeout. Otherwise the last
            // fix is dropped, so the next setLocation recenters the map. In both cases the marker
            // is removed.
            long timestamp = Calendar.getInstance().getTimeInMillis();
            if (timestamp - lastLocationTimeMillis >= locationExpirationMillis) {
                //判断是否存在上一次定位信息
                if (lastLocation == null) {
                    showToast("获取位置信息超时！");
                } else {
                    showToast("无法获取到室内位置信息！");
                    lastLocation = null;
                }
                mapView.setLocation(null);
            }

        }
    };
    //******************* 监听器 END  *******************//

}
