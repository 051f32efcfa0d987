/*
 * Runs the home map screen. It sets up the AMap view, feeds it the device location through its own
 * location client, and loads either parking lots or charging stations around the map centre each
 * time the camera settles on a new target. Each result is checked against the key-to-item and
 * key-to-marker maps: only new markers are added, and markers missing from the result shrink and
 * are removed. Results also go to an optional LoadDataListener. Tapping a marker swaps it for a
 * "click" icon and redraws the previously selected one plainly. selectCarType (0 parking, 1
 * charging) picks the branch that loading, clicking and hiding follow, and onCreate must run first
 * because it binds the map view and creates the AMap the other methods use.
 */
package com.tallavia.android.activity.newhost;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.db.base.CityUtil;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.entity.ChargeStationList;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.event.SearchEvent;
import com.tallavia.android.util.AppBus;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.JumpInterpolator;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.NullUtils;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing LocationSource lets the map start and stop location through activate and
 * deactivate, AMapLocationListener receives the fixes, and OnMarkerClickListener handles taps on
 * the markers added here.
 */
public class NewHotMainMapPresenter extends IPresenter<NewHostMainViewDelegate> implements LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener {
    /**
     * Map target of the last load started from a camera move; null until the camera first settles
     * after a fix, and compared within a tolerance to skip reloads when the target has not really
     * moved.
     */
    public LatLonPoint centPoint;
    /**
     * Set true by moveLocation and non-city search events, and reset to false when a load fails, a
     * result arrives for the other mode, or no map is available.
     */
    public boolean isSearch;
    /**
     * True from the start of loadMainData until its success or failure callback runs.
     */
    private boolean isLoading;
    /**
     * 0 selects the parking branch, 1 the charging branch; re-read from the delegate in onCreate
     * and onLoadData.
     */
    public int selectCarType = 0;
    /**
     * Filled from the first successful fix only while still empty, or replaced by a city-type
     * SearchEvent.
     */
    private String cityName;
    private String cityCode;
    private String adCode;
    /**
     * Sent unchanged as the charge type and operator filters of every charging-station request.
     */
    private String mChargeType = "-1";
    private String mChargeOperation = "-1";
    /**
     * Sent to getHome as the park type filter; empty by default and changed through setParkType.
     */
    private String parkType = "";
    /**
     * Optional; when set it receives every loaded list, or null on failure, before the markers are
     * updated.
     */
    private LoadDataListener mDataListener;


    /**
     * Callback for raw load results; the parking callback also gets the delegate type used for
     * that request.
     */
    public interface LoadDataListener {
        void onLoadParkList(int type, List<ParkListEntity.MainEntityItem> pList);

        void onLoadChargeStationList(List<ChargeStation> cList);
    }

    public List<ChargeStation> getChargeList() {
        return chargeList;
    }

    public List<ParkListEntity.MainEntityItem> getParkList() {
        return parkList;
    }

    public LoadDataListener getDataListener() {
        return mDataListener;
    }

    public Marker getSelecParkingtMarker() {
        return selecParkingtMarker;
    }

    public Marker getSelectChargeMarker() {
        return selectChargeMarker;
    }

    /**
     * Bounce animation for the centre pin, created once and reused.
     */
    private ObjectAnimator jumpAnimator;
    /**停车场**/
    private MapView mMapView;
    /**
     * Created once in settingMap; marker and camera operations here go through it.
     */
    private AMap aMap;
    /**
     * Latest successful fix; null until one arrives, and camera-driven loads are ignored while it
     * is null.
     */
    public AMapLocation currentMapLocation;
    /**
     * Map-side listener handed over in activate, used to draw the location dot; cleared in
     * deactivate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private List<ParkListEntity.MainEntityItem> parkList;
    /**
     * The marker currently shown with the click icon in each mode, or null when nothing is
     * selected.
     */
    private Marker selecParkingtMarker, selectChargeMarker;
    /**
     * Item behind the most recent parking selection; hiddenMarker clears the marker but leaves
     * this set, so it can refer to a deselected item.
     */
    private ParkListEntity.MainEntityItem selectParking;
    /**
     * Parking markers keyed by key id; an entry is replaced whenever its marker is redrawn, so it
     * always points at the marker live on the map.
     */
    private HashMap<String, Marker> parkingMarkerMap = new HashMap<>();
    /**
     * Charging markers keyed by park id, kept the same way as the parking marker map.
     */
    private HashMap<Long, Marker> chargeMarkerMap = new HashMap<>();
    /**
     * Parking items that currently have a marker; a load only adds markers for keys not yet in
     * here.
     */
    private HashMap<String, ParkListEntity.MainEntityItem> parkingInfoMap = new HashMap<>();
    /**
     * Charging items that currently have a marker, used like the parking info map.
     */
    private HashMap<Long, ChargeStation> chargeInfoMap = new HashMap<>();

