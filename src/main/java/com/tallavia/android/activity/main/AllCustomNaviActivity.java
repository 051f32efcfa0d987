/*
 * Drives a turn-by-turn navigation screen built on the AMap navigation view with custom overlays.
 * On every navigation update it refreshes the traffic bar, next-turn panel, bottom tip view and
 * current road name. During a middle stretch of the route it asks the server, at most once a
 * minute, whether a different destination park is offered. It also reacts to pushed messages by
 * showing a notification popup, or by jumping to a parking navigation screen for a matching
 * vehicle. Layout widths are recalculated here when the orientation changes.
 */
package com.tallavia.android.activity.main;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.ChangePark;
import com.tallavia.android.entity.HomeDetailEntity;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.event.MessageReceEvent;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NaviUtil;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.MsgNotificationPopMenu;
import com.tallavia.android.widget.dialog.OpenBluetoothDialog;
import com.tallavia.android.widget.mapnav.CarOverlay;
import com.tallavia.android.widget.mapnav.DriveWayLinear;
import com.tallavia.android.widget.mapnav.FlipLayout;
import com.tallavia.android.widget.mapnav.NavBottomTipView;
import com.tallavia.android.widget.mapnav.NavEndChangeView;
import com.google.gson.reflect.TypeToken;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCustomNaviActivity extends BaseCustomActivity {

    //一般状态栏导航
    private RelativeLayout mNavInfoRoot;
    //一般的进度条
    private TrafficProgressBar mTrafficBarView;
    //路线选择
    private CheckBox navBottomRoad;
    //路线规划
    private CheckBox navBottomOverview;
    /**
     * Used both as the map's maximum zoom and as the zoom applied once the map loads, so the
     * camera starts fully zoomed in.
     */
    public static final float ZOOM_LEVEL = 17f;
    public static final boolean isDebug = false;
    private RelativeLayout navAddressRoot;
    private TextView tvAddress;
    //驾驶车道线形
    private DriveWayLinear mDriveWayView;
    //模拟路口
    private ZoomInIntersectionView mZoomInIntersectionView;
    //距离下个转弯点距离
    private TextView textNextRoadDistance;
    private TextView textNextRoadDistanceUnit;
    //下个道路名字
    private TextView textNextRoadName;
    //下个转弯icon
    private NextTurnTipView nextTurnTipView;
    //底部可滑动布局
    private FlipLayout fl_bottom_nav;
    //其他缩放按钮
    private ZoomButtonView mZoomButtonView;
    //底部布局
    private NavBottomTipView mNavBottomTipView;

    private OverviewButtonView mOverviewButtonView;
    private TrafficButtonView mTrafficButtonView;

    private LinearLayout llNavTip;
    private AlphaTextView tvFinish;
    private AlphaTextView tvCancle;
    private TextView textGPS;
    private MsgNotificationPopMenu msgPopMenu;
    /**
     * Read from the launching intent; when empty, both the Bluetooth prompt and the change-park
     * check are skipped.
     */
    private String parkId;
    /**
     * Becomes true once a change-park dialog has been shown and is never reset, so the offer
     * appears at most once per activity instance.
     */
    private boolean isCheck;
    /**
     * Time in milliseconds of the last change-park request; starting at 0 lets the first eligible
     * update send a request at once.
     */
    private long checkTime = 0;

    private OpenBluetoothDialog mOpenBluetoothDialog;
    private NavEndChangeView mEndChangeView;
    private Runnable mGpsRunable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; MessageReceEvent deliveries
        // arrive on the main thread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_all_custom_navi_view);
        mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        parkId = getIntent().getStringExtra("parkId");
        // Runs before any view lookup; it only needs parkId, the login cache and the Bluetooth
        // dialog.
        checkAppoint();
        //第一步，api中提供了获取和修改导航view的styles和options的方法
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        options.setLayoutVisible(false); // 导航界面顶部导航栏(转向指示, 剩余距离信息等)是否显示
        options.setTrafficBarEnabled(false); // 设置是否显示导航界面底部的交通拥堵情况
        options.setModeCrossDisplayShow(true);  //是否显示路口放大图
        options.setRealCrossDisplayShow(false);//是否显示实景路口放大图

        mAMapNaviView.setViewOptions(options);
        // The SDK's own car marker is hidden because a CarOverlay is drawn instead in
        // onLocationChange once the map has loaded.
        mAMapNaviView.setCarOverlayVisible(false);
        // 初始化所有的view
        mNavInfoRoot = findViewById(R.id.navInfoRoot);
        mTrafficBarView = findViewById(R.id.myTrafficBar);
        navBottomRoad = findViewById(R.id.navBottomRoad);
        navBottomOverview = findViewById(R.id.navBottomOverview);

        navAddressRoot = findViewById(R.id.navAddressRoot);
        tvAddress = findViewById(R.id.tv_address);

        mDriveWayView = findViewById(R.id.myDriveWayView);

        mZoomInIntersectionView = findViewById(R.id.myZoomInIntersectionView);
        textNextRoadDistance = findViewById(R.id.text_next_road_distance);
        textNextRoadDistanceUnit = findViewById(R.id.tv_next_road_distance_unit);
        textNextRoadName = findViewById(R.id.text_next_road_name);
        textGPS = findViewById(R.id.tv_gps);

        nextTurnTipView = findViewById(R.id.icon_next_turn_tip);
        fl_bottom_nav = findViewById(R.id.layout_nav_bottom_tip);
        mZoomButtonView = findViewById(R.id.myZoomButtonView);
        mNavBottomTipView = new NavBottomTipView(fl_bottom_nav, mAMapNaviView, mAMapNavi);

        mOverviewButtonView = findViewById(R.id.myOverviewButtonView);
        mTrafficButtonView = findViewById(R.id.myTrafficButtonView);
        llNavTip = findViewById(R.id.ll_top_tip);
        tvFinish = findViewById(R.id.tv_finish);
        tvCancle = findViewById(R.id.tv_cancle);
        mAMapNaviView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mAMapNaviView.getMap().getUiSettings().setLogoBottomMargin(-100);
        // Caps zooming so the user can't go past ZOOM_LEVEL; the load listener below then sets the
        // camera to this same level.
        mAMapNaviView.getMap().setMaxZoomLevel(ZOOM_LEVEL);

        // 给导航 view 设置 mZoomButtonView 以实现并处理 放大、缩小、锁车事件。
        mAMapNaviView.setLazyZoomButtonView(mZoomButtonView);
        mAMapNaviView.setLazyOverviewButtonView(mOverviewButtonView);
        mAMapNaviView.setLazyTrafficButtonView(mTrafficButtonView);
        mAMapNaviView.setLazyZoomInIntersectionView(mZoomInIntersectionView);

        //用户自定义扩展
        mEndChangeView = new NavEndChangeView(this, (ViewGroup) findViewById(R.id.fl_bottom_content), mAMapNavi);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Cancel does not end navigation; it only toggles the bottom flip panel, as the back
        // button does.
        tvCancle.setOnClickListener((view) -> {
            if (Utils.isFastDoubleClick()) return;
            fl_bottom_nav.toggleUp();
        });

        mAMapNaviView.getMap().setOnMapLoadedListener(() -> {
            mAMapNaviView.getMap().setPointToCenter(mAMapNaviView.getWidth() / 2, mAMapNaviView.getHeight() / 2);
            mAMapNaviView.getMap().moveCamera(CameraUpdateFactory.zoomTo(ZOOM_LEVEL));
            // carOverlay stays null until this runs, and onLocationChange draws nothing before
            // then.
            carOverlay = new CarOverlay(this, mAMapNaviView);
        });

        // Flips between landscape and portrait whatever the state argument is; the layout itself
        // is resized in onConfigurationChanged.
        mNavBottomTipView.setScreenOrientationChangeListener((state) -> {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        // Any change stops the current navigation and plans again. Checked plans a walking route
        // between the start and end points; unchecked plans a driving route. Navigation restarts
        // in onCalculateRouteSuccess.
        navBottomRoad.setOnCheckedChangeListener((view, ischeck) -> {
            mAMapNavi.stopNavi();
            int type = 0;
            if (ischeck) {
                mAMapNaviView.setNaviMode(0);
                mAMapNavi.calculateWalkRoute(mStartLatlng, mEndLatlng);
            } else {
                try {
                    // If strategyConvert throws, type keeps its initial 0 and the driving route is
                    // planned with that strategy value.
                    type = mAMapNavi.strategyConvert(true, false, false, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAMapNavi.calculateDriveRoute(sList, eList, null, type);
            }
            if (mNavBottomTipView != null) {
                mNavBottomTipView.setRoadType(ischeck);
            }
        });

        // Checked switches the view to show mode 2, unchecked back to mode 1.
        navBottomOverview.setOnCheckedChangeListener((view, ischeck) -> {
            if (ischeck) {
                mAMapNaviView.setShowMode(2);
            } else {
                mAMapNaviView.setShowMode(1);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceEventEvent(MessageReceEvent messageReceEvent) {
        if (messageReceEvent.getMessageBean() == null) return;
        // The lookup runs only for a message marked occupied (isOccupy == 1), with a non-empty
        // plate and a logged-in user.
        if (messageReceEvent.getMessageBean().getIsOccupy() == 1 && CacheManager.getInstance().isLogin() && !TextUtils.isEmpty(messageReceEvent.getMessageBean().getPlateNo())) {
            APIManager.get().gethomeVehicle(new OnLoadDataListener<HomeDetailEntity>() {
                @Override
                public void onSuccess(HomeDetailEntity data) {
                    HomeDetailEntity.Item targetS = null;
                    if (data != null) {
                        for (HomeDetailEntity.Item item : data.getVehicleList()) {
                            // Takes the first vehicle whose parking type is 2 and whose plate
                            // equals the message's plate; with no match the screen stays open.
                            if (item.getParkingType() == 2 && messageReceEvent.getMessageBean().getPlateNo().equals(item.getPlateNo())) {
                                targetS = item;
                                break;
                            }
                        }
                    }
                    if (targetS != null) {
                        OpenUtils.openNavigationActivityIn(AllCustomNaviActivity.this, targetS.getOrderNo(), targetS.getPlateNo(), targetS.getParkItemName(), targetS.getNavMapCode(), targetS.getNavigateType() + "", true);
                        // Closes this navigation screen so the newly opened navigation activity
                        // replaces it.
                        finish();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        }
        // The stored push setting defaults to 1; only an explicit 0 turns the popup off.
        if (SpUtils.getInt("notify_disturb", "notify_disturb_push", 1) == 0) {
            return;
        }
        if (!Utils.isRunningForeground(this)) return;
        // Created lazily and reused; onPause discards it, so a new instance is built after each
        // resume.
        if (msgPopMenu == null) {
            msgPopMenu = new MsgNotificationPopMenu(this);
        }
        msgPopMenu.setData(messageReceEvent.getMessageBean());
        if (!msgPopMenu.isShowing()) {
            msgPopMenu.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (msgPopMenu != null && msgPopMenu.isShowing()) {
            msgPopMenu.dismiss();
        }
        // Nulled so the next message after a pause builds a fresh popup bound to the current
        // state.
        msgPopMenu = null;
    }

    /**
     * Prompts the user to turn on Bluetooth when the target park appears in the cached indicator
     * list with parking type 2. The cache key combines the logged-in phone with a fixed suffix.
     */
    private void checkAppoint() {
        if (!CacheManager.getInstance().isLogin()) return;
        if (TextUtils.isEmpty(parkId)) return;
        boolean found = false;
        List<HomeIndicator> list = (List<HomeIndicator>) SpUtils.getObject2("indicator2", CacheManager.getInstance().getPhone() + "indicator_key", new TypeToken<ArrayList<HomeIndicator>>() {
        }.getType());
        if (NullUtils.isNotEmpty(list))
            for (HomeIndicator homeIndicator : list) {
                // getParkId is turned into a string before comparing, so a park id of 12 matches a
                // parkId extra of "12".
                if (homeIndicator.getParkingTypeFrist() == 2 && parkId.equals(homeIndicator.getParkId() + "")) {
                    found = true;
                    break;
                }
            }
        if (found) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth, and in that case no
            // prompt is shown.
            if (bluetoothAdapter != null) {
                if (!bluetoothAdapter.isEnabled()) {
                    if (mOpenBluetoothDialog == null) {
                        mOpenBluetoothDialog = new OpenBluetoothDialog(this);
                    }
                    mOpenBluetoothDialog.show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity; leaving is done through tvFinish.
        fl_bottom_nav.toggleUp();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // Once navigation has stopped, updates are ignored so views are not refreshed after stop.
        if (isStop) return;
        int totalLength = mAMapNavi.getNaviPath().getAllLength();
        // Each update switches the widgets to the not-navigating layout: traffic bar shown,
        // overview and zoom buttons hidden.
        navState(false);
        List<AMapTrafficStatus> trafficStatuses = mAMapNavi.getTrafficStatuses(0, 0);
        mTrafficBarView.update(totalLength, naviInfo.getPathRetainDistance(), trafficStatuses);
        checkParkNumber(totalLength, naviInfo.getPathRetainDistance());
        nextTurnTipView.setIconType(naviInfo.getIconType());
        textNextRoadName.setText(naviInfo.getNextRoadName());
        // formatKM returns a two-element array whose first element is the displayed number and
        // whose second is its unit, each shown in its own text view.
        String[] distanceFormat = NaviUtil.formatKM(naviInfo.getCurStepRetainDistance());
        textNextRoadDistance.setText(distanceFormat[0]);
        textNextRoadDistanceUnit.setText(distanceFormat[1]);
        mNavBottomTipView.updateData(naviInfo);
        tvAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(naviInfo.getCurrentRoadName());
    }

    /**
     * Asks the server for an alternative destination park. It only does so when no other dialog or
     * settings panel is open and the remaining distance lies in a window between 1500 m and two
     * thirds of the route.
     */
    private void checkParkNumber(int totalLength, int pathRetainDistance) {
        if (isCheck || TextUtils.isEmpty(parkId)) {
            return;
        }
        if (mNavBottomTipView.isShowSetting()) {
            return;
        }
        if (mOpenBluetoothDialog != null && mOpenBluetoothDialog.isShowing()) return;
        // Example: for a 9000 m route, 9000*2/3 = 6000. At 7000 m remaining the check is skipped
        // as too early, at 5000 m it proceeds, and at 1200 m it is skipped as too close. The
        // multiplication comes before the integer division.
        if (pathRetainDistance < 1500 || totalLength * 2 / 3 < pathRetainDistance) return;
        long time = System.currentTimeMillis();
        Log.v("result", "checkTime==" + checkTime);
        Log.v("result", "time - checkTime ==" + (time - checkTime));
        // Throttles requests to one per 60 seconds. checkTime is updated before the call returns,
        // so a failed or empty response also waits out the full minute.
        if (time - checkTime > 60000) {
            checkTime = time;
            UserImpl.get().handleChangePark(parkId, new OnLoadDataListener<ChangePark>() {
                @Override
                public void onSuccess(ChangePark data) {
                    // The response is acted on only when it carries a target park id. The settings
                    // panel is checked again because it may have opened while the request was in
                    // flight.
                    if (data != null && data.getPark() != null && data.getPark().getTargetParkId() != null) {
                        if (mNavBottomTipView.isShowSetting()) {
                            return;
                        }
                        isCheck = true;
                        mEndChangeView.showChangeEndDialog(data.getPark());
                    }
                }
            });
        }

    }

    /**
     * While the end-change view is showing, navigation text is dropped completely, including the
     * base handling.
     */
    @Override
    public void onGetNavigationText(String s) {
        if (mEndChangeView != null && mEndChangeView.isShow()) {
            return;
        }
        super.onGetNavigationText(s);
        if (!TextUtils.isEmpty(s)) {
            // When the spoken text contains this fixed phrase, the GPS label is shown and a hide
            // is scheduled 5000 ms later. The same Runnable instance is reused for each
            // scheduling.
            if (s.contains("\u624b\u673aGPS\u4fe1\u53f7\u5f31")) {
                textGPS.setVisibility(View.VISIBLE);
                if (mGpsRunable == null) {
                    mGpsRunable = new Runnable() {
                        @Override
                        public void run() {
                            textGPS.setVisibility(View.GONE);
                        }
                    };
                }
                RunUtils.runOnUIThreadDelayed(mGpsRunable, 5000);
            }
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);
        // Starts navigation with type 1 after every successful route calculation, including the
        // replanning done by the road toggle.
        mAMapNavi.startNavi(1);
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Until the map has loaded, carOverlay is null and locations are ignored. After stop they
        // are ignored as well.
        if (isStop || carOverlay == null || location == null) return;
        LatLng sourceLatLng = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        // The overlay is redrawn at the new coordinate and rotated by the location's bearing.
        carOverlay.draw(mAMapNaviView.getMap(), sourceLatLng, location.getBearing());
        if (mNavBottomTipView != null) {
            LatLng oldPoint = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            // The bottom tip view also receives the same position as its own LatLng.
            mNavBottomTipView.setLocationLng(oldPoint);
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        if (isStop) return;
        mDriveWayView.setVisibility(View.VISIBLE);
        mDriveWayView.buildDriveWay(aMapLaneInfo);
    }

    @Override
    public void navState(boolean isNav) {
        mNavBottomTipView.setState(this, isNav, mAMapNavi);
        if (isNav) {
            mTrafficBarView.setVisibility(View.GONE);
            mOverviewButtonView.setVisibility(View.VISIBLE);
            mZoomButtonView.setVisibility(View.VISIBLE);
            mTrafficButtonView.setVisibility(View.INVISIBLE);
        } else {
            mTrafficBarView.setVisibility(View.VISIBLE);
            mOverviewButtonView.setVisibility(View.GONE);
            mZoomButtonView.setVisibility(View.GONE);
            mTrafficButtonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLaneInfo() {
        // Lane info made visible again only by the next showLaneInfo call.
        mDriveWayView.hide();
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] info) {

    }

    @Override
    public void onGpsSignalWeak(boolean isGpsSignalWeak) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        Log.v("result", "showCross");
    }

    @Override
    public void hideCross() {
        Log.v("result", "hideCross");
    }

    /**
     * 显示路口放大图回调
     *
     * @param aMapModelCross 路口放大模型
     */
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        Log.v("result", "showModeCross");
        llNavTip.setVisibility(View.GONE);
        mDriveWayView.setVisibility(View.GONE);
    }

    /**
     * 隐藏路口放大图回调
     */
    @Override
    public void hideModeCross() {
        Log.v("result", "hideModeCross");
        if (isStop) return;
        // Only the tip row comes back here; the lane view reappears on the next showLaneInfo
        // callback.
        llNavTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        // Releases the intersection view, closes both dialogs and cancels any pending GPS-label
        // hide so no delayed Runnable touches views after destruction.
        super.onDestroy();
        if (mZoomInIntersectionView != null) {
            mZoomInIntersectionView.recycleResource();
        }
        if (mEndChangeView != null) {
            mEndChangeView.hideDialog();
        }
        if (mOpenBluetoothDialog != null) {
            mOpenBluetoothDialog.hideDialog();
        }
        if (mGpsRunable != null) {
            RunUtils.removeRunnable(mGpsRunable);
        }
        EventBus.getDefault().unregister(this);
        fl_bottom_nav.onDestory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The three roots are cast to RelativeLayout params, so their parent in the layout must be
        // a RelativeLayout or the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNavInfoRoot.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) fl_bottom_nav.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) navAddressRoot.getLayoutParams();
        int h = Res.getScreenY();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Portrait uses full width for all three panels, with 10 dp side margins on the bottom
            // panel.
            layoutParams1.setMargins(Res.dip2px(10), 0, Res.dip2px(10), 0);
        } else {
            // Landscape widths are fractions of Res.getScreenY(). For a value of 1080: the info
            // and address panels get 421 px, the bottom panel 475 px with a 54 px right margin.
            layoutParams.width = (int) (h * 0.39);
            layoutParams2.width = (int) (h * 0.39);
            layoutParams1.width = (int) (h * 0.44);
            layoutParams1.setMargins(0, 0, (int) (h * 0.05), 0);
        }
        mNavInfoRoot.setLayoutParams(layoutParams);
        navAddressRoot.setLayoutParams(layoutParams2);
        fl_bottom_nav.setLayoutParams(layoutParams1);
        // Tells the bottom tip view whether the new orientation is portrait so it can adapt its
        // own content.
        mNavBottomTipView.setScreenOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }


}