    /**充电站**/
    private List<ChargeStation> chargeList;
    /**
     * Item behind the most recent charging selection; like selectParking it is not cleared by
     * hiddenMarker.
     */
    private ChargeStation selectChargeStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for SearchEvents delivered to onSearchEvent; unregistered first thing in
        // onDestroy.
        AppBus.getInstance().register(this);
        mMapView = delegate.mMap;
        // The MapView needs its lifecycle calls forwarded, and onCreate must reach it before
        // getMap is used in settingMap.
        mMapView.onCreate(savedInstanceState);
        selectCarType = delegate.getSelectCarType();
        // Passing true skips the request once a permission flag has been stored.
        requestLocationPermission(true);
        settingMap();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public String getCityCode() {
        return cityCode;
    }

    public void setDataListener(LoadDataListener dataListener) {
        this.mDataListener = dataListener;
    }

    /**
     * Drops the centre pin from 30 dp above down to rest over 800 ms. The single animator is
     * reused and not restarted while running, so rapid camera moves and location activation do not
     * stack bounces.
     */
    private void beginTransAtranslationYnimation() {
        if (jumpAnimator == null) {
            jumpAnimator = ObjectAnimator.ofFloat(delegate.mImgCenter, "translationY", Res.dp2px(-30),
                    0);
            jumpAnimator.setInterpolator(new JumpInterpolator());
            jumpAnimator.setDuration(800);
        }
        if (jumpAnimator.isStarted()) {
            return;
        }
        jumpAnimator.start();
    }

    /***
     * 添加停车场标记
     *
     * @param item
     */
    private void addParkingMarker(final ParkListEntity.MainEntityItem item) {
        // Picks the pin colour from the free-space count in getLeft: 10 or fewer is red, 11 to 49
        // yellow, 50 or more green, and a null count red; for example "25" gives yellow. A
        // non-numeric count makes parseInt throw NumberFormatException.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.main_mark_new, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        if (item.getLeft() != null) {
            int p = Integer.parseInt(item.getLeft());
            if (p <= 10) {
                imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_red));
            } else if ((p > 10) && (p < 50)) {
                imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_yellow));
            } else if (p >= 50) {
                imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_green));
            }
        } else {
            imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_red));
        }
        // New markers pop in by scaling from 0 to full size over 300 ms.
        Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
        markerAnimation.setDuration(300);//动画时间
        markerAnimation.setInterpolator(new LinearInterpolator());
        MarkerOptions bigMarkerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromView(view));
        // Latitude and longitude arrive as strings and are parsed as floats here.
        LatLng bigLatLng = new LatLng(Float.parseFloat(item.getLat()), Float.parseFloat(item.getLng()));
        bigMarkerOption.position(bigLatLng);
        bigMarkerOption.title(item.getParkName());
        Marker marker = aMap.addMarker(bigMarkerOption);
        marker.setAnimation(markerAnimation);
        marker.startAnimation();
        // The key id stored on the marker is what onMarkerClick reads back to look up the item
        // maps, so it must equal the map key.
        marker.setObject(item.getKeyId());
        parkingMarkerMap.put(item.getKeyId(), marker);
    }

    /***
     * 添加充电图标
     *
     * @param item
     */
    private void addChargeMarker(ChargeStation item) {
        // The normal icon is used only when the service state is "1", the on-time flag is "1", and
        // the AC and DC left counts are not both equal to their totals. For example AC 4 of 4 and
        // DC 2 of 2 gives the full icon, while AC 3 left of 4 gives the normal one. Any other
        // state also gives the full icon.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.main_mark_new, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        if ("1".equals(item.getElecServerState())) {
            if ("1".equals(item.getIsServerOnTime())) {
                if ((Integer.parseInt(item.getElecTypeACTotal()) -
                        Integer.parseInt(item.getElecTypeACLeft())) == 0 && (Integer.parseInt(item.getElecTypeDCTotal()) -
                        Integer.parseInt(item.getElecTypeDCLeft())) == 0) {
                    imageView.setImageResource(R.mipmap.map_charge_full);
                } else {
                    imageView.setImageResource(R.mipmap.map_charge);
                }
            } else {
                imageView.setImageResource(R.mipmap.map_charge_full);
            }
        } else {
            imageView.setImageResource(R.mipmap.map_charge_full);
        }
        Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
        markerAnimation.setDuration(300);//动画时间
        markerAnimation.setInterpolator(new LinearInterpolator());
        MarkerOptions bigMarkerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromView(view));
        LatLng bigLatLng = new LatLng(item.getLat(), item.getLng());
        bigMarkerOption.position(bigLatLng);
        bigMarkerOption.autoOverturnInfoWindow(false);
        Marker marker = aMap.addMarker(bigMarkerOption);
        marker.setAnimation(markerAnimation);
        marker.startAnimation();
        // The park id is stored on the marker and used as the key of both charging maps.
        marker.setObject(item.getParkId());
        chargeMarkerMap.put(item.getParkId(), marker);
    }

    /***
     * 清除停车场地图标记
     */
    private void cleanParkingMarker() {
        // The selection is dropped first, so the detail view is hidden and no stale selected
        // marker survives the clear.
        if (selecParkingtMarker != null) {
            selecParkingtMarker.hideInfoWindow();
            selecParkingtMarker = null;
            delegate.hiddenParkingView();
        }
        for (Map.Entry<String, Marker> entry : parkingMarkerMap.entrySet()) {
            String key = entry.getKey();
            Marker mark = entry.getValue();
            // Each marker shrinks to a tenth of its size over 300 ms and removes itself when the
            // animation ends. The maps are cleared right away, so these markers are no longer
            // tracked while they fade out.
            Animation markerAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f);
            markerAnimation.setDuration(300);//动画时间
            markerAnimation.setInterpolator(new LinearInterpolator());
            mark.setAnimation(markerAnimation);
            mark.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    mark.remove();
                }
            });
            mark.startAnimation();
        }
        // Clearing the info map makes the next load treat every parking item as new and add a
        // fresh marker.
        parkingInfoMap.clear();
        parkingMarkerMap.clear();
    }

    /***
     * 清除充电站地图标记
     */
    private void cleanChargeMarker() {
        // Unlike parking markers, charging markers are removed at once without an animation.
        if (selectChargeMarker != null) {
            selectChargeMarker.hideInfoWindow();
            selectChargeMarker = null;
            delegate.hiddenChargeView();
        }
        for (Map.Entry<Long, Marker> entry : chargeMarkerMap.entrySet()) {
            entry.getValue().remove();
        }
        chargeInfoMap.clear();
        chargeMarkerMap.clear();
    }

    //初始化高德地图
    private void settingMap() {
        // Runs only on the first call, so listeners and style are set once per AMap instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(context).inflate(R.layout.main_mark_location, null)));
            myLocationStyle.myLocationType(6);
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.strokeWidth(0f);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            // The location dot style refreshes every 30 000 ms.
            myLocationStyle.interval(30000);
            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            // A cached latitude of zero or less is treated as no cached position: only the zoom is
            // set. Otherwise the camera opens on the last cached coordinates.
            if (CacheManager.getInstance().getLat() <= 0d) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(Constants.MAP_ZOOM_LEVEL));
            } else {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CacheManager.getInstance().getLat(),
                        CacheManager.getInstance().getLng()), Constants.MAP_ZOOM_LEVEL));
            }
            // With this presenter as the location source, enabling my-location below makes the map
            // call activate, which starts the location client.
            aMap.setLocationSource(this);//设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            aMap.getUiSettings().setScaleControlsEnabled(false);//设置比例尺
            aMap.getUiSettings().setZoomControlsEnabled(false);//是否设置缩放按钮
            aMap.getUiSettings().setTiltGesturesEnabled(false);//是否允许倾斜地图手势
            aMap.getUiSettings().setRotateGesturesEnabled(false);//是否允许旋转地图手势
            aMap.getUiSettings().setGestureScaleByMapCenter(true);//是否根据中心点缩放地图
            aMap.setMyLocationEnabled(true);
            aMap.setOnMarkerClickListener(this);
            aMap.getUiSettings().setLogoBottomMargin(-100);
            //设置地图视角改变监听器
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    Logger.i("---->onCameraChangeFinish() selectCarType = "+selectCarType);
                    if (cameraPosition != null && currentMapLocation != null) {
                        if (cameraPosition.target != null) {
                            if (centPoint != null
                                    && (Math.abs(centPoint.getLongitude() - cameraPosition.target.longitude) < 0.00001)
                                    && (Math.abs(centPoint.getLatitude() - cameraPosition.target.latitude) < 0.00001)) {
                                return;
                            }
                            centPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                            beginTransAtranslationYnimation();
                            Log.v("result", "onCameraChangeFinish-loadMainData");
                            loadMainData(centPoint.getLongitude(), centPoint.getLatitude());
                        }
                    }
                }
            });
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    mapOnclickEvent();
                }
            });
        }
    }

    /**
     * A map tap always hides the list, parking and charging views. When the delegate type is 2,
     * the appointment view and the selected marker are kept.
     */
    public void mapOnclickEvent() {
        Log.v("result", "mapOnclickEvent");
        delegate.hiddenParkingList();
        delegate.hiddenParkingView();
        if (delegate.getType() != 2) {
            delegate.hiddenAppointChooseView();
            hiddenMarker();
        }
        delegate.hiddenChargeView();
    }

    /**
     * Redraws the selected marker of the current mode with its plain icon by calling the change
     * method with no new marker, then forgets the marker; the selected item fields stay as they
     * were.
     */
    public void hiddenMarker() {
        if (selectCarType == 0) {
            if (selecParkingtMarker != null) {
                selecParkingtMarker.hideInfoWindow();
                changeParkingMarker(selecParkingtMarker, null, selectParking, null);
                selecParkingtMarker = null;
            }
        } else if (selectCarType == 1) {
            if (selectChargeMarker != null) {
                selectChargeMarker.hideInfoWindow();
                changeChargeMarker(selectChargeMarker, null, selectChargeStation, null);
                selectChargeMarker = null;
            }
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // Forwards the lifecycle call; the MapView requires onResume, onPause, onDestroy and
        // onSaveInstanceState to be passed on.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Unregisters from the bus and destroys the map, animator and location client before
        // emptying the lists and maps.
        AppBus.getInstance().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
        if (parkList != null) {
            parkList.clear();
        }
        if (parkingMarkerMap != null) {
            parkingMarkerMap.clear();
        }
        if (chargeMarkerMap != null) {
            chargeMarkerMap.clear();
        }
        if (parkingInfoMap != null) {
            parkingInfoMap.clear();
        }
        if (chargeInfoMap != null) {
            chargeInfoMap.clear();
        }
        if (chargeList != null) {
            chargeList.clear();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the MapView keep its own state in the activity bundle.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix. Any other code is ignored here; a null location
        // shows a toast only when no fix was ever received.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // City details come only from the first fix, or while cityName is still empty, so
                // a city chosen through search is not replaced by later fixes. An empty city falls
                // back to a fixed default name.
                if (TextUtils.isEmpty(cityName)) {
                    adCode = amapLocation.getAdCode();
                    cityCode = amapLocation.getCityCode();
                    if (TextUtils.isEmpty(amapLocation.getCity())) {
                        cityName = "重庆市";
                    } else {
                        cityName = amapLocation.getCity();
                    }
                    setTvCity(cityName, "");
                }
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                // currentMapLocation is set before the camera moves, because onCameraChangeFinish
                // ignores camera changes while it is null; the first move therefore triggers a
                // load.
                currentMapLocation = amapLocation;
                CacheManager.getInstance().setLat(currentMapLocation.getLatitude() + "");
                CacheManager.getInstance().setLng(currentMapLocation.getLongitude() + "");
                // With no centPoint the camera goes to the fix. When centPoint differs from the
                // fix, the camera is put back on centPoint so the user's view is kept. When they
                // are equal, no camera change would pass the tolerance check, so the load is
                // started directly.
                if (centPoint == null) {
                    mMapView.getMap().moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(currentMapLocation.getLatitude(), currentMapLocation.getLongitude()), Constants.MAP_ZOOM_LEVEL));
                } else if (centPoint.getLatitude() != currentMapLocation.getLatitude()
                        || centPoint.getLongitude() != currentMapLocation.getLongitude()) {
                    mMapView.getMap().moveCamera(
                            CameraUpdateFactory.newLatLngZoom(new LatLng(centPoint.getLatitude(),
                                    centPoint.getLongitude()), Constants.MAP_ZOOM_LEVEL));
                } else {
                    loadMainData(currentMapLocation.getLongitude(), currentMapLocation.getLatitude());
                }
                // The fix is cached both as string coordinates and as a point for other screens to
                // read.
                CacheManager.getInstance().setCurrentLocation(new LatLonPoint(currentMapLocation.getLatitude(), currentMapLocation.getLongitude()));
            }
        } else {
            if (currentMapLocation == null) {
                Tip.show(context, "定位当前位置失败");
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's listener and creates the client only once. It uses high-accuracy mode
        // with a 43 000 ms interval and sends fixes to onLocationChanged; the pin bounces while
        // the first fix is awaited.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(43000);
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会回调一次。
            mlocationClient.startLocation();
            beginTransAtranslationYnimation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed and nulled, so a later activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }



    /**
     * Membership is checked in the info map, but the marker comes from the marker map; it returns
     * null for an item that has no tracked marker.
     */
    public Marker getParkCurentMarker(ParkListEntity.MainEntityItem item) {
        if ((parkingMarkerMap != null) && parkingInfoMap.containsKey(item.getKeyId())) {
            return parkingMarkerMap.get(item.getKeyId());
        }
        return null;
    }

    /***
     * 地图标记点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Centres on the tapped marker over 400 ms, which can start a reload through
        // onCameraChangeFinish. Returning true tells AMap the click was handled, so its default
        // marker-click handling does not run.
        Logger.i("------>onMarkerClick  selectCarType =" + selectCarType + " marker id = " + marker.getObject());
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(marker.getOptions().getPosition(), Constants.MAP_ZOOM_LEVEL),
                    400, null);
        }
        if (selectCarType == 0) {
            if (parkingMarkerMap.containsKey(marker.getObject())) {
                ParkListEntity.MainEntityItem item = parkingInfoMap.get(marker.getObject());
                // && binds tighter than ||, so voice is closed when nothing is selected yet, or
                // when a different item than the current selection is tapped. Tapping the already
                // selected lot leaves it playing.
                if ((selecParkingtMarker == null) || (selectParking != null)
                        && (item != null) && (!selectParking.getKeyId().equals(item.getKeyId()))) {
                    delegate.closeVoice();
                }
                changeParkingMarker(selecParkingtMarker, marker, selectParking, item);//更换marker图标
                // Both branches open the same parking view and differ only in the analytics event
                // sent.
                if (delegate.getType() != 2) {
                    MobclickAgent.onEvent(context, "000004000004");
                    delegate.parkingViewExpand(item);//展开车位底部视图
                } else {
                    MobclickAgent.onEvent(context, "000004000011");
                    delegate.parkingViewExpand(item);//展开车位底部视图
                }
            }
        } else if (selectCarType == 1) {//充电
            MobclickAgent.onEvent(context, "000004000019");
            // Taps on markers not in the charging map, such as ones left over from the other mode,
            // do nothing beyond the camera move.
            if (chargeMarkerMap.containsKey(marker.getObject())) {
                ChargeStation item = chargeInfoMap.get(marker.getObject());
                if ((selectChargeMarker == null) || (selectChargeStation != null)
                        && (item != null) && (selectChargeStation.getParkId() != item.getParkId())) {
                    delegate.closeVoice();
                }
                changeChargeMarker(selectChargeMarker, marker, selectChargeStation, item);//更换marker图标
                delegate.chargeViewExpand(item);//展开充电站底部视图
            }
        }

        return true;
    }

    /***
     * 改变未选中的停车场图标
     *
     * @param oldMarker
     * @param newMarker
     * @param oldSelect
     * @param item
     */
    public void changeParkingMarker(Marker oldMarker, final Marker newMarker,
                                    final ParkListEntity.MainEntityItem oldSelect,
                                    final ParkListEntity.MainEntityItem item) {
        // Tapping the already selected item again changes nothing. When oldMarker and item are
        // both set, oldSelect must be non-null for the comparison.
        if ((oldMarker != null) && (item != null) && (oldSelect.getKeyId().equals(item.getKeyId()))) {
            return;
        }
        // Redraws the old selection with its plain colour icon at the same position. The marker is
        // removed and a new one added, and the map entry is replaced so the key points at the live
        // marker.
        if ((oldMarker != null) && (oldSelect != null)) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.main_mark_new, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            if (oldSelect.getLeft() != null) {
                int p = Integer.parseInt(oldSelect.getLeft());
                if (p <= 10) {
                    imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_red));
                } else if ((p > 10) && (p < 50)) {
                    imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_yellow));
                } else if (p >= 50) {
                    imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_green));
                }
            } else {
                imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_red));
            }
            MarkerOptions bigMarkerOption = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(view));
            LatLng bigLatLng = new LatLng(oldMarker.getOptions().getPosition().latitude,
                    oldMarker.getOptions().getPosition().longitude);
            bigMarkerOption.position(bigLatLng);
            bigMarkerOption.title(oldSelect.getParkName());
            oldMarker.remove();
            oldMarker = aMap.addMarker(bigMarkerOption);
            oldMarker.setObject(oldSelect.getKeyId());
            parkingMarkerMap.put(oldSelect.getKeyId(), oldMarker);
        }
        if (newMarker != null) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.main_mark_new, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            // Uses the same thresholds as addParkingMarker (10 or fewer red, 11 to 49 yellow, 50
            // or more green), but with the click variants of the icons.
            if (item.getLeft() != null) {
                int p = Integer.parseInt(item.getLeft());
                if (p <= 10) {
                    imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_red_click));
                } else if ((p > 10) && (p < 50)) {
                    imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_yellow_click));
                } else if (p >= 50) {
                    imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_green_click));
                }
            } else {
                imageView.setImageDrawable(Res.getDrawable(R.drawable.ic_lot_red_click));
            }
            // The selection is recorded before the animation, so the end callback can tell whether
            // this item is still the selected one.
            selectParking = item;
            // The tapped marker's own options are reused with the click icon, so the redrawn
            // marker keeps its position and title.
            final MarkerOptions markerOptions = newMarker.getOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            // Shrinks the tapped marker to 0.2 over 150 ms. When that ends, the marker is replaced
            // by one built from the click options, which grows from 0 to full size over 250 ms.
            Animation markerAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f);
            markerAnimation.setDuration(150);//动画时间
            markerAnimation.setInterpolator(new LinearInterpolator());
            //设置动画
            newMarker.setAnimation(markerAnimation);
            newMarker.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    newMarker.remove();
                    Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
                    markerAnimation.setDuration(250);//动画时间
                    markerAnimation.setInterpolator(new LinearInterpolator());
                    Marker marker = aMap.addMarker(markerOptions);

                    marker.setAnimation(markerAnimation);
                    marker.startAnimation();
                    marker.setObject(item.getKeyId());
                    parkingMarkerMap.put(item.getKeyId(), marker);
                    // If another tap changed selectParking during the 150 ms shrink, the new
                    // click-icon marker is redrawn plainly right away, with itself as both old
                    // marker and old item.
                    if (selectParking == item) {
                        selecParkingtMarker = marker;
                    } else {
                        changeParkingMarker(marker, null, item, null);
                    }
                }
            });
            newMarker.startAnimation();
        }
    }

    /***
     * 改变未选中的充电标记
     *
     * @param oldMarker
     * @param newMarker
     * @param oldSelect
     * @param item
     */
    private void changeChargeMarker(Marker oldMarker, final Marker newMarker,
                                    final ChargeStation oldSelect, final ChargeStation item) {
        // Follows the same select and deselect pattern as changeParkingMarker, with items matched
        // by park id.
        if ((oldMarker != null) && (item != null) && (oldSelect.getParkId() == item.getParkId())) {
            return;
        }
        if ((oldMarker != null) && (oldSelect != null)) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.main_mark_new, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            imageView.setImageResource(R.mipmap.map_charge);
            // The plain icon uses the same rules as addChargeMarker: the normal icon needs service
            // state "1", on-time "1", and AC and DC left counts not both equal to their totals.
            if ("1".equals(oldSelect.getElecServerState())) {
                if (oldSelect.getIsServerOnTime().equals("1")) {
                    if ((Integer.parseInt(oldSelect.getElecTypeACTotal()) -
                            Integer.parseInt(oldSelect.getElecTypeACLeft())) == 0 && (Integer.parseInt(oldSelect.getElecTypeDCTotal()) -
                            Integer.parseInt(oldSelect.getElecTypeDCLeft())) == 0) {
                        imageView.setImageResource(R.mipmap.map_charge_full);
                    } else {
                        imageView.setImageResource(R.mipmap.map_charge);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.map_charge_full);
                }
            } else {
                imageView.setImageResource(R.mipmap.map_charge_full);
            }
            MarkerOptions bigMarkerOption = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(view));
            LatLng bigLatLng = new LatLng(oldMarker.getOptions().getPosition().latitude,
                    oldMarker.getOptions().getPosition().longitude);
            bigMarkerOption.position(bigLatLng);
            oldMarker.remove();
            oldMarker = aMap.addMarker(bigMarkerOption);
            oldMarker.setObject(oldSelect.getParkId());
            chargeMarkerMap.put(oldSelect.getParkId(), oldMarker);
        }
        if (newMarker != null) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.main_mark_new, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            imageView.setImageResource(R.mipmap.map_charge_click);
            // The same rules pick between the click and the click-full icons for the newly
            // selected station.
            if ("1".equals(item.getElecServerState())) {
                if ("1".equals(item.getIsServerOnTime())) {
                    if ((Integer.parseInt(item.getElecTypeACTotal()) -
                            Integer.parseInt(item.getElecTypeACLeft())) == 0 && (Integer.parseInt(item.getElecTypeDCTotal()) -
                            Integer.parseInt(item.getElecTypeDCLeft())) == 0) {
                        imageView.setImageResource(R.mipmap.map_charge_click_full);
                    } else {
                        imageView.setImageResource(R.mipmap.map_charge_click);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.map_charge_click_full);
                }
            } else {
                imageView.setImageResource(R.mipmap.map_charge_click_full);
            }
            selectChargeStation = item;
            final MarkerOptions markerOptions = newMarker.getOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            Animation markerAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f);
            markerAnimation.setDuration(150);//动画时间
            markerAnimation.setInterpolator(new LinearInterpolator());
            //设置动画
            newMarker.setAnimation(markerAnimation);
            newMarker.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    newMarker.remove();
                    // Unlike the parking version, the replacement marker grows from 0.2 rather
                    // than 0, continuing from the size the shrink ended at.
                    Animation markerAnimation = new ScaleAnimation(0.2f, 1, 0.2f, 1);
                    markerAnimation.setDuration(250);//动画时间
                    markerAnimation.setInterpolator(new LinearInterpolator());
                    Marker marker = aMap.addMarker(markerOptions);

                    marker.setAnimation(markerAnimation);
                    marker.startAnimation();
                    marker.setObject(item.getParkId());
                    chargeMarkerMap.put(item.getParkId(), marker);
                    // As in the parking version, a station selected again during the animation
                    // gets this marker redrawn plainly at once.
                    if (selectChargeStation == item) {
                        selectChargeMarker = marker;
                    } else {
                        changeChargeMarker(marker, null, item, null);
                    }
                }
            });
            newMarker.startAnimation();
        }
    }

    /**
     * Delivered on the main thread. Type 1 changes the city and updates the label with the event's
     * ad code; any other type marks a place search and shows its address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        if (event.getType() == 1) {
            cityName = event.getAddress();
            cityCode = event.getCityCode();
            setTvCity(cityName, event.getAdCode());
        } else {

            isSearch = true;
            delegate.setSearchResultText(event.getAddress());
        }
        // When the event point lies within 0.001 degrees of centPoint, the camera would not pass
        // the change check, so the delegate is told to update at once. Otherwise the camera jumps
        // there at the current zoom, and the settle callback loads data.
        if (centPoint != null &&
                ((Math.abs(centPoint.getLatitude() - event.getLatitude()) < 0.001)
                        && (Math.abs(centPoint.getLongitude() - event.getLongitude()) < 0.001))) {
            delegate.onSearchUpdate();
        } else if (mMapView != null && mMapView.getMap() != null) {
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(event.getLatLng(), mMapView.getMap().getCameraPosition().zoom));
        } else {
            isSearch = false;
        }
    }


    /**
     * Sets the city label, and runs the voice helper query with the cityCode field rather than a
     * parameter.
     */
    private void setTvCity(String cityName, String code) {
        if (delegate.mTvCity != null) {
            delegate.mTvCity.setText(cityName);
        }
        if (delegate.mMapVoiceViewHelper != null && NullUtils.isNotEmpty(cityCode)) {
            delegate.mMapVoiceViewHelper.doSearchQuery(cityCode);
        }
        // The short city name is recomputed whenever code differs from adCode, ignoring case. An
        // empty code, as passed after a fix, keeps the adCode taken from the fix and recomputes
        // from it. A non-empty code replaces adCode first.
        if (!code.equalsIgnoreCase(adCode)) {
            if (NullUtils.isNotEmpty(code)) {
                adCode = code;
            }
            AppContext.getApplication().cityShort = CityUtil.getCityShort(context, adCode)[0];
        }
    }

    /**
     * Re-reads the mode from the delegate and reloads at the current centre; nothing happens
     * before the camera has settled once after a fix.
     */
    public void onLoadData() {
        selectCarType = delegate.getSelectCarType();
        if (mMapView != null && mMapView.getMap() != null && centPoint != null) {
            loadMainData(centPoint.getLongitude(), centPoint.getLatitude());
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /***
     * 加载数据
     *
     * @param x
     * @param y
     */
    private void loadMainData(double x, final double y) {
        final long start = System.currentTimeMillis();
        isLoading = true;
        if (selectCarType == 0) {
            final int type = delegate.getType();
            cleanChargeMarker();
            APIManager.get().getHome(x + "", y + "", type, parkType, new OnLoadDataListener<ParkListEntity>() {
                @Override
                public void onSuccess(ParkListEntity parkListEntity) {
                    // The listener is told before the mode check, so it gets the result even when
                    // the user switched mode during the request.
                    if (mDataListener != null) {
                        mDataListener.onLoadParkList(type, parkListEntity.getParks());
                    }
                    isLoading = false;
                    parkList = parkListEntity.getParks();
                    // A result that arrives after switching to charging is dropped, and any
                    // parking markers left are cleared.
                    if (selectCarType != 0) {
                        isSearch = false;
                        cleanParkingMarker();
                        return;
                    }
                    if (NullUtils.isNotEmpty(parkListEntity.getParks())) {
                        delegate.showTip(false, "");
                        delegate.showNavListClick(true);
                        // Reconciles the map with the response by key. For example, with {A, B}
                        // tracked and {B, C} returned, a marker is added for C, A's marker shrinks
                        // away, and B is left untouched.
                        Map<String, ParkListEntity.MainEntityItem> map = new HashMap<String, ParkListEntity.MainEntityItem>();
                        for (ParkListEntity.MainEntityItem item : parkListEntity.getParks()) {
                            map.put(item.getKeyId(), item);
                        }
                        for (ParkListEntity.MainEntityItem item : parkListEntity.getParks()) {
                            if (!parkingInfoMap.containsKey(item.getKeyId())) {
                                parkingInfoMap.put(item.getKeyId(), item);
                                addParkingMarker(item);
                            }
                        }
                        for (Iterator<Map.Entry<String, ParkListEntity.MainEntityItem>> it = parkingInfoMap.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<String, ParkListEntity.MainEntityItem> entry = it.next();
                            final String key = entry.getKey();
                            if (!map.containsKey(key)) {
                                final Marker marker = parkingMarkerMap.get(key);
                                Animation markerAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f);
                                markerAnimation.setDuration(300);//动画时间
                                markerAnimation.setInterpolator(new LinearInterpolator());
                                marker.setAnimation(markerAnimation);
                                marker.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart() {

                                    }

                                    @Override
                                    public void onAnimationEnd() {
                                        marker.remove();
                                        // Keys leave the maps only when the shrink ends, so they
                                        // stay tracked for those 300 ms.
                                        parkingInfoMap.remove(key);
                                        parkingMarkerMap.remove(key);
                                    }
                                });
                                marker.startAnimation();
                                // If the removed lot is the selected one, the selection and detail
                                // view are cleared right away, without waiting for the animation.
                                if ((selecParkingtMarker != null) && (key.equals(selecParkingtMarker.getObject().toString()))) {
                                    selecParkingtMarker = null;
                                    delegate.hiddenParkingView();
                                }
                            }
                        }
                    } else {
                        // Delegate type 2 shows a different empty-area message.
                        if (type == 2) {
                            delegate.showTip(true, "此区域附近没有可预约车场");
                        } else {
                            delegate.showTip(true, "此区域附近没有停车场");
                        }
                        cleanParkingMarker();
                        delegate.showNavListClick(false);
                    }
                    // Called after every successful parking load, empty or not, so search handling
                    // can finish.
                    delegate.onSearchUpdate();
                }

                @Override
                public void onFailure(String err) {
                    // On failure the listener gets null, the cached list is emptied, and every
                    // parking marker is cleared along with the tip.
                    if (mDataListener != null) {
                        mDataListener.onLoadParkList(type, null);
                    }
                    if (NullUtils.isNotEmpty(parkList)) {
                        parkList.clear();
                    }
                    isSearch = false;
                    isLoading = false;
                    if (type == 2) {
                        delegate.showTip(true, "此区域附近没有可预约车场");
                    } else {
                        delegate.showTip(true, "此区域附近没有停车场");
                    }
                    cleanParkingMarker();
                    delegate.showNavListClick(false);
                }
            });
        } else {
            // The request sends the map centre and also the last fix from currentMapLocation, so
            // it relies on a fix having been received.
            cleanParkingMarker();
            ChargeImpl.get().getChargeStationList(x + "", y + "",
                    currentMapLocation.getLongitude() + "",currentMapLocation.getLatitude() + "", mChargeType, mChargeOperation,
                    new OnLoadDataListener<ChargeStationList>() {
                        @Override
                        public void onSuccess(ChargeStationList list) {
                            if (mDataListener != null) {
                                mDataListener.onLoadChargeStationList(list.getChargeList());
                            }
                            isLoading = false;
                            Logger.v("result", "size==" + list.getChargeList().size());
                            Logger.i("---->loadData time :" + (System.currentTimeMillis() - start));
                            // A result that arrives after switching to parking returns early;
                            // chargeList and the charging markers are left as they were.
                            if (selectCarType != 1) {
                                isSearch = false;
                                return;
                            }
                            chargeList = list.getChargeList();
                            if (NullUtils.isNotEmpty(list.getChargeList())) {
                                delegate.showTip(false, "");
                                delegate.showNavListClick(true);
                                Map<Long, ChargeStation> map = new HashMap<Long, ChargeStation>();
                                for (ChargeStation s : list.getChargeList()) {
                                    map.put(s.getParkId(), s);
                                }
                                for (ChargeStation item : list.getChargeList()) {
                                    if (!chargeInfoMap.containsKey(item.getParkId())) {
                                        chargeInfoMap.put(item.getParkId(), item);
                                        addChargeMarker(item);
                                    }
                                }
                                // Uses the same add-then-remove reconciliation as parking, keyed
                                // by park id.
                                for (Iterator<Map.Entry<Long, ChargeStation>> it = chargeInfoMap.entrySet().iterator(); it.hasNext(); ) {
                                    Map.Entry<Long, ChargeStation> entry = it.next();
                                    final long key = entry.getKey();
                                    if (!map.containsKey(key)) {
                                        final Marker marker = chargeMarkerMap.get(key);
                                        Animation markerAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f);
                                        markerAnimation.setDuration(300);//动画时间
                                        markerAnimation.setInterpolator(new LinearInterpolator());
                                        marker.setAnimation(markerAnimation);
                                        marker.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart() {

                                            }

                                            @Override
                                            public void onAnimationEnd() {
                                                marker.remove();
                                                chargeInfoMap.remove(key);
                                                chargeMarkerMap.remove(key);
                                                // Here the selected station is cleared only when its
                                                // shrink ends, not at once as in the parking branch.
                                                if ((selectChargeMarker != null) && (String.valueOf(key).equals(selectChargeMarker.getObject().toString()))) {
                                                    selectChargeMarker = null;
                                                    delegate.hiddenChargeView();
                                                }
                                            }
                                        });
                                        marker.startAnimation();

                                    }
                                }
                            } else {
                                // An empty result removes all charging markers immediately and
                                // turns off the list button.
                                delegate.showTip(true, "此区域附近没有充电站");
                                cleanChargeMarker();
                                delegate.showNavListClick(false);
                            }
                            delegate.onSearchUpdate();
                        }

                        @Override
                        public void onFailure(String err) {
                            if (mDataListener != null) {
                                mDataListener.onLoadChargeStationList(null);
                            }
                            isSearch = false;
                            isLoading = false;
                            if (NullUtils.isNotEmpty(chargeList)) {
                                chargeList.clear();
                            }
                            // Failure gives null to the listener, empties the cached list and
                            // removes every charging marker.
                            delegate.showTip(true, "此区域附近没有充电站");
                            cleanChargeMarker();
                            delegate.showNavListClick(false);
                        }
                    });
        }
    }


    public ParkListEntity.MainEntityItem getSelectParking() {
        return selectParking;
    }

    /***定位到我所有位置**/
    public void onMyLcationClick() {
        // Also runs as the callback passed first to MPermissionUtils in requestLocationPermission.
        // Without a fix or map it only sends the analytics event. Otherwise it clears the search
        // text and animates to the fix, and the settle callback then reloads.
        MobclickAgent.onEvent(context, "000004000009");
        if (aMap != null) {
            if (currentMapLocation != null) {
                delegate.setSearchResultText(null);
                aMap.animateCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(currentMapLocation.getLatitude(), currentMapLocation.getLongitude()), Constants.MAP_ZOOM_LEVEL),
                        400, null);
            }
        }

    }

    /***
     * 请求定位权限，locationSettingShow为true且已记录过权限标记时不再请求
     *
     * @param locationSettingShow
     */
    public void requestLocationPermission(Boolean locationSettingShow) {
        // With true and a stored flag, no request is made. The second callback passed to
        // MPermissionUtils stores that flag, so later calls with true stay silent; passing false
        // always asks.
        if (locationSettingShow && CacheManager.getInstance().getLocationPermissionFlag()) {
            return;
        }
        MPermissionUtils.requestPermission(context,
                "位置权限说明",
                "用于为您查找附近的停车场、选择城市和导航功能", "定位服务未开启，影响部分功能正常使用，建议开启",
                this::onMyLcationClick, () -> {
                    CacheManager.getInstance().setLocationPermissionFlag();
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * A target within 0.0001 degrees of centPoint loads directly, because the camera would barely
     * move. Otherwise the camera animates there over 400 ms and the settle callback loads.
     * isSearch is set only when the map exists.
     */
    public void moveLocation(final double lat, final double lng) {
        if (aMap != null) {
            delegate.setSearchResultText(null);
            isSearch = true;
        }
        if (centPoint != null && ((Math.abs(centPoint.getLatitude() - lat) < 0.0001)
                && (Math.abs(centPoint.getLongitude() - lng) < 0.0001))) {
            loadMainData(lng, lat);
        } else {
            if (aMap != null) {
                aMap.animateCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(lat, lng), Constants.MAP_ZOOM_LEVEL),
                        400, null);
            }
        }
    }

    /**
     * Takes effect on the next parking load; markers already shown are not reloaded by this call.
     */
    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public String getParkType() {
        return parkType;
    }
}
